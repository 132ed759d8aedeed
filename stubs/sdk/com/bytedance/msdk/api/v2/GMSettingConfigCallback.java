/* Stand-in for the GroMore ad mediation SDK (com.bytedance.msdk): told when the mediation config is ready. */
package com.bytedance.msdk.api.v2;

public interface GMSettingConfigCallback {

    void configLoad();
}
