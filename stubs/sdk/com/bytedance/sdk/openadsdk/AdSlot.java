/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): an ad request (code id and load type). */
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    private final String codeId;

    private AdSlot(String codeId) {
        this.codeId = codeId;
    }

    public String getCodeId() {
        return codeId;
    }

    public static class Builder {
        private String codeId;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        /** Load and preload are served the same way here. */
        public Builder setAdLoadType(TTAdLoadType adLoadType) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot(codeId);
        }
    }
}
