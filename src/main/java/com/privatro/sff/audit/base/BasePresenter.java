/*
 * Holds one view reference; getView returns null before attachView and after detachView.
 */
package com.privatro.sff.audit.base;

public class BasePresenter<T extends BaseView> {
    private T view;

    public T getView() {
        return view;
    }

    public void attachView(T view) {
        this.view = view;
    }

    public void detachView() {
        if (this.view != null)
            this.view = null;
    }
}
