/* Stand-in for the HelloDaemon keep-alive library (com.xdandroid.hellodaemon): its back-key helper, which sends the user to the home screen instead of finishing the activity. */
package com.xdandroid.hellodaemon;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

public final class IntentWrapper {

    private IntentWrapper() {
    }

    public static void onBackPressed(Activity activity) {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        try {
            activity.startActivity(home);
        } catch (ActivityNotFoundException e) {
            activity.moveTaskToBack(true);
        }
    }
}
