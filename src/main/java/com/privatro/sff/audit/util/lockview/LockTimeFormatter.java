/*
 * Formats millis in the default time zone, giving 14:05 in 24-hour mode and 2:05 otherwise, with
 * no AM/PM marker.
 */
package com.privatro.sff.audit.util.lockview;

import android.content.Context;
import android.text.format.DateFormat;

/**
 * 锁屏时间：按系统设置用 24 小时制 "HH:mm" 或 12 小时制 "h:mm"。
 */
public class LockTimeFormatter {

    public static CharSequence format(Context context, long millis) {
        return DateFormat.format(DateFormat.is24HourFormat(context) ? "HH:mm" : "h:mm", millis);
    }
}
