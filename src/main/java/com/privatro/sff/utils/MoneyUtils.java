/*
 * String-in, string-out amount helpers built on ConfigPrefs.toBigDecimal, so null or blank input
 * counts as 0.
 */
package com.privatro.sff.utils;

import java.math.BigDecimal;

/**
 * 金额换算：红包和元宝按单位存储，10000单位 = 1元
 */
public class MoneyUtils {

    /**
     * @return a + b（单位），空串按0计
     */
    public static String add(String a, String b) {
        return ConfigPrefs.toBigDecimal(a).add(ConfigPrefs.toBigDecimal(b)).toPlainString();
    }

    /**
     * @return 单位换算成元，最多两位小数
     */
    public static String toYuanString(String units) {
        // Truncates to two places: 12345 units give 1.23 and 9999 give 0.99.
        return ConfigPrefs.toBigDecimal(units).divide(new BigDecimal(10000), 2, BigDecimal.ROUND_DOWN).toPlainString();
    }
}
