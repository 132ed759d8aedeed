/*
 * Binds SearchArticleActivity's five view fields from the inflated layout and sends clicks on the
 * back icon and the upload button to onViewClicked(View). The two clickable views are held here so
 * unbind can detach their listeners. unbind then nulls the activity fields and may be called only
 * once.
 */
package com.privatro.sff.audit.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privatro.sff.R;

public class SearchArticleActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value afterwards marks the binding as released.
   */
  private SearchArticleActivity target;

  private View viewTitleBack;

  private View viewUploadStart;

  @UiThread
  public SearchArticleActivity_ViewBinding(final SearchArticleActivity target, View source) {
    this.target = target;

    View view;
    // titleBack is a plain View, so no type check is made for title_back_iv.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = view;
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.headerText = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'headerText'", TextView.class);
    // findRequiredViewAsType throws an IllegalStateException naming the field if the id is absent
    // or the view is not a WebView, so initWebSettings never sees a null field.
    target.searchArticleWebview = Utils.findRequiredViewAsType(source, R.id.search_article_webview, "field 'searchArticleWebview'", WebView.class);
    target.uploadWebBelowRelative = Utils.findRequiredViewAsType(source, R.id.upload_web_below_relative, "field 'uploadWebBelowRelative'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.upload_start, "field 'uploadStart' and method 'onViewClicked'");
    target.uploadStart = Utils.castView(view, R.id.upload_start, "field 'uploadStart'", TextView.class);
    viewUploadStart = view;
    // Debounced listener, so a quick double tap on upload calls onViewClicked once and opens one
    // loading dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchArticleActivity target = this.target;
    // A second unbind throws instead of running on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.headerText = null;
    target.searchArticleWebview = null;
    target.uploadWebBelowRelative = null;
    target.uploadStart = null;

    // Detaching the listeners drops the views' reference to the activity through them.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewUploadStart.setOnClickListener(null);
    viewUploadStart = null;
  }
}
