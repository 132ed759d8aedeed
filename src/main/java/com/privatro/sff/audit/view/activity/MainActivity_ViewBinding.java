/*
 * Connects MainActivity's bound fields to the views inside the given source view. Clicks on the
 * three tab containers and on the upload view go to MainActivity.onClick through debouncing
 * listeners. The constructor fills the fields and unbind clears the fields and listeners. Only one
 * unbind call succeeds, and a second throws IllegalStateException because target is already null.
 */
package com.privatro.sff.audit.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privatro.sff.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null in unbind to mark the bindings as cleared.
   */
  private MainActivity target;

  /**
   * These clickable views are kept so that unbind can detach their listeners.
   */
  private View menuHomeTransmitView;
  private View menuHomeMoneyView;
  private View menuHomeMeView;
  private View uploadView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.menu_home_transmit, "field 'menuHomeTransmit' and method 'onClick'");
    target.menuHomeTransmit = Utils.castView(view, R.id.menu_home_transmit, "field 'menuHomeTransmit'", LinearLayout.class);
    menuHomeTransmitView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before doClick forwards
    // the view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_home_money, "field 'menuHomeMoney' and method 'onClick'");
    target.menuHomeMoney = Utils.castView(view, R.id.menu_home_money, "field 'menuHomeMoney'", RelativeLayout.class);
    menuHomeMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_home_me, "field 'menuHomeMe' and method 'onClick'");
    target.menuHomeMe = Utils.castView(view, R.id.menu_home_me, "field 'menuHomeMe'", RelativeLayout.class);
    menuHomeMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views take no clicks, so they are only looked up and cast to their field types.
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    target.iv_menu_home = Utils.findRequiredViewAsType(source, R.id.iv_menu_home, "field 'iv_menu_home'", ImageView.class);
    target.menu_static_img = Utils.findRequiredViewAsType(source, R.id.menu_static_img, "field 'menu_static_img'", ImageView.class);
    target.menu_dynamic_img = Utils.findRequiredViewAsType(source, R.id.menu_dynamic_img, "field 'menu_dynamic_img'", ImageView.class);
    target.menu_me_img = Utils.findRequiredViewAsType(source, R.id.menu_me_img, "field 'menu_me_img'", ImageView.class);
    target.tv_menu_home = Utils.findRequiredViewAsType(source, R.id.tv_menu_home, "field 'tv_menu_home'", TextView.class);
    target.menu_static_tv = Utils.findRequiredViewAsType(source, R.id.menu_static_tv, "field 'menu_static_tv'", TextView.class);
    target.menu_me_tv = Utils.findRequiredViewAsType(source, R.id.menu_me_tv, "field 'menu_me_tv'", TextView.class);
    // The upload view has no field and is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.upload, "method 'onClick'");
    uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuHomeTransmit = null;
    target.menuHomeMoney = null;
    target.menuHomeMe = null;
    target.fragmentContainer = null;
    target.iv_menu_home = null;
    target.menu_static_img = null;
    target.menu_dynamic_img = null;
    target.menu_me_img = null;
    target.tv_menu_home = null;
    target.menu_static_tv = null;
    target.menu_me_tv = null;

    // Removing the listeners stops the views from calling back into an activity whose bindings are
    // gone.
    menuHomeTransmitView.setOnClickListener(null);
    menuHomeTransmitView = null;
    menuHomeMoneyView.setOnClickListener(null);
    menuHomeMoneyView = null;
    menuHomeMeView.setOnClickListener(null);
    menuHomeMeView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;
  }
}
