/*
 * A plain AppCompatEditText subclass that adds no behaviour. Each constructor passes straight to
 * the parent, so layouts can use it as its own EditText type.
 */
package com.xy.NetKao.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class WanEditText extends AppCompatEditText {

    public WanEditText(Context context) {
        super(context);
    }

    public WanEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WanEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
