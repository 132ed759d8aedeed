/*
 * Binds LoginActivity's view fields, routes clicks from five views to its onClick method, and
 * detaches both on unbind. Four of the clicked views also fill a field, while the WeChat login
 * view has only a listener. Each clicked view is kept in a field of its own so unbind can remove
 * its listener. unbind throws if the bindings are already cleared.
 */
package com.privatro.sff.audit.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.privatro.sff.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginBackView;

  private View serviceAgreementView;

  private View privacyPolicyView;

  private View agreeImageView;

  private View wxLoginView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // loginBack is typed as a plain View, so it needs no cast, unlike the TextView and ImageView
    // fields below.
    view = Utils.findRequiredView(source, R.id.login_back, "field 'loginBack' and method 'onClick'");
    target.loginBack = view;
    loginBackView = view;
    // Every listener forwards to onClick, which tells the views apart by v.getId(); the debouncing
    // listener filters repeated rapid taps first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_serviceagreement, "field 'loginServiceagreement' and method 'onClick'");
    target.loginServiceagreement = Utils.castView(view, R.id.login_serviceagreement, "field 'loginServiceagreement'", TextView.class);
    serviceAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_privacypolicy, "field 'loginPrivacypolicy' and method 'onClick'");
    target.loginPrivacypolicy = Utils.castView(view, R.id.login_privacypolicy, "field 'loginPrivacypolicy'", TextView.class);
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // progress has a field but no listener, so unbind only sets it to null.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ratio_agree_img, "field 'ratio_agree_img' and method 'onClick'");
    target.ratio_agree_img = Utils.castView(view, R.id.ratio_agree_img, "field 'ratio_agree_img'", ImageView.class);
    agreeImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view is reachable only through its listener, because LoginActivity has no field for it.
    view = Utils.findRequiredView(source, R.id.login_wechat, "method 'onClick'");
    wxLoginView = view;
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
    LoginActivity target = this.target;
    // target is cleared before the fields, so a second call throws here instead of clearing them
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginBack = null;
    target.loginServiceagreement = null;
    target.loginPrivacypolicy = null;
    target.progress = null;
    target.ratio_agree_img = null;

    // Removing each listener drops its captured reference to the activity along with the view
    // reference.
    loginBackView.setOnClickListener(null);
    loginBackView = null;
    serviceAgreementView.setOnClickListener(null);
    serviceAgreementView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    agreeImageView.setOnClickListener(null);
    agreeImageView = null;
    wxLoginView.setOnClickListener(null);
    wxLoginView = null;
  }
}
