/* Stand-in for the popapk plugin popup (com.popapkPlugin.ui.PluginPopup), an outside promotion popup whose content comes from its own service. Without that service there is nothing to offer, so show() shows nothing. */
package com.popapkPlugin.ui;

import android.app.Activity;

public class PluginPopup {

    /**
     * @param iconRes  icon shown in the popup
     * @param mode     popup style
     * @param listener callback of the popup; the app passes null
     */
    public PluginPopup(Activity activity, int iconRes, int mode, Object listener) {
    }

    public void show() {
    }
}
