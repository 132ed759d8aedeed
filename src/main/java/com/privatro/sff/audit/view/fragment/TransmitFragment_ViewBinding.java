/*
 * Connects TransmitFragment's annotated fields to views found under a given root and sends the
 * retry button's clicks to onViewClicked. unbind reverses both steps. ButterKnife.bind finds this
 * class from the target's class name plus _ViewBinding and returns it as the fragment's Unbinder.
 */
package com.privatro.sff.audit.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import com.privatro.sff.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class TransmitFragment_ViewBinding implements Unbinder {
  private TransmitFragment target;

  /**
   * Kept so unbind can remove the click listener set in the constructor.
   */
  private View noNetButton;

  @UiThread
  public TransmitFragment_ViewBinding(final TransmitFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the given field, when the id is missing under source or the view
    // has another type.
    target.transmitTab = Utils.findRequiredViewAsType(source, R.id.transmit_tab, "field 'transmitTab'", TabLayout.class);
    target.transmitViewpager = Utils.findRequiredViewAsType(source, R.id.transmit_viewpager, "field 'transmitViewpager'", ViewPager.class);
    target.noNetLayout = Utils.findRequiredViewAsType(source, R.id.activity_short_video_no_net, "field 'noNetLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_short_video_no_net_bt, "field 'activityShortVideoNoNetBt' and method 'onViewClicked'");
    target.activityShortVideoNoNetBt = Utils.castView(view, R.id.activity_short_video_no_net_bt, "field 'activityShortVideoNoNetBt'", TextView.class);
    noNetButton = view;
    // The debouncing listener drops clicks arriving before the main thread's next turn after an
    // accepted click, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TransmitFragment target = this.target;
    // Clearing target first makes a repeated unbind fail right away instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.transmitTab = null;
    target.transmitViewpager = null;
    target.noNetLayout = null;
    target.activityShortVideoNoNetBt = null;

    // Removing the listener ends the button's reference to the fragment through the click
    // callback.
    noNetButton.setOnClickListener(null);
    noNetButton = null;
  }
}
