/*
 * Connects a WallpaperSetActivity to the views in a source view: three views are stored into the
 * activity's fields, and four click listeners, on the back icon, the switch image and the two
 * entry rows, all call onViewClicked with the clicked view. unbind clears the fields, detaches
 * every listener and nulls target, which marks the binding as released.
 */
package com.privatro.sff.audit.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.privatro.sff.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WallpaperSetActivity_ViewBinding implements Unbinder {
  private WallpaperSetActivity target;

  private View viewTitleBack;

  private View viewLockShow;

  private View viewTeach;

  private View viewSwitch;

  @UiThread
  public WallpaperSetActivity_ViewBinding(final WallpaperSetActivity target, View source) {
    this.target = target;

    View view;
    // Views that are both a field and a click target are looked up once as a plain View and then
    // cast, so one instance serves both roles.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'title_back_iv' and method 'onViewClicked'");
    target.title_back_iv = Utils.castView(view, R.id.title_back_iv, "field 'title_back_iv'", ImageView.class);
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wallpaper_lock_show_img, "field 'wallpaper_lock_show_img' and method 'onViewClicked'");
    target.wallpaper_lock_show_img = Utils.castView(view, R.id.wallpaper_lock_show_img, "field 'wallpaper_lock_show_img'", ImageView.class);
    viewLockShow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two rows are click targets only, so their views are kept just long enough to detach
    // their listeners in unbind.
    view = Utils.findRequiredView(source, R.id.wallpaper_lock_course_rl, "method 'onViewClicked'");
    viewTeach = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallpaper_lock_close_rl, "method 'onViewClicked'");
    viewSwitch = view;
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
    WallpaperSetActivity target = this.target;
    // A second unbind throws instead of clearing already cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_back_iv = null;
    target.title_tv = null;
    target.wallpaper_lock_show_img = null;

    // Listeners go before references, so no view keeps an anonymous listener holding the activity.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewLockShow.setOnClickListener(null);
    viewLockShow = null;
    viewTeach.setOnClickListener(null);
    viewTeach = null;
    viewSwitch.setOnClickListener(null);
    viewSwitch = null;
  }
}
