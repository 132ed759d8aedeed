/* Stand-in for the Aliyun device risk SDK (net.security.device.api): the session token a server checks the device by. */
package net.security.device.api;

public class SecuritySession {

    /** SecurityCode.SC_SUCCESS when session holds a token. */
    public int code;
    public String session;
}
