/* Stand-in for the GroMore ad mediation SDK (com.bytedance.msdk): GDT network options of an ad slot (no networks are asked here). */
package com.bytedance.msdk.api.v2.slot.paltform;

public class GMAdSlotGDTOption {

    private GMAdSlotGDTOption() {
    }

    public static class Builder {

        public GMAdSlotGDTOption build() {
            return new GMAdSlotGDTOption();
        }
    }
}
