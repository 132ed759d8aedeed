package com.privatro.sff.audit.view.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privatro.sff.audit.util.lockview.TouchToUnLockView;

public class LockerActivity_ViewBinding implements Unbinder {
  private LockerActivity target;

  @UiThread
  public LockerActivity_ViewBinding(LockerActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing from the layout or has another type, so the layout
    // must contain all six.
    target.surfaceview = Utils.findRequiredViewAsType(source, 2131233112, "field 'surfaceview'", SurfaceView.class);
    target.mContainerView = Utils.findRequiredViewAsType(source, 2131232927, "field 'mContainerView'", RelativeLayout.class);
    target.mLockTime = Utils.findRequiredViewAsType(source, 2131233647, "field 'mLockTime'", TextView.class);
    target.mLockDate = Utils.findRequiredViewAsType(source, 2131233646, "field 'mLockDate'", TextView.class);
    target.mUnlockView = Utils.findRequiredViewAsType(source, 2131233544, "field 'mUnlockView'", TouchToUnLockView.class);
    target.lockview_img = Utils.findRequiredViewAsType(source, 2131232401, "field 'lockview_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LockerActivity target = this.target;
    // A second unbind() throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surfaceview = null;
    target.mContainerView = null;
    target.mLockTime = null;
    target.mLockDate = null;
    target.mUnlockView = null;
    target.lockview_img = null;
  }
}
