/* Stand-in for the Aliyun device risk SDK (net.security.device.api): told when init has finished. */
package net.security.device.api;

public interface SecurityInitListener {

    void onInitFinish(int code);
}
