package com.privatro.sff.audit.util.app;

/**
 * 同 utils.AppUtils.isAppInstalled。
 */
public class AppInstallUtils extends com.privatro.sff.utils.AppUtils {
}
