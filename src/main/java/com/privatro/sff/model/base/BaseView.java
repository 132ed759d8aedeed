/*
 * Minimum view contract: dismissLoading, which BaseActivity and BaseFragment both implement.
 */
package com.privatro.sff.model.base;

public interface BaseView {
  void dismissLoading();
}
