/*
 * Sends the user's chosen category ids to the server and reports the reply, on the main thread, to
 * a SelectInterestView.
 */
package com.privatro.sff.mvp.presenter;

import android.content.Context;

import com.privatro.sff.audit.api.ApiProvider;
import com.privatro.sff.audit.api.HttpCallback;
import com.privatro.sff.audit.base.BasePresenter;
import com.privatro.sff.audit.model.bean.InterestChooseBean;
import com.privatro.sff.mvp.http.rx.RxHelper;
import com.privatro.sff.mvp.ui.contract.SelectInterestView;

/**
 * 选择喜欢的分类（wallpaper/chooselikewtype，typeids 以逗号分隔）：结果交给 onChooseSuccess。
 */
public class SelectInterestPresenter extends BasePresenter {

    public void chooseInterest(Context context, String ld, String typeids) {
        // typeids is passed as given, as a comma-separated id string such as "3,7", and nothing
        // here validates it.
        RxHelper.subscribe(ApiProvider.getWallpaperApi().chooseLikeTypes(ld, typeids), new HttpCallback<InterestChooseBean>(context) {
            @Override
            public void onSuccess(InterestChooseBean bean) {
                // Both callbacks stay silent when the view is null or is not a SelectInterestView.
                if (getView() instanceof SelectInterestView) ((SelectInterestView) getView()).onChooseSuccess(bean);
            }

            @Override
            public void onError(Throwable e) {
                if (getView() instanceof SelectInterestView) ((SelectInterestView) getView()).onError(e);
            }
        });
    }
}
