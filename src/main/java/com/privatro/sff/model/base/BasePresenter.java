/*
 * Holds a view of type V; attachView(null) detaches it, making isViewAttached false.
 */
package com.privatro.sff.model.base;

public class BasePresenter<V extends BaseView> {
  public V view;

  public V getView() {
    return view;
  }

  public boolean isViewAttached() {
    return view != null;
  }

  public void attachView(V view) {
    this.view = view;
  }

}
