package com.privatro.sff.ad;

/**
 * Each method gets an eCPM string, or "0.0D" when none is known.
 */
public interface AdResultCallback {
    void onAdFinish(String data);

    void onAdSkip(String data);

    void onAdFail(String data);
}
