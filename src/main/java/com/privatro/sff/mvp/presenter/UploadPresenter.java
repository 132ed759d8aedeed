package com.privatro.sff.mvp.presenter;

import android.app.Activity;

import com.privatro.sff.audit.api.ApiProvider;
import com.privatro.sff.audit.api.HttpCallback;
import com.privatro.sff.audit.base.BasePresenter;
import com.privatro.sff.audit.model.bean.StartUploadBean;
import com.privatro.sff.mvp.http.rx.RxHelper;
import com.privatro.sff.mvp.ui.contract.ItemTag;
import com.privatro.sff.mvp.ui.contract.LoadingTag;

/**
 * 通过链接上传文章（content/uploadbyurl）：结果交给 onUploadResult，失败交给
 * onRequestError（UploadFragment）或 hideLoading（SearchArticleActivity）。
 */
public class UploadPresenter extends BasePresenter {

    public void upload(Activity activity, String ld, String url) {
        RxHelper.subscribe(ApiProvider.getWallpaperApi().uploadByUrl(ld, url), new HttpCallback<StartUploadBean>(activity) {
            @Override
            public void onSuccess(StartUploadBean bean) {
                if (getView() instanceof ItemTag) ((ItemTag) getView()).onUploadResult(bean);
                if (getView() instanceof LoadingTag) ((LoadingTag) getView()).onUploadResult(bean);
            }

            @Override
            public void onError(Throwable e) {
                if (getView() instanceof ItemTag) ((ItemTag) getView()).onRequestError(e);
                if (getView() instanceof LoadingTag) ((LoadingTag) getView()).hideLoading(e);
            }
        });
    }
}
