/*
 * Serializable holder for one local picture or video, filled through setters. name and size have
 * setters but no getters here, so only url, duration, clicked and isstaticstate can be read back.
 */
package com.privatro.sff.audit.model.bean;

import java.io.Serializable;

/**
 * 本机图片或视频：url 为文件路径，size 为字节数，duration 为毫秒（图片为 0）。
 */
public class VideoBean implements Serializable {

    private String name;
    private String url;
    private long size;
    private long duration;
    /**
     * Mutable selection flag that callers flip through setClicked. It starts false for a new
     * instance.
     */
    private boolean clicked;
    /**
     * Boolean flag read and written only through isIsstaticstate and setIsstaticstate. It starts
     * false.
     */
    private boolean isstaticstate;

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    public boolean isIsstaticstate() {
        return isstaticstate;
    }

    public void setIsstaticstate(boolean isstaticstate) {
        this.isstaticstate = isstaticstate;
    }
}
