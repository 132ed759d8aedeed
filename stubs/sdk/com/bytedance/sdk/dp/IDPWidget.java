/* Stand-in for the DP content SDK (com.bytedance.sdk.dp): a content widget (its page is a Fragment). */
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

public interface IDPWidget {

    Fragment getFragment();

    /** Reloads the feed; may be called from any thread. */
    void refresh();

    /** False while the widget itself wants the back key. */
    boolean canBackPress();
}
