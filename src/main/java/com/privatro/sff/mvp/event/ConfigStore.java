/*
 * Posts an event on the default EventBus whose type names the change; subscribers read it with
 * getType.
 */
package com.privatro.sff.mvp.event;

import org.greenrobot.eventbus.EventBus;

/**
 * 配置变化事件（登录、退出、反馈红点等），MineFragment 订阅。
 */
public class ConfigStore {
    private final String type;

    private ConfigStore(String type) {
        this.type = type;
    }

    public static void put(String type, String value) {
        EventBus.getDefault().post(new ConfigStore(type));
    }

    public String getType() {
        return type;
    }
}
