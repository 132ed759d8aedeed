/*
 * Nested Serializable data holder with int code and paramvalue and a result wrapping a list of
 * Collectioninfo entries. Each entry describes one wallpaper with names, image URLs, author
 * fields, a like count and int or boolean flags. The entries are the element type of
 * DetailsBean.mCollectList, so they must stay Serializable.
 */
package com.privatro.sff.audit.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; changing fields
 * makes previously serialized instances fail to load.
 */
public class MyCollectBean implements Serializable {

    /**
     * Null until set; callers must check it before reading the list.
     */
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


    public static class ResultBean implements Serializable {
        /**
         * The list is stored as given, not copied, and may be null.
         */
        private List<Collectioninfo> collectioninfo;

        public List<Collectioninfo> getCollectioninfo() {
            return collectioninfo;
        }

        public void setCollectioninfo(List<Collectioninfo> collectioninfo) {
            this.collectioninfo = collectioninfo;
        }

        /**
         * Field for field like MyDownloadBean's Downloadinfo, including authorid, which
         * TransmitListBean's Wallpaperinfo lacks; the types are unrelated, so converting between
         * them means copying each field.
         */
        public static class Collectioninfo implements Serializable {

            private String wallpapername;
            private int wallpapertypeid;
            /**
             * iscollection, isdownload and isclickgood are ints while isstaticstate is a boolean;
             * unset ints read 0 and the boolean reads false.
             */
            private int iscollection;
            private String authorname;
            private String thumbnail;
            /**
             * authorid is a String whereas wallpaperid and wallpapertypeid are ints, so the ids
             * need different comparisons.
             */
            private String authorid;
            private String authorimgurl;
            private boolean isstaticstate;
            private int isdownload;
            private String url;
            private int wallpaperid;
            /**
             * goodcount is a plain int, and the setter stores any value, negatives included.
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

            public String getAuthorid() {
                return authorid;
            }

            public void setAuthorid(String authorid) {
                this.authorid = authorid;
            }

            public String getAuthorimgurl() {
                return authorimgurl;
            }

            public void setAuthorimgurl(String authorimgurl) {
                this.authorimgurl = authorimgurl;
            }

            public boolean isIsstaticstate() {
                return isstaticstate;
            }

            public void setIsstaticstate(boolean isstaticstate) {
                this.isstaticstate = isstaticstate;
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
