/* Stand-in for the GroMore ad mediation SDK (com.bytedance.msdk): the request settings of a splash ad (the stand-in ad does not depend on them). */
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotSplash {

    private GMAdSlotSplash() {
    }

    public static class Builder {

        public Builder setImageAdSize(int width, int height) {
            return this;
        }

        public Builder setTimeOut(int timeOutMillis) {
            return this;
        }

        public GMAdSlotSplash build() {
            return new GMAdSlotSplash();
        }
    }
}
