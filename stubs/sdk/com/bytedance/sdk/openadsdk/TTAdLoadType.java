/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): whether a request is for showing now or for preloading. */
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    UNKNOWN,
    LOAD,
    PRELOAD
}
