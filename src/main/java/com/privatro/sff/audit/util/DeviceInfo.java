/*
 * Collects device and app descriptors into one shared object. getInstance builds that object on
 * its first call only, under a class lock, and later calls ignore their context argument. Each
 * getter computes its value through CommonUtils on first use and caches it in a field, so a value
 * never refreshes after that. The constructor calls every getter to fill the cache eagerly.
 */
package com.privatro.sff.audit.util;

import android.content.Context;

public class DeviceInfo {

    private String primaryId;
    private String brand;
    private String model;
    private String versionCode;
    private String uniqueKey;
    private String channel;
    private String density;
    /**
     * Static, so the single instance's getters read the context given to the first getInstance
     * call.
     */
    private static Context appContext;

    private static DeviceInfo instance;

    public static synchronized DeviceInfo getInstance(Context context) {
        if(instance == null)
            instance = new DeviceInfo(context);
        return instance;
    }

    private DeviceInfo(Context context) {
        appContext = context;
        this.primaryId = getPrimaryId();
        this.brand = getBrand();
        this.model = getModel();
        this.versionCode = getVersionCode();
        // getUniqueKey calls getDensity, so density is computed and cached at this step, and the
        // density assignment below just returns the cached string.
        this.uniqueKey = getUniqueKey();
        this.channel = getChannel();
        this.density = getDensity();
    }

    public String getModel() {
        if(this.model == null)
            this.model = CommonUtils.getDeviceModel();
        return this.model;
    }

    public String getUniqueKey() {
        if(this.uniqueKey == null)
            this.uniqueKey = CommonUtils.getChannelName(appContext) + appContext.getPackageName() + getDensity();
        return this.uniqueKey;
    }

    public String getVersionCode() {
        if(this.versionCode == null)
            this.versionCode = String.valueOf(CommonUtils.getVersionCodeValue());
        return this.versionCode;
    }

    public String getPrimaryId() {
        if(this.primaryId == null)
            this.primaryId = CommonUtils.getPrimaryIdValue();
        return this.primaryId;
    }

    public String getChannel() {
        if(this.channel == null)
            this.channel = CommonUtils.getChannelName(appContext);
        return this.channel;
    }

    public String getDensity() {
        if(this.density == null)
            this.density = String.valueOf(CommonUtils.getDensityValue(appContext));
        return this.density;
    }

    public String getBrand() {
        if(this.brand == null)
            this.brand = CommonUtils.getBrandName();
        return this.brand;
    }
}
