/*
 * Draws a translucent full circle as the track, then a gold arc running clockwise from twelve
 * o'clock. The arc's sweep is the progress out of 1000. Progress is stored volatile and redrawn
 * through postInvalidate, so any thread may set it.
 */
package com.privatro.sff.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 转圈进度环，进度0~1000。setProgress可在子线程调用
 */
public class CompletedView extends View {
    private static final int MAX_PROGRESS = 1000;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private volatile int progress;

    public CompletedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setProgress(int progress) {
        // Clamps to 0..1000, so -5 draws no arc and 1200 draws a full ring.
        this.progress = Math.max(0, Math.min(progress, MAX_PROGRESS));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is a tenth of the shorter side, and the oval is inset by half a stroke so the
        // line is not clipped: a 200 px view gets a 20 px ring inset by 10 px.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        ringPaint.setStrokeWidth(stroke);
        oval.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        ringPaint.setColor(Color.parseColor("#33FFFFFF"));
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        ringPaint.setColor(Color.parseColor("#FFE294"));
        canvas.drawArc(oval, -90, 360f * progress / MAX_PROGRESS, false, ringPaint);
    }
}
