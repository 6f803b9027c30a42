/*
 * Lets paging by swipe be switched off. While the flag is false, both touch hooks report the event
 * as unhandled, so the pager neither intercepts nor drags. setCurrentItem is not overridden and
 * still changes pages.
 */
package com.xy.NetKao.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * setScroll(false) 禁止左右滑动
 */
public class MyViewPager extends ViewPager {

    /**
     * Starts true, so a new pager swipes like a plain ViewPager until setScroll(false) is called.
     */
    private boolean isScroll = true;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean scroll) {
        isScroll = scroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuits: when scrolling is off, the base method is never called, so no drag
        // starts and child views keep the gesture.
        return isScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isScroll && super.onTouchEvent(ev);
    }
}
