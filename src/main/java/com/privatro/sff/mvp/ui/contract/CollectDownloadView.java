package com.privatro.sff.mvp.ui.contract;

import com.privatro.sff.audit.base.BaseView;

/**
 * Result callbacks the presenters call on this screen; a screen overrides the ones it uses.
 */
public interface CollectDownloadView extends BaseView {
    default void onSuccess(Object data) {
    }

    default void onError(Object data) {
    }

    default void hideLoading(Object data) {
    }

    default void onCollectLoaded(Object data) {
    }

    default void onRequestSuccess(Object data) {
    }

    default void onRequestError(Object data) {
    }

    default void onFailure(Object data) {
    }
}
