/*
 * Lets a linear RecyclerView layout survive an IndexOutOfBoundsException thrown while laying out
 * children, by catching and printing it. Children from that pass may be missing until the next
 * layout.
 */
package com.privatro.sff.audit.util;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 数据在布局过程中变化时，RecyclerView 会抛 IndexOutOfBoundsException；这里吞掉，下次布局再排。
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {
    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
