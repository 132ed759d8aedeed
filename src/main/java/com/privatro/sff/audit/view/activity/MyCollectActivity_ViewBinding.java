/*
 * Links MyCollectActivity's view fields to views found by id in the inflated layout, and sends
 * clicks on five views to its onViewClicked. The constructor looks up each required view, fails
 * when one is absent or of the wrong type, and keeps each clickable view so unbind can detach its
 * listener. unbind clears the activity's view fields and the kept views, and only the first call
 * succeeds.
 */
package com.privatro.sff.audit.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.privatro.sff.R;

public class MyCollectActivity_ViewBinding implements Unbinder {
  private MyCollectActivity target;

  private View titleBackView;

  private View collectEditView;

  private View allSelectView;

  private View cancelView;

  private View okView;

  @UiThread
  public MyCollectActivity_ViewBinding(final MyCollectActivity target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.mViewpager, "field 'mViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'title_back_iv' and method 'onViewClicked'");
    target.title_back_iv = Utils.castView(view, R.id.title_back_iv, "field 'title_back_iv'", ImageView.class);
    titleBackView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.collect_edit, "field 'collect_edit' and method 'onViewClicked'");
    target.collect_edit = Utils.castView(view, R.id.collect_edit, "field 'collect_edit'", TextView.class);
    collectEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.collect_edit_detail_ll = Utils.findRequiredViewAsType(source, R.id.collect_edit_detail_ll, "field 'collect_edit_detail_ll'", LinearLayout.class);
    target.collect_edit_rl = Utils.findRequiredViewAsType(source, R.id.collect_edit_rl, "field 'collect_edit_rl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.collect_all_select, "field 'collect_all_select' and method 'onViewClicked'");
    target.collect_all_select = Utils.castView(view, R.id.collect_all_select, "field 'collect_all_select'", TextView.class);
    allSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // collect_cancel and collect_ok have no field in the activity, so only their views are stored
    // here, for unbind to detach.
    view = Utils.findRequiredView(source, R.id.collect_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect_ok, "method 'onViewClicked'");
    okView = view;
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
    MyCollectActivity target = this.target;
    // target is cleared before anything else, so a second unbind throws here instead of working on
    // views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewpager = null;
    target.title_back_iv = null;
    target.title_tv = null;
    target.collect_edit = null;
    target.collect_edit_detail_ll = null;
    target.collect_edit_rl = null;
    target.collect_all_select = null;

    // Removing the listeners stops each view from keeping the activity reachable through the click
    // callbacks.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    collectEditView.setOnClickListener(null);
    collectEditView = null;
    allSelectView.setOnClickListener(null);
    allSelectView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
