/*
 * Posts string-typed events for the collect and download lists on the default EventBus. The
 * constructor is private, so events are created only through post or its alias record.
 */
package com.privatro.sff.mvp.event;

import org.greenrobot.eventbus.EventBus;

/**
 * 收藏、下载列表的事件（长按进入编辑：showLongClickCheck）。
 */
public class CollectEvent {
    private final String type;

    private CollectEvent(String type) {
        this.type = type;
    }

    public static void post(String type) {
        EventBus.getDefault().post(new CollectEvent(type));
    }

    public static void record(String type) {
        post(type);
    }

    public String getType() {
        return type;
    }
}
