/*
 * Posts list events on the default EventBus. Each event pairs an action name with the index of the
 * affected row, and instances are created only through post.
 */
package com.privatro.sff.mvp.event;

import org.greenrobot.eventbus.EventBus;

/**
 * 列表事件：type 为事件名（refresh、homeListUpdateLike 等），position 为列表下标。
 * 普通事件，不粘性：只发给已经注册的列表。
 */
public class EventDispatcher {
    private final String type;
    private final int position;

    private EventDispatcher(String type, int position) {
        this.type = type;
        this.position = position;
    }

    public static void post(String type, int position) {
        EventBus.getDefault().post(new EventDispatcher(type, position));
    }

    public String getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }
}
