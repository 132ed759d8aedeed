/*
 * Holds a status code, a message, an int paramvalue and a nested user record whose id is stored as
 * a primitive int but exposed through Integer accessors.
 */
package com.privatro.sff.model.bean;

public class AuthLoginBean {

    private UserInfoBean result;
    private String msg;
    private int code;
    private int paramvalue;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getParamvalue() {
        return paramvalue;
    }

    public UserInfoBean getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setParamvalue(int paramvalue) {
        this.paramvalue = paramvalue;
    }

    public void setResult(UserInfoBean result) {
        this.result = result;
    }

    public static class UserInfoBean {
        private String NickName;
        private int UserID;
        private String HeadUrl;

        public String getHeadUrl() {
            return HeadUrl;
        }

        public String getNickName() {
            return NickName;
        }

        /**
         * Autoboxes the stored int, so this never returns null; an unset id reads as 0.
         */
        public Integer getUserID() {
            return UserID;
        }

        /**
         * Setters assign the capitalized fields directly; parameter names differ from them only in
         * case, so no this. is needed.
         */
        public void setHeadUrl(String headUrl) {
            HeadUrl = headUrl;
        }

        public void setNickName(String nickName) {
            NickName = nickName;
        }

        /**
         * Unboxes on assignment, so passing null throws NullPointerException instead of clearing
         * the id.
         */
        public void setUserID(Integer userID) {
            UserID = userID;
        }
    }
}
