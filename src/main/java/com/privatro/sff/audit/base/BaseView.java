package com.privatro.sff.audit.base;

/**
 * Result callbacks a presenter delivers to its screen. Success and error share one type.
 */
public interface BaseView<T> {
    default void onSuccess2(T result) {
    }

    default void onError2(T result) {
    }
}
