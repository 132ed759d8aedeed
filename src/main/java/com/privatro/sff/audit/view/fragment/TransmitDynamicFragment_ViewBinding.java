/*
 * ButterKnife binding for TransmitDynamicFragment: the constructor finds the tab layout, the
 * pager, the no-network layout and its button, assigns them to the fragment, and sends clicks on
 * the button to onViewClicked. unbind clears those fields and detaches the click listener; a
 * second unbind throws IllegalStateException.
 */
package com.privatro.sff.audit.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.privatro.sff.R;

public class TransmitDynamicFragment_ViewBinding implements Unbinder {
  private TransmitDynamicFragment target;

  /**
   * Keeps the button view so that unbind can still remove its listener after the fragment's field
   * has been cleared.
   */
  private View noNetButtonView;

  @UiThread
  public TransmitDynamicFragment_ViewBinding(final TransmitDynamicFragment target, View source) {
    this.target = target;

    View view;
    target.transmitTab = Utils.findRequiredViewAsType(source, R.id.transmit_tab, "field 'transmitTab'", TabLayout.class);
    target.transmitViewpager = Utils.findRequiredViewAsType(source, R.id.transmit_viewpager, "field 'transmitViewpager'", ViewPager.class);
    target.noNetLayout = Utils.findRequiredViewAsType(source, R.id.nonetlaout_d, "field 'noNetLayout'", LinearLayout.class);
    // One lookup serves both the field and the click binding; castView then checks that the view
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.activity_short_video_no_net_bt_d, "field 'activityShortVideoNoNetBt' and method 'onViewClicked'");
    target.activityShortVideoNoNetBt = Utils.castView(view, R.id.activity_short_video_no_net_bt_d, "field 'activityShortVideoNoNetBt'", TextView.class);
    noNetButtonView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive in quick succession, so
    // onViewClicked runs once per burst.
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
    TransmitDynamicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind is caught by the check above.
    this.target = null;

    target.transmitTab = null;
    target.transmitViewpager = null;
    target.noNetLayout = null;
    target.activityShortVideoNoNetBt = null;

    // Removing the listener drops the button's hold on the fragment through the anonymous class.
    noNetButtonView.setOnClickListener(null);
    noNetButtonView = null;
  }
}
