/*
 * Connects a DetailsCollectActivity to its layout. The constructor finds the swipe-refresh layout,
 * the recycler view and the back image, and stores them in the activity's fields. Clicks on the
 * back image go to the activity's onViewClicked, which finishes the activity. unbind clears those
 * fields and the listener, and it may run only once.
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

public class DetailsCollectActivity_ViewBinding implements Unbinder {
  /**
   * A null target marks bindings that are already cleared.
   */
  private DetailsCollectActivity target;

  /**
   * Kept so unbind can remove the listener after the activity's field has been nulled.
   */
  private View backImgView;

  @UiThread
  public DetailsCollectActivity_ViewBinding(final DetailsCollectActivity target, View source) {
    this.target = target;

    View view;
    target.mSwipRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swip_refresh_layout, "field 'mSwipRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // Butter Knife's required lookup throws, naming the field and the method, when the id is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.inpute_activity_back_img, "field 'inpute_activity_back_img' and method 'onViewClicked'");
    target.inpute_activity_back_img = Utils.castView(view, R.id.inpute_activity_back_img, "field 'inpute_activity_back_img'", ImageView.class);
    backImgView = view;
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
    DetailsCollectActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mSwipRefreshLayout = null;
    target.mRecyclerView = null;
    target.inpute_activity_back_img = null;

    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
