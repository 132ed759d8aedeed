/*
 * Binds a HostPicAndVideoActivity's views to its fields, routes clicks from five views to its
 * onViewClicked method, and undoes both on unbind. The constructor looks up each view by id inside
 * the given source view, and a lookup throws if the id is missing or the view has the wrong type.
 * It also keeps its own reference to every clicked view so that unbind can detach their listeners.
 * unbind may run only once, because it clears target and a second call throws.
 */
package com.privatro.sff.audit.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import com.privatro.sff.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class HostPicAndVideoActivity_ViewBinding implements Unbinder {
  private HostPicAndVideoActivity target;

  /**
   * Kept only so unbind can remove the back button's listener; the four action view fields below
   * serve the same purpose for their views.
   */
  private View titleBackView;

  private View firstActionView;

  private View secondActionView;

  private View thirdActionView;

  private View fourthActionView;

  @UiThread
  public HostPicAndVideoActivity_ViewBinding(final HostPicAndVideoActivity target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    // One lookup serves both the title_back_iv field and its listener, and the description names
    // both uses so an error for a missing view points at each.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'title_back_iv' and method 'onViewClicked'");
    target.title_back_iv = Utils.castView(view, R.id.title_back_iv, "field 'title_back_iv'", ImageView.class);
    titleBackView = view;
    // The debouncing listener filters repeated rapid taps before forwarding to onViewClicked,
    // which can tell the views apart only by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    // These four views have no field in the activity; their listener is the only link, and the v
    // passed on is how onViewClicked can tell which one was tapped.
    view = Utils.findRequiredView(source, R.id.tv_live_wallpaper_collecting, "method 'onViewClicked'");
    firstActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_videowall_wallpaper_collecting, "method 'onViewClicked'");
    secondActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pic_bj_collecting, "method 'onViewClicked'");
    thirdActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video_bj_collecting, "method 'onViewClicked'");
    fourthActionView = view;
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
    HostPicAndVideoActivity target = this.target;
    // target is nulled just below, so a repeat call fails here instead of running on already
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these activity fields throws a NullPointerException instead of
    // reaching views of a dead layout.
    target.mTabLayout = null;
    target.mViewpager = null;
    target.title_back_iv = null;
    target.title_tv = null;

    // Each anonymous listener captures the activity as target, so removing it drops that reference
    // before the view reference itself is cleared.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    firstActionView.setOnClickListener(null);
    firstActionView = null;
    secondActionView.setOnClickListener(null);
    secondActionView = null;
    thirdActionView.setOnClickListener(null);
    thirdActionView = null;
    fourthActionView.setOnClickListener(null);
    fourthActionView = null;
  }
}
