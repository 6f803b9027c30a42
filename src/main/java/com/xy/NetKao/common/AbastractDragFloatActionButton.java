/*
 * Lets the user drag this text view around inside its parent and reports a click only when the
 * finger stayed within the system touch slop. Down records start points, move shifts the view, and
 * up calls performClick if no drag happened, which fires the nested OnClickListener.
 */
package com.xy.NetKao.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可拖动的悬浮按钮：在父布局内拖动，未拖动的点击回调 OnClickListener.onClick()
 */
public abstract class AbastractDragFloatActionButton extends AppCompatTextView {

    private OnClickListener onClickListener;
    private final int touchSlop;
    private float downX, downY, startX, startY;
    private boolean isDrag;

    public interface OnClickListener {
        void onClick();
    }

    public AbastractDragFloatActionButton(Context context) {
        this(context, null);
    }

    public AbastractDragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setGravity(Gravity.CENTER);
        setClickable(true);
    }

    public void setOnClickListener(OnClickListener listener) {
        onClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because coordinates relative to the view would
                // shift as the view itself moves.
                downX = event.getRawX();
                downY = event.getRawY();
                startX = getX();
                startY = getY();
                isDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX, dy = event.getRawY() - downY;
                // Once isDrag is set it stays set until the next down, so moving back near the
                // start does not make the gesture a click again.
                if (!isDrag && Math.hypot(dx, dy) < touchSlop) {
                    break;
                }
                isDrag = true;
                View parent = (View) getParent();
                // Keeps the view fully inside the parent: with parent width 1000, view width 200,
                // startX 700 and dx 200, min(900, 800) gives 800.
                setX(Math.max(0, Math.min(startX + dx, parent.getWidth() - getWidth())));
                setY(Math.max(0, Math.min(startY + dy, parent.getHeight() - getHeight())));
                break;
            case MotionEvent.ACTION_UP:
                if (!isDrag) {
                    performClick();
                }
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (onClickListener != null) {
            onClickListener.onClick();
            return true;
        }
        return handled;
    }
}
