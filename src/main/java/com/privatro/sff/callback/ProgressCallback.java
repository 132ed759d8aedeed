/*
 * Listener with one no-argument method, called by whatever drives the progress or timer.
 */
package com.privatro.sff.callback;

/**
 * 进度走完一圈 / 计时到一次
 */
public interface ProgressCallback {
    void onTick();
}
