/*
 * Tracks a per-day count in ConfigPrefs under a key built from a prefix plus
 * AppUtils.getShortDate(), alongside two values stored under fixed keys. init reads all three for
 * today. Each setter writes the count under the current day's key, so counts from different days
 * never share a key.
 */
package com.privatro.sff.model.base.Lucky;

import android.content.Context;

import com.privatro.sff.utils.AppUtils;
import com.privatro.sff.utils.ConfigPrefs;

import java.io.Serializable;
import java.math.BigDecimal;

public class RedCountDayBean implements Serializable {

    private static String latelyShortDateKey = "RedCountDayBean_latelyShortDate";
    private static String nowRedCountKeyPrefix = "RedCountDayBean_nowRedCount_";
    private static String dayKey = "RedCountDayBean_day";

    private int day = 0;

    public int getDay() {
        return day;
    }

    /**
     * 上次提现日(短时间)
     */
    private int latelyShortDate = 0;

    public int getLatelyShortDate() {
        return latelyShortDate;
    }

    /**
     * 提现次数
     */
    private int nowRedCount = 0;

    public int getNowRedCount() {
        return nowRedCount;
    }

    public void setNowRedCount(int nowRedCount) {
        this.nowRedCount = nowRedCount;
        // The key uses the date at call time, not the date when the bean was loaded.
        ConfigPrefs.putIntValue(nowRedCountKeyPrefix + AppUtils.getShortDate(), this.nowRedCount);
    }

    /**
     * Adds one to today's stored count, keeps it in memory and persists it under today's key.
     */
    public void setNowRedCount(BigDecimal redVal, Context context) {
        int today = AppUtils.getShortDate();
        // Reloads today's stored count before adding one, so the result builds on what is
        // persisted for today and replaces any count loaded on an earlier day.
        nowRedCount = ConfigPrefs.getIntValue(nowRedCountKeyPrefix + today);
        ++nowRedCount;
        ConfigPrefs.putIntValue(nowRedCountKeyPrefix + today, nowRedCount);
    }

    /**
     * Package-private; other code gets instances through init.
     */
    RedCountDayBean(int day, int latelyShortDate, int nowRedCount) {
        this.day = day;
        this.latelyShortDate = latelyShortDate;
        this.nowRedCount = nowRedCount;
    }

    public static RedCountDayBean init() {
        int day = ConfigPrefs.getIntValue(dayKey);
        int latelyShortDate = ConfigPrefs.getIntValue(latelyShortDateKey);
        int today = AppUtils.getShortDate();
        int nowRedCount = ConfigPrefs.getIntValue(nowRedCountKeyPrefix + today);

        return new RedCountDayBean(day, latelyShortDate, nowRedCount);
    }
}
