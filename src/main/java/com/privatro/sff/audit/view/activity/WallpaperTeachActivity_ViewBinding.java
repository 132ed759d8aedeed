/*
 * Connects a WallpaperTeachActivity to the views in a source view: it stores the title text, title
 * layout and WebView into the activity's fields and sends back icon clicks to the no-argument
 * onViewClicked. unbind clears those fields and the listener once, and nulls target to mark the
 * binding released.
 */
package com.privatro.sff.audit.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.privatro.sff.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WallpaperTeachActivity_ViewBinding implements Unbinder {
  private WallpaperTeachActivity target;

  private View viewTitleBack;

  @UiThread
  public WallpaperTeachActivity_ViewBinding(final WallpaperTeachActivity target, View source) {
    this.target = target;

    View view;
    target.headerText = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'headerText'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.teach_webview, "field 'mWebview'", WebView.class);
    // The back icon needs no field, so its view is held only to detach its listener in unbind.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'onViewClicked'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WallpaperTeachActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerText = null;
    target.title = null;
    target.mWebview = null;

    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
  }
}
