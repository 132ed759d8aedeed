/*
 * Opens a screen chosen by a numeric page code. Only PAGE_LOGIN is handled; any other code does
 * nothing.
 */
package com.privatro.sff.viewhelper;

import android.content.Context;
import android.content.Intent;

import com.privatro.sff.utils.AppUtils;
import com.privatro.sff.view.home.LoginActivity;

/**
 * 按页面编号打开页面
 */
public class PageNavigator {
    public static final int PAGE_LOGIN = 5;

    public static void openPage(Context context, int page) {
        if (page == PAGE_LOGIN) {
            AppUtils.startActivity(context, new Intent(context, LoginActivity.class));
        }
    }
}
