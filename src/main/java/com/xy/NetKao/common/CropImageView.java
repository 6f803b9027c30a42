/*
 * Shows a picture with a movable crop window and cuts that window out of it. The window's four
 * sides live in the Edge enum constants, so every CropImageView instance shares one window.
 * initWindow lays it out lazily on the first draw, touch or crop after the image or size changes;
 * a down event picks a helper that moves edges or the whole window on each move, and
 * getCroppedImage maps the window back through the inverted image matrix.
 */
package com.xy.NetKao.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 裁剪图片：图片上画出裁剪框，拖动框内移动，拖动边或角调整大小
 */
public class CropImageView extends AppCompatImageView {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    /**
     * Where the picture appears in view coordinates; dragged edges are kept inside it.
     */
    private final RectF imageRect = new RectF();
    private final float touchRadius;
    /**
     * Chosen on each down and cleared on up or cancel; null means the touch drags nothing.
     */
    private CropWindowScaleHelper helper;
    /**
     * Added to each move point so a moved window keeps the grab point's distance from its centre
     * instead of jumping to centre on the finger.
     */
    private float offsetX, offsetY;
    private boolean windowSet;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        touchRadius = 24 * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(Color.WHITE);
        shadePaint.setColor(Color.parseColor("#99000000"));
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        windowSet = false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The image matrix depends on the view size, so the window must be rebuilt.
        windowSet = false;
    }

    /**
     * Puts the window over the middle 80% of the shown image.
     */
    private void initWindow() {
        Drawable d = getDrawable();
        // Drawables without a size report -1; the window then covers the padded content area
        // instead.
        if (d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            imageRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            // The image matrix maps drawable pixels into the content area, which starts after the
            // padding, hence the offset.
            getImageMatrix().mapRect(imageRect);
            imageRect.offset(getPaddingLeft(), getPaddingTop());
        } else {
            imageRect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        }
        // A shown image from (0,0) to (500,300) gives a window from (50,30) to (450,270).
        float dx = imageRect.width() / 10, dy = imageRect.height() / 10;
        Edge.LEFT.initCoordinate(imageRect.left + dx);
        Edge.TOP.initCoordinate(imageRect.top + dy);
        Edge.RIGHT.initCoordinate(imageRect.right - dx);
        Edge.BOTTOM.initCoordinate(imageRect.bottom - dy);
        windowSet = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getDrawable() == null) {
            return;
        }
        if (!windowSet) {
            initWindow();
        }
        float l = Edge.LEFT.getCoordinate(), t = Edge.TOP.getCoordinate();
        float r = Edge.RIGHT.getCoordinate(), b = Edge.BOTTOM.getCoordinate();
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, t, shadePaint);
        canvas.drawRect(imageRect.left, b, imageRect.right, imageRect.bottom, shadePaint);
        // The side shades span only from t to b so they do not overlap the top and bottom shades.
        canvas.drawRect(imageRect.left, t, l, b, shadePaint);
        canvas.drawRect(r, t, imageRect.right, b, shadePaint);
        canvas.drawRect(l, t, r, b, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return false;
        }
        if (!windowSet) {
            initWindow();
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                helper = pickHelper(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (helper != null) {
                    helper.updateCropWindow(x + offsetX, y + offsetY, imageRect);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                helper = null;
                break;
        }
        return true;
    }

    /**
     * A touch near an edge or corner drags those edges; inside the window it moves the window
     * (keeping the touch's offset from the centre); elsewhere nothing.
     */
    private CropWindowScaleHelper pickHelper(float x, float y) {
        float l = Edge.LEFT.getCoordinate(), t = Edge.TOP.getCoordinate();
        float r = Edge.RIGHT.getCoordinate(), b = Edge.BOTTOM.getCoordinate();
        offsetX = 0;
        offsetY = 0;
        if (x < l - touchRadius || x > r + touchRadius || y < t - touchRadius || y > b + touchRadius) {
            return null;
        }
        // With l 100, r 300 and a touchRadius of 24, x 110 is 10 from l and 190 from r, so LEFT is
        // picked; with no horizontal edge near only LEFT is dragged, and with both set a corner is
        // dragged.
        Edge vertical = Math.min(Math.abs(x - l), Math.abs(x - r)) > touchRadius ? null
                : Math.abs(x - l) < Math.abs(x - r) ? Edge.LEFT : Edge.RIGHT;
        Edge horizontal = Math.min(Math.abs(y - t), Math.abs(y - b)) > touchRadius ? null
                : Math.abs(y - t) < Math.abs(y - b) ? Edge.TOP : Edge.BOTTOM;
        if (vertical == null && horizontal == null) {
            offsetX = (l + r) / 2 - x;
            offsetY = (t + b) / 2 - y;
            return new CropWindowMoveHelper();
        }
        return new CropWindowScaleHelper(horizontal, vertical);
    }

    /**
     * The part of the picture under the crop window, in the picture's own pixels.
     */
    public Bitmap getCroppedImage() {
        Drawable d = getDrawable();
        if (d == null) {
            return null;
        }
        if (!windowSet) {
            initWindow();
        }
        // Intrinsic sizes of -1 are raised to 1 so the scale division below never uses zero or a
        // negative.
        int iw = Math.max(1, d.getIntrinsicWidth()), ih = Math.max(1, d.getIntrinsicHeight());
        Bitmap source;
        if (d instanceof BitmapDrawable) {
            source = ((BitmapDrawable) d).getBitmap();
        } else {
            // Other drawables are drawn into a bitmap at their intrinsic size, and their bounds
            // are restored afterwards so the view's own drawing is unchanged.
            source = Bitmap.createBitmap(iw, ih, Bitmap.Config.ARGB_8888);
            Rect bounds = d.copyBounds();
            d.setBounds(0, 0, iw, ih);
            d.draw(new Canvas(source));
            d.setBounds(bounds);
        }
        RectF crop = new RectF(Edge.LEFT.getCoordinate(), Edge.TOP.getCoordinate(), Edge.RIGHT.getCoordinate(), Edge.BOTTOM.getCoordinate());
        crop.offset(-getPaddingLeft(), -getPaddingTop());
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        inverse.mapRect(crop);
        // A BitmapDrawable's bitmap can differ in pixel size from its intrinsic size, so crop
        // values are scaled by this ratio.
        float sx = (float) source.getWidth() / iw, sy = (float) source.getHeight() / ih;
        int left = Math.max(0, Math.min(source.getWidth() - 1, Math.round(crop.left * sx)));
        int top = Math.max(0, Math.min(source.getHeight() - 1, Math.round(crop.top * sy)));
        // Clamping keeps the region inside the source: with width 1000, left 980 and a crop width
        // of 50, width becomes 20.
        int width = Math.max(1, Math.min(source.getWidth() - left, Math.round(crop.width() * sx)));
        int height = Math.max(1, Math.min(source.getHeight() - top, Math.round(crop.height() * sy)));
        return Bitmap.createBitmap(source, left, top, width, height);
    }
}
