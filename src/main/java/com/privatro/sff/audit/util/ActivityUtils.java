package com.privatro.sff.audit.util;

/**
 * 同 utils.AppUtils.startActivity：非 Activity 的 Context 加 FLAG_ACTIVITY_NEW_TASK。
 */
public class ActivityUtils extends com.privatro.sff.utils.AppUtils {
}
