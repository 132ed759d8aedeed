/*
 * Gives every item the same four-sided offsets from the spaces map, counting a missing key as 0.
 * Position decides the edge extras: positions below spanCount form the first row, and positions
 * divisible by spanCount start a column, which holds only when each item takes one span.
 */
package com.privatro.sff.audit.util.viewutil;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

/**
 * 网格间距：spaces 的 top_space、bottom_space、left_space、right_space（px）加在每个条目四周；
 * includeEdge 为 true 时第一行上方和首列左侧再加一份。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final HashMap<String, Integer> spaces;
    private final boolean includeEdge;

    public SpaceItemDecoration(int spanCount, HashMap<String, Integer> spaces, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spaces = spaces;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(space("left_space"), space("top_space"), space("right_space"), space("bottom_space"));
        // An item being removed has position -1 and gets only the base offsets. With spanCount 3,
        // position 3 gets extra left space but no extra top.
        if (includeEdge && position >= 0) {
            if (position < spanCount) outRect.top += space("top_space");
            if (position % spanCount == 0) outRect.left += space("left_space");
        }
    }

    private int space(String key) {
        Integer value = spaces.get(key);
        return value == null ? 0 : value;
    }
}
