/*
 * Same envelope shape as BaseApiResultBean except that result is declared Object, although its
 * setter accepts only a String.
 */
package com.privatro.sff.model.bean;

import com.google.gson.Gson;

public class BuryPointResultBean {
    private Object result;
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

    /**
     * Parses result.toString() with a new Gson; a stored String passes through toString unchanged,
     * and a null result throws NullPointerException before Gson is reached.
     */
    public <T> T getResult(Class<T> classOfT) {
        return new Gson().fromJson(result.toString(), classOfT);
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

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Also calls toString, so it throws when result is null rather than returning null.
     */
    public String getResult() {
        return result.toString();
    }
}
