/* Stand-in for the GroMore ad mediation SDK (com.bytedance.msdk): the init settings given to GMMediationAdSdk.initialize (nothing here reads them). */
package com.bytedance.msdk.api.v2;

public class GMAdConfig {

    private GMAdConfig() {
    }

    public static class Builder {

        public Builder setAppId(String appId) {
            return this;
        }

        public Builder setAppName(String appName) {
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public GMAdConfig build() {
            return new GMAdConfig();
        }
    }
}
