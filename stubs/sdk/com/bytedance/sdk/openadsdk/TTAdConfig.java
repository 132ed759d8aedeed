/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): the init settings given to TTAdSdk.init (nothing here reads them). */
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {

    private TTAdConfig() {
    }

    public static class Builder {

        public Builder appId(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
