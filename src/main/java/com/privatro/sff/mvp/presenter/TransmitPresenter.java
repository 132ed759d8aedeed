/*
 * Makes two requests for the home screen. The first loads one page of wallpapers for a column and
 * delivers it to a TransmitView. The second refreshes the init config and writes shared state
 * instead of calling the view. All callbacks run on the main thread through RxHelper.
 */
package com.privatro.sff.mvp.presenter;

import android.app.Activity;

import com.privatro.sff.audit.api.ApiProvider;
import com.privatro.sff.audit.api.ApiUrls;
import com.privatro.sff.audit.api.HttpCallback;
import com.privatro.sff.audit.base.BasePresenter;
import com.privatro.sff.audit.model.bean.InitializeBean;
import com.privatro.sff.audit.model.bean.TransmitListBean;
import com.privatro.sff.audit.util.PreferenceUtil;
import com.privatro.sff.mvp.http.rx.RxHelper;
import com.privatro.sff.mvp.ui.contract.TransmitView;

/**
 * 首页壁纸。
 */
public class TransmitPresenter extends BasePresenter {

    /**
     * 壁纸列表（typeid 0 推荐，-1 最新，其余为栏目 id；index 从 1 开始）：结果交给 onDataLoaded，
     * 失败交给 onRequestError。
     */
    public void loadWallpapers(Activity activity, int typeid, String ld, int page, int size) {
        // typeid, page and size go straight to getWallpaperList.
        RxHelper.subscribe(ApiProvider.getWallpaperApi().getWallpaperList(typeid, ld, page, size), new HttpCallback<TransmitListBean>(activity) {
            @Override
            public void onSuccess(TransmitListBean bean) {
                if (getView() instanceof TransmitView) ((TransmitView) getView()).onDataLoaded(bean);
            }

            @Override
            public void onError(Throwable e) {
                if (getView() instanceof TransmitView) ((TransmitView) getView()).onRequestError(e);
            }
        });
    }

    /**
     * 刷新初始化配置（conf/initconfig）：上传地址与静态、动态栏目，下次建页时使用。
     */
    public void loadInitConfig(Activity activity, String ld) {
        RxHelper.subscribe(ApiProvider.getWallpaperApi().getInitConfig(ld, "0"), new HttpCallback<InitializeBean>(activity) {
            @Override
            public void onSuccess(InitializeBean bean) {
                // Only a reply with code 1 and a non-null result is applied; anything else keeps
                // the current upload address and columns.
                if (bean.getCode() != 1 || bean.getResult() == null) return;
                // Writes a static field, so anything that reads it later in this process sees the
                // new address.
                ApiUrls.uploadUrl = bean.getResult().getUploadfile();
                if (bean.getResult().getColumninfo() != null) {
                    // Columns are saved only when columninfo is present; otherwise the columns
                    // stored earlier stay in place.
                    PreferenceUtil.saveStaticColumns(bean.getResult().getColumninfo().getStatic_column());
                    PreferenceUtil.saveDynamicColumns(bean.getResult().getColumninfo().getDynamic_column());
                }
            }

            // Failures are ignored, so the earlier config stays in use.
            @Override
            public void onError(Throwable e) {
            }
        });
    }
}
