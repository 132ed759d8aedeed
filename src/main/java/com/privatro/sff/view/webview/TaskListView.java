/*
 * RecyclerView whose only change is in measuring: it replaces the parent's height limit so that
 * every item is laid out at full height. The three constructors just pass through to RecyclerView.
 */
package com.privatro.sff.view.webview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

//测量时展开全部高度
public class TaskListView extends RecyclerView {
    public TaskListView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The width spec passes through unchanged. Integer.MAX_VALUE >> 2 keeps the size clear of
        // the two high bits MeasureSpec uses for the mode, and AT_MOST with that bound lets the
        // items, not the parent, set the list's height.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    public TaskListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TaskListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
