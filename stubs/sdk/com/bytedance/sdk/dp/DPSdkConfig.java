/* Stand-in for the DP content SDK (com.bytedance.sdk.dp): the init settings given to DPSdk.init. */
package com.bytedance.sdk.dp;

public class DPSdkConfig {

    final InitListener initListener;

    private DPSdkConfig(InitListener initListener) {
        this.initListener = initListener;
    }

    public static class Builder {
        private InitListener initListener;

        /**
         * The debug flag is dropped; this stub keeps only the init listener.
         */
        public Builder debug(boolean debug) {
            return this;
        }

        public Builder initListener(InitListener initListener) {
            this.initListener = initListener;
            return this;
        }

        public DPSdkConfig build() {
            return new DPSdkConfig(initListener);
        }
    }

    public interface InitListener {

        void onInitComplete(boolean isSuccess);
    }
}
