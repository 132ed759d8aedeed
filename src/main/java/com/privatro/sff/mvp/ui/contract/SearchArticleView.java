package com.privatro.sff.mvp.ui.contract;

import com.privatro.sff.audit.base.BaseView;

/**
 * Result callbacks the presenters call on this screen; a screen overrides the ones it uses.
 */
public interface SearchArticleView extends BaseView {
    default void hideLoading(Object data) {
    }

    default void onUploadResult(Object data) {
    }
}
