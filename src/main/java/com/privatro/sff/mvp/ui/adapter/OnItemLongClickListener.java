/*
 * Callback for a long press on a download row, giving its adapter position.
 */
package com.privatro.sff.mvp.ui.adapter;

import android.view.View;

public interface OnItemLongClickListener {
    void onItemLongClick(View view, int position);
}
