/*
 * ButterKnife binding for MineFragment. The constructor looks up each view in the inflated layout,
 * fills the five view fields, and attaches click listeners on seven ids that all forward to
 * onViewClicked. It keeps its own reference to every clicked view so that unbind can detach the
 * listeners. unbind reverses the work and may be called only once.
 */
package com.privatro.sff.audit.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privatro.sff.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; a null value here marks the binding as already released.
   */
  private MineFragment target;

  /**
   * These seven view references exist only so that unbind can remove the listeners.
   */
  private View nologinView;

  private View downloadView;

  private View pictureView;

  private View feedbackView;

  private View setupView;

  private View collectView;

  private View wallpaperSetView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.mine_nologin_rl, "field 'mine_nologin_rl' and method 'onViewClicked'");
    target.mine_nologin_rl = Utils.castView(view, R.id.mine_nologin_rl, "field 'mine_nologin_rl'", RelativeLayout.class);
    nologinView = view;
    // The debouncing listener ignores further clicks until the first one has been handled, so a
    // double tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_picture, "field 'mine_picture' and method 'onViewClicked'");
    target.mine_picture = Utils.castView(view, R.id.mine_picture, "field 'mine_picture'", ImageView.class);
    pictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views are only assigned to fields and get no click listener.
    target.mine_username = Utils.findRequiredViewAsType(source, R.id.mine_username, "field 'mine_username'", TextView.class);
    target.mine_userid = Utils.findRequiredViewAsType(source, R.id.mine_userid, "field 'mine_userid'", TextView.class);
    target.mine_login_rl = Utils.findRequiredViewAsType(source, R.id.mine_login_rl, "field 'mine_login_rl'", RelativeLayout.class);
    // Views bound only for a method are not stored on the fragment, only in this object.
    view = Utils.findRequiredView(source, R.id.mine_download, "method 'onViewClicked'");
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_collect, "method 'onViewClicked'");
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_wallpaper_set, "method 'onViewClicked'");
    wallpaperSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_setup, "method 'onViewClicked'");
    setupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_feedback, "method 'onViewClicked'");
    feedbackView = view;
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
    MineFragment target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the rest makes any repeat call fail the guard above.
    this.target = null;

    target.mine_nologin_rl = null;
    target.mine_picture = null;
    target.mine_username = null;
    target.mine_userid = null;
    target.mine_login_rl = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so the views no
    // longer reference it.
    nologinView.setOnClickListener(null);
    nologinView = null;
    pictureView.setOnClickListener(null);
    pictureView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    wallpaperSetView.setOnClickListener(null);
    wallpaperSetView = null;
    setupView.setOnClickListener(null);
    setupView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
  }
}
