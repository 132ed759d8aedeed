/*
 * Fills LockerActivity's six bound view fields from the given source view and sets them back to
 * null on unbind. No listeners are attached, so unbind has only fields to clear. Each lookup
 * throws if the id is missing or the view has the wrong type.
 */
package com.privatro.sff.audit.view.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.privatro.sff.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privatro.sff.audit.util.lockview.TouchToUnLockView;

public class LockerActivity_ViewBinding implements Unbinder {
  private LockerActivity target;

  @UiThread
  public LockerActivity_ViewBinding(LockerActivity target, View source) {
    this.target = target;

    target.surfaceview = Utils.findRequiredViewAsType(source, R.id.surfaceview, "field 'surfaceview'", SurfaceView.class);
    target.mContainerView = Utils.findRequiredViewAsType(source, R.id.lock_container, "field 'mContainerView'", RelativeLayout.class);
    target.mLockTime = Utils.findRequiredViewAsType(source, R.id.tv_lock_time, "field 'mLockTime'", TextView.class);
    target.mLockDate = Utils.findRequiredViewAsType(source, R.id.tv_lock_date, "field 'mLockDate'", TextView.class);
    target.mUnlockView = Utils.findRequiredViewAsType(source, R.id.touch_unlock_view, "field 'mUnlockView'", TouchToUnLockView.class);
    target.lockview_img = Utils.findRequiredViewAsType(source, R.id.lockview_img, "field 'lockview_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LockerActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's code must not touch these views, since every one of these fields
    // is null.
    target.surfaceview = null;
    target.mContainerView = null;
    target.mLockTime = null;
    target.mLockDate = null;
    target.mUnlockView = null;
    target.lockview_img = null;
  }
}
