// Stand-in for the WaveLineView widget (not served here): a few sine lines, moving while started, as high as the volume.
package jaygoo.widget.wlv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * This stub is a plain View drawn in onDraw on the main thread, whereas the library's widget is a
 * SurfaceView that draws from its own render thread.
 */
public class WaveLineView extends View {
    private static final int[] COLORS = {0xFF2196F3, 0x992196F3, 0x552196F3};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private boolean running;
    private int volume = 10;
    private float amplitude = 0.1f;
    private float phase;

    public WaveLineView(Context context) {
        this(context, null);
    }

    public WaveLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void startAnim() {
        running = true;
        postInvalidateOnAnimation();
    }

    public void stopAnim() {
        running = false;
        invalidate();
    }

    /** 0 to 100. */
    public void setVolume(int volume) {
        this.volume = Math.max(0, Math.min(100, volume));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        amplitude += (volume / 100f - amplitude) * 0.2f;
        float mid = h / 2f;
        for (int i = 0; i < COLORS.length; i++) {
            float height = mid * 0.9f * amplitude * (1 - i * 0.25f);
            float offset = phase + i * 0.8f;
            path.reset();
            for (int x = 0; x <= w; x += 4) {
                float t = (float) x / w;
                float y = mid + height * (float) (Math.sin(t * Math.PI) * Math.sin(t * 4 * Math.PI + offset));
                if (x == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            paint.setColor(COLORS[i]);
            canvas.drawPath(path, paint);
        }
        if (running) {
            phase += 0.15f;
            postInvalidateOnAnimation();
        }
    }
}
