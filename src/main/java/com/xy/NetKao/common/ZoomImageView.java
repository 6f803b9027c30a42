/*
 * Image viewer that drives a single Matrix. After each layout or new drawable, it fits the picture
 * centred in the view and records that scale as the lower bound. Pinches go through a
 * ScaleGestureDetector that scales about the fingers' focus, clamped between the fitted scale and
 * four times it, and single-finger moves translate the matrix. Every change is pushed to the view
 * with setImageMatrix.
 */
package com.xy.NetKao.common;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 图片查看：双指缩放（最多放大 4 倍），单指拖动
 */
public class ZoomImageView extends AppCompatImageView {

    private final Matrix matrix = new Matrix();
    /**
     * Scratch buffer for reading the matrix, reused instead of allocated on each call.
     */
    private final float[] values = new float[9];
    private final ScaleGestureDetector scaleDetector;
    /**
     * The scale at which the whole image fits. fit() sets it, and it is the zoom floor; the
     * ceiling is four times it.
     */
    private float minScale = 1f;
    private float lastX, lastY;
    /**
     * Stays false until fit() succeeds for the current drawable, so each layout retries once sizes
     * are known.
     */
    private boolean fitted;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type is needed for setImageMatrix to take effect.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                // Clamps the factor so the resulting scale stays in [minScale, 4 × minScale]. With
                // minScale 0.5, a current scale of 1.8 and a pinch factor of 1.5, the upper bound
                // is 2/1.8 ≈ 1.11, so the new scale is exactly 2.0.
                float factor = Math.max(minScale / scale, Math.min(detector.getScaleFactor(), minScale * 4 / scale));
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new picture must be refitted; requestLayout leads to onLayout, which calls fit().
        fitted = false;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // changed is true when the bounds move or resize, so a resize or rotation resets the zoom
        // to the fitted view.
        if (changed || !fitted) {
            fit();
        }
    }

    /**
     * Shows the whole picture centred in the view; this is the smallest zoom.
     */
    private void fit() {
        Drawable d = getDrawable();
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        // With no drawable, no laid-out size or no intrinsic size (a colour drawable reports -1),
        // there is nothing to fit. fitted stays false, so the next layout tries again.
        if (d == null || vw <= 0 || vh <= 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        // CENTER keeps the aspect ratio. For example, a 2000×1000 image in a 1000×1000 area is
        // scaled by 0.5 and shifted down by 250.
        matrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, vw, vh), Matrix.ScaleToFit.CENTER);
        minScale = getScale();
        setImageMatrix(matrix);
        fitted = true;
    }

    private float getScale() {
        matrix.getValues(values);
        // Reads only the x scale. This matrix is only ever scaled uniformly and translated, so the
        // x scale stands for the zoom.
        return values[Matrix.MSCALE_X];
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first so it can track pinches; the drag code below checks
        // isInProgress to stay out of its way.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Drags only with one finger and outside a pinch, so the jump when a second finger
                // lands is never applied as movement.
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(matrix);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Continue dragging from the finger that stays down.
                int index = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(index);
                lastY = event.getY(index);
                break;
        }
        // Always consumes the event so the view keeps receiving the rest of the gesture; the base
        // ImageView touch handling is never called.
        return true;
    }
}
