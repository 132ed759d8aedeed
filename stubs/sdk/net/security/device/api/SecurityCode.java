/* Stand-in for the Aliyun device risk SDK (net.security.device.api): result codes. */
package net.security.device.api;

public final class SecurityCode {

    public static final int SC_SUCCESS = 10000;
    public static final int SC_NOT_INIT = 10001;

    private SecurityCode() {
    }
}
