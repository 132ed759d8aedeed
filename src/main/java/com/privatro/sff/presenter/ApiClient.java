package com.privatro.sff.presenter;

import com.privatro.sff.model.base.BasePresenter;
import com.privatro.sff.model.base.DataView;
import com.privatro.sff.model.base.ModelFactory;
import com.privatro.sff.model.base.RequestCallback;
import com.privatro.sff.request.UrlPostApi;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * Posts a request for a screen and hands the reply to the attached view: onLoaded(url, body) on
 * success, onEmpty on error. Replies that arrive after the view is gone are dropped.
 */
public class ApiClient extends BasePresenter<DataView> implements RequestCallback {

    /**
     * path is the part after the host, with its leading slash, e.g. "/service/initconfig".
     */
    public void post(String path, Map<String, RequestBody> params) {
        ModelFactory.createModel(UrlPostApi.class.getName()).upload(path, params, this);
    }

    @Override
    public void onSuccess(String url, String result) {
        if (isViewAttached()) {
            getView().dismissLoading();
            getView().onLoaded(url, result);
        }
    }

    @Override
    public void onError(String url) {
        if (isViewAttached()) {
            getView().dismissLoading();
            getView().onEmpty();
        }
    }
}
