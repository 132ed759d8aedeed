/*
 * Tracks one horizontal drag and turns it into a progress value that the listener receives on
 * every move and that onDraw uses to fade the label. A down event starts the drag, move events
 * update progress, and an up or cancel event always resets. onUnlock fires only after that reset
 * and only for an up event. onHostPause lets the hosting screen drop a drag that was in progress.
 */
package com.privatro.sff.audit.util.lockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 滑动解锁：按下后横向拖动，进度为拖动距离 / 控件宽度的一半；松手时进度满 1 即解锁，否则复位。
 */
public class TouchToUnLockView extends View {

    public interface UnlockListener {
        void onProgress(float progress);

        void onReset();

        void onPress();

        void onUnlock();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private UnlockListener listener;
    private float downX;
    private float progress;
    private boolean pressed;

    public TouchToUnLockView(Context context) {
        this(context, null);
    }

    public TouchToUnLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnTouchToUnlockListener(UnlockListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                downX = event.getX();
                progress = 0;
                if (listener != null) listener.onPress();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Distance counts in either direction, and half the width is a full swipe: on a
                // 600 px view a 300 px drag gives 1.0, and progress can go past 1. Math.max(1,
                // ...) prevents division by zero before layout.
                progress = Math.max(0, Math.abs(event.getX() - downX) / Math.max(1, getWidth() / 2f));
                if (listener != null) listener.onProgress(progress);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancel never unlocks, even past full progress, and pressed makes sure a down
                // event started this drag.
                boolean unlock = pressed && progress >= 1 && event.getActionMasked() == MotionEvent.ACTION_UP;
                // reset runs first, so the listener gets onReset before onUnlock.
                reset();
                if (unlock && listener != null) listener.onUnlock();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void reset() {
        pressed = false;
        progress = 0;
        if (listener != null) listener.onReset();
        invalidate();
    }

    public void onHostPause() {
        // Only resets when a drag is active, so a paused host with no drag sends no onReset.
        if (pressed) reset();
    }

    public void onHostResume() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Alpha falls from 255 with no progress to a floor of 0.2 × 255 = 51, reached at progress
        // 0.8.
        paint.setAlpha(Math.round(255 * Math.max(0.2f, 1 - Math.min(1, progress))));
        // Subtracting half of ascent plus descent centers the glyph box vertically on the view.
        canvas.drawText("滑动解锁", getWidth() / 2f, getHeight() / 2f - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
