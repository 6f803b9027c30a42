/*
 * Text whose paint uses a horizontal linear gradient between two fixed colors. The shader is
 * rebuilt on every size change so it always spans the view's current width.
 */
package com.xy.NetKao.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

//渐变文字
public class GradientTextView extends AppCompatTextView {
    public GradientTextView(Context context) {
        super(context);
    }

    public GradientTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        TextPaint mPaint = getPaint();
        // The gradient runs from x 0 to x w along a horizontal line. CLAMP repeats the end colors
        // for any glyphs drawn outside that range.
        Shader mShader = new LinearGradient(0, 0, w, 0,
                Color.parseColor("#F28E26"), Color.parseColor("#FD644F"),
                Shader.TileMode.CLAMP);
        mPaint.setShader(mShader);
    }
}
