/*
 * Plain value whose type string names what happened to the detail video.
 */
package com.privatro.sff.mvp.event;

/**
 * 详情页视频事件（onPlayingVideoStart、onPlayingVideoClick）。
 */
public class DetailEvent {
    private final String type;

    public DetailEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
