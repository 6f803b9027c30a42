/*
 * Draws a grey full ring and, over it, a blue arc whose sweep follows the percentage given to
 * setPercentage, which also schedules a redraw.
 */
package com.xy.NetKao.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度：percentage 0~100，从顶部顺时针画
 */
public class CirclePercentView extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float percentage;

    public CirclePercentView(Context context) {
        this(context, null);
    }

    public CirclePercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setStrokeWidth(8 * getResources().getDisplayMetrics().density);
    }

    public void setPercentage(float percentage) {
        this.percentage = percentage;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting the oval by half the stroke width keeps the thick ring from being cut off at
        // the view edge.
        float half = ringPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        // The ring sits in a centred square sized to the shorter side.
        float left = (getWidth() - size) / 2, top = (getHeight() - size) / 2;
        oval.set(left + half, top + half, left + size - half, top + size - half);
        ringPaint.setColor(Color.parseColor("#E5E5E5"));
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        ringPaint.setColor(Color.parseColor("#00A1F2"));
        // Angle -90 is the top, since Canvas angle 0 points right; percentage is clamped, so 25
        // sweeps 90 degrees and 130 sweeps the full 360.
        canvas.drawArc(oval, -90, 360 * Math.max(0, Math.min(100, percentage)) / 100, false, ringPaint);
    }
}
