/* Stand-in for the GroMore ad mediation SDK (com.bytedance.msdk): the request settings of a reward video ad (the stand-in ad does not depend on them). */
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotRewardVideo {

    private GMAdSlotRewardVideo() {
    }

    public static class Builder {

        public Builder setMuted(boolean muted) {
            return this;
        }

        public Builder setVolume(float volume) {
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setRewardName(String rewardName) {
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public GMAdSlotRewardVideo build() {
            return new GMAdSlotRewardVideo();
        }
    }
}
