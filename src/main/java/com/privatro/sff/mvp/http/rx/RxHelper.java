/*
 * Connects an RxJava request to an HttpCallback that acts as its observer, so presenters only
 * build the request and handle the results.
 */
package com.privatro.sff.mvp.http.rx;

import com.privatro.sff.audit.api.HttpCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxHelper {

    /**
     * 在 io 线程请求，在主线程回调。
     */
    public static <T> void subscribe(Observable<T> observable, HttpCallback<T> callback) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
