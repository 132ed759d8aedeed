package com.privatro.sff.mvp.presenter;

import com.privatro.sff.audit.base.BasePresenter;

/**
 * 此页面不请求接口，只持有页面。
 */
public class TeachPresenter extends BasePresenter {
}
