/*
 * Immutable value that carries a WeChat authorization outcome. Subscribers check type to see
 * whether it is meant for them or is a cancel, then read code.
 */
package com.privatro.sff.event;

/**
 * 微信授权结果（EventBus）
 */
public class LoginEvent {
    private final String type;
    private final String code;

    /**
     * @param type 由AppConfig.appMode决定的接收方，取消时为"loginonBackToAppCancel"
     * @param code 微信授权code
     */
    public LoginEvent(String type, String code) {
        this.type = type;
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public String getCode() {
        return code;
    }
}
