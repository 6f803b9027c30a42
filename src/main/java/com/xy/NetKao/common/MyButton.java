/*
 * A concrete, unchanged AbastractDragFloatActionButton, so the draggable button can be created
 * directly or from layouts.
 */
package com.xy.NetKao.common;

import android.content.Context;
import android.util.AttributeSet;

public class MyButton extends AbastractDragFloatActionButton {

    public MyButton(Context context) {
        super(context);
    }

    public MyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
