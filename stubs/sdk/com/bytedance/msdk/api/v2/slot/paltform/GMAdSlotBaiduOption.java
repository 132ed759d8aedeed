/* Stand-in for the GroMore ad mediation SDK (com.bytedance.msdk): Baidu network options of an ad slot (no networks are asked here). */
package com.bytedance.msdk.api.v2.slot.paltform;

public class GMAdSlotBaiduOption {

    private GMAdSlotBaiduOption() {
    }

    public static class Builder {

        public GMAdSlotBaiduOption build() {
            return new GMAdSlotBaiduOption();
        }
    }
}
