/*
 * Loads one page of the user's downloaded wallpapers and forwards the reply, on the main thread,
 * to a CollectDownloadView's onSuccess or onError.
 */
package com.privatro.sff.mvp.presenter;

import android.app.Activity;

import com.privatro.sff.audit.api.ApiProvider;
import com.privatro.sff.audit.api.HttpCallback;
import com.privatro.sff.audit.base.BasePresenter;
import com.privatro.sff.audit.model.bean.MyDownloadBean;
import com.privatro.sff.mvp.http.rx.RxHelper;
import com.privatro.sff.mvp.ui.contract.CollectDownloadView;

/**
 * 我的下载（user/mydownload，isstatic 1 静态 0 动态，index 从 1 开始）：结果交给 onSuccess，
 * 失败交给 onError。
 */
public class DownloadPresenter extends BasePresenter {

    public void loadData(Activity activity, int isstatic, String ld, int page, int size) {
        RxHelper.subscribe(ApiProvider.getWallpaperApi().getMyDownloads(isstatic, ld, page, size), new HttpCallback<MyDownloadBean>(activity) {
            @Override
            public void onSuccess(MyDownloadBean bean) {
                // Skipped when the view is null or is of another type; the same applies to errors.
                if (getView() instanceof CollectDownloadView) ((CollectDownloadView) getView()).onSuccess(bean);
            }

            @Override
            public void onError(Throwable e) {
                if (getView() instanceof CollectDownloadView) ((CollectDownloadView) getView()).onError(e);
            }
        });
    }

    /**
     * Alias of loadData with the same arguments.
     */
    public void loadDownloadList(Activity activity, int isstatic, String ld, int page, int size) {
        loadData(activity, isstatic, ld, page, size);
    }
}
