/*
 * Centers the text and one side drawable together as a group. It does this by shifting the canvas
 * before the normal TextView drawing runs, instead of centering the text alone.
 */
package com.xy.NetKao.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class EmailCenterTextView extends TextView {
    public EmailCenterTextView(Context context) {
        super(context);
    }

    public EmailCenterTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EmailCenterTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The array is ordered left, top, right, bottom; only indexes 0 and 2 are used.
        Drawable[] drawableArray = this.getCompoundDrawables();

        if (drawableArray != null) {
            Drawable left = drawableArray[0];
            Drawable right = drawableArray[2];

            float textWidth = getPaint().measureText(getText().toString());

            if (left != null) {
                this.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                // Example: width 300, text 100, drawable padding 8 and icon 24 give a body of 132.
                // With side paddings of 10 each, the shift is (300-132-20)/2 = 74 to the right of
                // the start-aligned position.
                float bodyWidth = textWidth + this.getCompoundDrawablePadding() + left.getIntrinsicWidth();
                if (getWidth() - bodyWidth > 0)
                    canvas.translate((getWidth() - bodyWidth - this.getPaddingRight() - this.getPaddingLeft()) / 2, 0);
            }

            if (right != null) {
                // Mirror of the left case: content is end-aligned, then shifted left by the same
                // formula.
                this.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                float bodyWidth = textWidth + this.getCompoundDrawablePadding() + right.getIntrinsicWidth();
                if (getWidth() - bodyWidth > 0)
                    canvas.translate(-(getWidth() - bodyWidth - this.getPaddingRight() - this.getPaddingLeft()) / 2, 0);
            }

            // With no side drawable there is nothing to group, so plain centering is used.
            if (right == null && left == null){
                this.setGravity(Gravity.CENTER);
            }
        }

        super.onDraw(canvas);
    }
}
