/*
 * Unchecked exception whose getmMessage returns the same string that was passed to the
 * constructor.
 */
package com.privatro.sff.audit.api;

public class ExceptionApi extends RuntimeException {

    // 异常信息
    private final String mMessage;

    public ExceptionApi(String message) {
        super(message);
        this.mMessage = message;
    }

    public String getmMessage() {
        return mMessage;
    }
}
