/* Stand-in for the DP content SDK (com.bytedance.sdk.dp): the settings of a draw video feed widget. */
package com.bytedance.sdk.dp;

import android.view.View;

public class DPWidgetDrawParams {

    IDPDrawListener listener;

    private DPWidgetDrawParams() {
    }

    public static DPWidgetDrawParams obtain() {
        return new DPWidgetDrawParams();
    }

    /** Space kept free for the host's bottom bar; the plain stand-in view has nothing to shift. */
    public DPWidgetDrawParams adOffset(int offsetDp) {
        return this;
    }

    /** The stand-in feed draws no close button, hidden or not. */
    public DPWidgetDrawParams hideClose(boolean hide, View.OnClickListener closeListener) {
        return this;
    }

    /** The stand-in feed places no ads, so this listener is never called. */
    public DPWidgetDrawParams adListener(IDPAdListener adListener) {
        return this;
    }

    public DPWidgetDrawParams listener(IDPDrawListener listener) {
        this.listener = listener;
        return this;
    }
}
