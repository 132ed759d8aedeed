/*
 * Serializable shape for a wallpaper detail reply that has only getters, so its values come from
 * deserialization rather than from setters.
 */
package com.privatro.sff.audit.model.bean;

import java.io.Serializable;

/**
 * 壁纸详情：code 与 result.wallpaperinfo。
 */
public class WallpaperdetailBean implements Serializable {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private WallpaperinfoBean wallpaperinfo;

        public WallpaperinfoBean getWallpaperinfo() {
            return wallpaperinfo;
        }

        /**
         * Declares no fields, so an instance carries no wallpaper data even when the reply
         * contains some.
         */
        public static class WallpaperinfoBean implements Serializable {
        }
    }
}
