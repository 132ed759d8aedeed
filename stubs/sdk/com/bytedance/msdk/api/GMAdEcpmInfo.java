/* Stand-in for the GroMore ad mediation SDK (com.bytedance.msdk): the price info of a loaded ad. No bidding takes place, so the price is "0". */
package com.bytedance.msdk.api;

import java.util.UUID;

public class GMAdEcpmInfo {

    private final String adNetworkRitId;
    private final String requestId = UUID.randomUUID().toString();

    public GMAdEcpmInfo(String adNetworkRitId) {
        this.adNetworkRitId = adNetworkRitId;
    }

    public String getPreEcpm() {
        return "0";
    }

    public String getAdNetworkPlatformName() {
        return "local";
    }

    public String getCustomAdNetworkPlatformName() {
        return "";
    }

    public String getAdNetworkRitId() {
        return adNetworkRitId;
    }

    public int getAdNetworkPlatformId() {
        return 0;
    }

    public int getReqBiddingType() {
        return 0;
    }

    public String getLevelTag() {
        return "";
    }

    public String getErrorMsg() {
        return "";
    }

    public String getRequestId() {
        return requestId;
    }
}
