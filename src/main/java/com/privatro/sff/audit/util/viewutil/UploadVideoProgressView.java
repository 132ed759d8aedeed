/*
 * Draws a pill-shaped progress bar: a light grey track fills the whole view, then a filled part is
 * drawn over it whose right edge follows the stored 0..100 value. The fill color is read from a
 * shared static field on every draw.
 */
package com.privatro.sff.audit.util.viewutil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 上传进度条：灰色底条上画出 0..100 的进度。
 */
public class UploadVideoProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;

    public UploadVideoProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped before the redraw is requested, so 150 becomes 100 and
        // -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(Color.LTGRAY);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // Reuses the track rectangle and only moves its right edge; with width 300 and progress 40
        // the fill ends at 120.
        rect.right = getWidth() * progress / 100f;
        paint.setColor(com.privatro.sff.audit.util.WallpaperUtil.progressColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
