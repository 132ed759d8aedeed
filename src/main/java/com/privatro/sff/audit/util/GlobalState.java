/*
 * Holds process-wide mutable static fields that other code reads and writes directly, each
 * starting at the shown default.
 */
package com.privatro.sff.audit.util;

import java.util.ArrayList;
import java.util.List;

public class GlobalState {
    public static List<Integer> selectedIds = new ArrayList<>();
    public static String currentLabel = "";
    public static long lastTimestamp = 0;
    public static String currentId = "0";
}
