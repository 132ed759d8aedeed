/*
 * Singleton that builds an explicit Intent for the target class and copies the extras only when
 * they are non-null. It then hands the intent to AppUtils.startActivity, which adds
 * FLAG_ACTIVITY_NEW_TASK for contexts that are not an Activity.
 */
package com.privatro.sff.audit.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.privatro.sff.utils.AppUtils;

/**
 * 按页面类打开页面，extras 可以为 null。
 */
public class ActivityNavigator {
    private static final ActivityNavigator instance = new ActivityNavigator();

    public static ActivityNavigator getInstance() {
        return instance;
    }

    public void navigate(Context context, Class<?> target, Bundle extras) {
        Intent intent = new Intent(context, target);
        if (extras != null) {
            intent.putExtras(extras);
        }
        AppUtils.startActivity(context, intent);
    }
}
