/*
 * Exposes MinePresenter's user info request under the name getUserInfo; results reach the view
 * only when it implements MineView.
 */
package com.privatro.sff.core.presenter;

import android.app.Activity;

import com.privatro.sff.mvp.presenter.MinePresenter;

/**
 * 首页：同 MinePresenter 请求用户信息（user/getuserinfo）；首页没有回调，我的页自己再取。
 */
public class MainPresenter extends MinePresenter {

    public void getUserInfo(Activity activity, String ld) {
        loadUserInfo(activity, ld);
    }
}
