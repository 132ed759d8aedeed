/*
 * Carries a response envelope whose result is kept as a JSON string and parsed on demand into
 * whatever class the caller asks for.
 */
package com.privatro.sff.model.bean;

import com.google.gson.Gson;

public class BaseApiResultBean {
    private String result;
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
     * Parses result with a new Gson instance on each call, so repeated calls return separate
     * objects; a null result gives null, and malformed JSON throws JsonSyntaxException.
     */
    public <T> T getResult(Class<T> classOfT) {
        return new Gson().fromJson(result, classOfT);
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

    public String getResult() {
        return result;
    }
}
