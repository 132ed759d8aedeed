/*
 * Connects the annotated fields of DetailsDownloadActivity to views found in a source view, wires
 * the back image to onViewClicked, and undoes all of this in unbind. Each lookup throws when its
 * id is missing or the view has the wrong type.
 */
package com.privatro.sff.audit.view.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privatro.sff.R;

public class DetailsDownloadActivity_ViewBinding implements Unbinder {
  private DetailsDownloadActivity target;

  /**
   * Kept so that unbind can remove its click listener.
   */
  private View view;

  @UiThread
  public DetailsDownloadActivity_ViewBinding(DetailsDownloadActivity target, View source) {
    this.target = target;

    target.mSwipRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipRefreshLayout, "field 'mSwipRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.inpute_activity_back_img, "field 'inpute_activity_back_img' and method 'onViewClicked'");
    target.inpute_activity_back_img = Utils.castView(view, R.id.inpute_activity_back_img, "field 'inpute_activity_back_img'", ImageView.class);
    // DebouncingOnClickListener ignores taps that follow too closely on one already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsDownloadActivity target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipRefreshLayout = null;
    target.mRecyclerView = null;
    target.inpute_activity_back_img = null;

    view.setOnClickListener(null);
    view = null;
  }
}
