/*
 * Serializable data holder in which msg is a plain String, unlike the msg object in
 * InitializeBean, alongside int code and paramvalue. Its result wraps one userinfoBean of five
 * String fields.
 */
package com.privatro.sff.audit.model.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so field changes alter the derived one and break loading of
 * older serialized copies.
 */
public class UserInfo implements Serializable {

    private String msg;
    private int code;
    private ResultBean result;
    private int paramvalue;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public int getParamvalue() {
        return paramvalue;
    }

    public void setParamvalue(int paramvalue) {
        this.paramvalue = paramvalue;
    }

    public static class ResultBean implements Serializable{

        /**
         * getUserinfo returns null when it was never set, so callers must check before reading
         * fields.
         */
        private userinfoBean userinfo;

        public userinfoBean getUserinfo() {
            return userinfo;
        }

        public void setUserinfo(userinfoBean userinfo) {
            this.userinfo = userinfo;
        }

        /**
         * All five fields are Strings, so userid and phonenumber keep leading zeros and any
         * formatting exactly as stored.
         */
        public static class userinfoBean implements Serializable{

            private String userid;
            private String username;
            private String ld;
            private String phonenumber;
            private String headurl;

            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getLd() {
                return ld;
            }

            public void setLd(String ld) {
                this.ld = ld;
            }

            public String getPhonenumber() {
                return phonenumber;
            }

            public void setPhonenumber(String phonenumber) {
                this.phonenumber = phonenumber;
            }

            public String getHeadurl() {
                return headurl;
            }

            public void setHeadurl(String headurl) {
                this.headurl = headurl;
            }
        }
    }
}
