package com.privatro.sff.utils;

/**
 * 状态栏工具：与审核模式共用 audit.util.StatusBarUtil
 */
public class StatusBarUtil extends com.privatro.sff.audit.util.StatusBarUtil {
}
