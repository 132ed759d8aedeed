/*
 * Loads the user's collected wallpapers for two screens that differ only in which callbacks
 * receive the result. Both public methods forward to load with a flag that chooses the callback
 * pair, and RxHelper delivers results on the main thread.
 */
package com.privatro.sff.mvp.presenter;

import android.app.Activity;

import com.privatro.sff.audit.api.ApiProvider;
import com.privatro.sff.audit.api.HttpCallback;
import com.privatro.sff.audit.base.BasePresenter;
import com.privatro.sff.audit.model.bean.MyCollectBean;
import com.privatro.sff.mvp.http.rx.RxHelper;
import com.privatro.sff.mvp.ui.contract.CollectDownloadView;

/**
 * 我的收藏（user/mycollection，isstatic 1 静态 0 动态，index 从 1 开始）。
 */
public class CollectPresenter extends BasePresenter {

    /**
     * 收藏列表页：结果交给 onCollectLoaded，失败交给 hideLoading。
     */
    public void loadCollect(Activity activity, int isstatic, String ld, int page, int size) {
        load(activity, isstatic, ld, page, size, false);
    }

    /**
     * 收藏详情页：结果交给 onRequestSuccess，失败交给 onRequestError。
     */
    public void loadCollection(Activity activity, int isstatic, String ld, int page, int size) {
        load(activity, isstatic, ld, page, size, true);
    }

    /**
     * details set to true selects the detail-screen callbacks and false selects the list-screen
     * ones; the other arguments go to getMyCollections unchanged.
     */
    private void load(Activity activity, int isstatic, String ld, int page, int size, boolean details) {
        RxHelper.subscribe(ApiProvider.getWallpaperApi().getMyCollections(isstatic, ld, page, size), new HttpCallback<MyCollectBean>(activity) {
            @Override
            public void onSuccess(MyCollectBean bean) {
                // instanceof is also false for null, so results are dropped when no view is
                // attached or when the view does not implement CollectDownloadView.
                if (!(getView() instanceof CollectDownloadView)) return;
                if (details) ((CollectDownloadView) getView()).onRequestSuccess(bean);
                else ((CollectDownloadView) getView()).onCollectLoaded(bean);
            }

            @Override
            public void onError(Throwable e) {
                if (!(getView() instanceof CollectDownloadView)) return;
                if (details) ((CollectDownloadView) getView()).onRequestError(e);
                else ((CollectDownloadView) getView()).hideLoading(e);
            }
        });
    }
}
