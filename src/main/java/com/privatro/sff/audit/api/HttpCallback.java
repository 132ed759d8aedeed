/*
 * Adapts an RxJava Observer to two methods: each onNext value goes to onSuccess, and
 * Observer.onError is implemented by the subclass's onError. onSubscribe and onComplete do
 * nothing, so the Disposable is not kept.
 */
package com.privatro.sff.audit.api;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Rx 接口回调：onNext 交给 onSuccess，出错交给 onError。
 */
public abstract class HttpCallback<T> implements Observer<T> {

    protected final Context context;

    public HttpCallback(Context context) {
        this.context = context;
    }

    public abstract void onSuccess(T t);

    public abstract void onError(Throwable e);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onComplete() {
    }
}
