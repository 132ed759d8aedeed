/*
 * Requests the user's profile for the given ld and hands it to the attached MineView;
 * MainPresenter reuses this request.
 */
package com.privatro.sff.mvp.presenter;

import android.app.Activity;

import com.privatro.sff.audit.api.ApiProvider;
import com.privatro.sff.audit.api.HttpCallback;
import com.privatro.sff.audit.base.BasePresenter;
import com.privatro.sff.audit.model.bean.UserInfo;
import com.privatro.sff.mvp.http.rx.RxHelper;
import com.privatro.sff.mvp.ui.contract.MineView;

/**
 * 我的：用户信息（user/getuserinfo）交给 onUserInfoLoaded，失败交给 hideLoading。
 */
public class MinePresenter extends BasePresenter {

    public void loadUserInfo(Activity activity, String ld) {
        // The request runs on the io pool through RxHelper, and both callbacks run on the main
        // thread.
        RxHelper.subscribe(ApiProvider.getWallpaperApi().getUserInfo(ld), new HttpCallback<UserInfo>(activity) {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // Only views that implement MineView receive results; for any other view, or null,
                // results are ignored.
                if (getView() instanceof MineView) ((MineView) getView()).onUserInfoLoaded(userInfo);
            }

            @Override
            public void onError(Throwable e) {
                if (getView() instanceof MineView) ((MineView) getView()).hideLoading(e);
            }
        });
    }
}
