/*
 * Fetches further pages of the wallpaper list for the detail screen through the same
 * getWallpaperList request that TransmitPresenter uses, and passes them to the attached view on
 * the main thread.
 */
package com.privatro.sff.mvp.presenter;

import android.app.Activity;

import com.privatro.sff.audit.api.ApiProvider;
import com.privatro.sff.audit.api.HttpCallback;
import com.privatro.sff.audit.base.BasePresenter;
import com.privatro.sff.audit.base.BaseView;
import com.privatro.sff.audit.model.bean.TransmitListBean;
import com.privatro.sff.mvp.http.rx.RxHelper;

/**
 * 壁纸详情翻页（wallpaper/getwallpaperlist）：结果交给 onWallpaperPageLoaded，失败交给 onWallpaperPageError。
 */
public class WallpaperSetPresenter extends BasePresenter {

    public void loadWallpapers(Activity activity, int typeid, String ld, int page, int size) {
        RxHelper.subscribe(ApiProvider.getWallpaperApi().getWallpaperList(typeid, ld, page, size), new HttpCallback<TransmitListBean>(activity) {
            @Override
            public void onSuccess(TransmitListBean bean) {
                // Unlike the other presenters, this one does no interface check, so any non-null
                // view gets the call.
                if (getView() != null) getView().onWallpaperPageLoaded(bean);
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) getView().onWallpaperPageError(e);
            }
        });
    }
}
