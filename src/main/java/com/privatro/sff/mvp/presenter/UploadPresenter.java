/*
 * Submits an article link for upload and reports the reply, on the main thread, to whichever view
 * contract the attached view implements. ArticlePresenter inherits this behavior unchanged.
 */
package com.privatro.sff.mvp.presenter;

import android.app.Activity;

import com.privatro.sff.audit.api.ApiProvider;
import com.privatro.sff.audit.api.HttpCallback;
import com.privatro.sff.audit.base.BasePresenter;
import com.privatro.sff.audit.model.bean.StartUploadBean;
import com.privatro.sff.mvp.http.rx.RxHelper;
import com.privatro.sff.mvp.ui.contract.UploadView;
import com.privatro.sff.mvp.ui.contract.SearchArticleView;

/**
 * 通过链接上传文章（content/uploadbyurl）：结果交给 onUploadResult，失败交给
 * onRequestError（UploadFragment）或 hideLoading（SearchArticleActivity）。
 */
public class UploadPresenter extends BasePresenter {

    public void upload(Activity activity, String ld, String url) {
        RxHelper.subscribe(ApiProvider.getWallpaperApi().uploadByUrl(ld, url), new HttpCallback<StartUploadBean>(activity) {
            @Override
            public void onSuccess(StartUploadBean bean) {
                // The two checks are independent: a view that implements both contracts gets both
                // calls, and one that implements neither gets none.
                if (getView() instanceof UploadView) ((UploadView) getView()).onUploadResult(bean);
                if (getView() instanceof SearchArticleView) ((SearchArticleView) getView()).onUploadResult(bean);
            }

            @Override
            public void onError(Throwable e) {
                // Failures follow the same rule, but the two contracts name their error callback
                // differently.
                if (getView() instanceof UploadView) ((UploadView) getView()).onRequestError(e);
                if (getView() instanceof SearchArticleView) ((SearchArticleView) getView()).hideLoading(e);
            }
        });
    }
}
