/*
 * Nested Serializable data holder with int code and paramvalue and a result wrapping a list of
 * Wallpaperinfo entries. Each entry is one wallpaper with its name, type id, thumbnail and URL,
 * author name and image, like count and state flags. Wallpaperinfo is the element type of
 * DetailsBean.mList.
 */
package com.privatro.sff.audit.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The serialVersionUID is derived from the class shape because none is declared, so earlier
 * serialized copies stop loading after field changes.
 */
public class TransmitListBean implements Serializable {

    private ResultBean result;
    private int code;
    private int paramvalue;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getParamvalue() {
        return paramvalue;
    }

    public void setParamvalue(int paramvalue) {
        this.paramvalue = paramvalue;
    }

    public static class ResultBean implements Serializable{

        /**
         * May be null if never set; the getter returns the stored reference, so changes made
         * through it change this bean.
         */
        private List<Wallpaperinfo> wallpaperinfo;

        public List<Wallpaperinfo> getWallpaperinfo() {
            return wallpaperinfo;
        }

        public void setWallpaperinfo(List<Wallpaperinfo> wallpaperinfo) {
            this.wallpaperinfo = wallpaperinfo;
        }

        /**
         * Unlike Collectioninfo and Downloadinfo it has no authorid, so copying from those types
         * into it drops that field.
         */
        public static class Wallpaperinfo implements Serializable{

            private String wallpapername;
            private int wallpapertypeid;
            private int iscollection;
            private String authorname;
            private String thumbnail;
            /**
             * The only boolean among the flags; iscollection, isdownload and isclickgood are ints
             * that read 0 when unset.
             */
            private boolean isstaticstate;
            private String authorimgurl;
            private int isdownload;
            private String url;
            /**
             * wallpaperid and wallpapertypeid are separate ints, both 0 when unset.
             */
            private int wallpaperid;
            /**
             * A plain int counter with no bounds check in the setter.
             */
            private int goodcount;
            private int isclickgood;

            public String getWallpapername() {
                return wallpapername;
            }

            public void setWallpapername(String wallpapername) {
                this.wallpapername = wallpapername;
            }

            public int getWallpapertypeid() {
                return wallpapertypeid;
            }

            public void setWallpapertypeid(int wallpapertypeid) {
                this.wallpapertypeid = wallpapertypeid;
            }

            public int getIscollection() {
                return iscollection;
            }

            public void setIscollection(int iscollection) {
                this.iscollection = iscollection;
            }

            public String getAuthorname() {
                return authorname;
            }

            public void setAuthorname(String authorname) {
                this.authorname = authorname;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public void setThumbnail(String thumbnail) {
                this.thumbnail = thumbnail;
            }

            public boolean isIsstaticstate() {
                return isstaticstate;
            }

            public void setIsstaticstate(boolean isstaticstate) {
                this.isstaticstate = isstaticstate;
            }

            public String getAuthorimgurl() {
                return authorimgurl;
            }

            public void setAuthorimgurl(String authorimgurl) {
                this.authorimgurl = authorimgurl;
            }

            public int getIsdownload() {
                return isdownload;
            }

            public void setIsdownload(int isdownload) {
                this.isdownload = isdownload;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getWallpaperid() {
                return wallpaperid;
            }

            public void setWallpaperid(int wallpaperid) {
                this.wallpaperid = wallpaperid;
            }

            public int getGoodcount() {
                return goodcount;
            }

            public void setGoodcount(int goodcount) {
                this.goodcount = goodcount;
            }

            public int getIsclickgood() {
                return isclickgood;
            }

            public void setIsclickgood(int isclickgood) {
                this.isclickgood = isclickgood;
            }
        }
    }
}
