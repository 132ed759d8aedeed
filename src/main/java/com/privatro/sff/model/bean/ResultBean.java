/*
 * Generic envelope holding a result of type T with a code and paramvalue; unlike BaseApiResultBean
 * and AuthLoginBean it has no msg field.
 */
package com.privatro.sff.model.bean;

public class ResultBean<T> {
    private T result;
    private int code;
    private int paramvalue;

    public int getCode() {
        return code;
    }

    public int getParamvalue() {
        return paramvalue;
    }

    public T getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setParamvalue(int paramvalue) {
        this.paramvalue = paramvalue;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
