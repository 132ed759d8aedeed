/*
 * Reports how one ad display ended, passing its eCPM as a string.
 */
package com.privatro.sff.ad;

public interface AdResultCallback {
    void onAdFinish(String ecpm);

    void onAdSkip(String ecpm);

    void onAdFail(String ecpm);
}
