/*
 * Callback that reports initialization has ended and whether it succeeded.
 */
package com.privatro.sff.callback;

public interface InitCallback {
    void onInitFinished(boolean success);
}
