package com.xy.NetKao.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

/**
 * Shows a layout in a dialog and keeps that one dialog, so dismiss() and isShowing() need no
 * argument. Opening a new dialog closes the previous one.
 */
public class DialogUtil {

    /**
     * Only the latest dialog is tracked. Being static, it keeps that dialog's context until
     * dismiss().
     */
    private static Dialog dialog;

    public static View dialog(Context context, int layoutRes, boolean cancelable) {
        dismiss();
        View view = LayoutInflater.from(context).inflate(layoutRes, null);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        // A transparent window background lets only the layout's own background show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        return view;
    }

    /**
     * width and height are window sizes in pixels or ViewGroup.LayoutParams.MATCH_PARENT (-1) /
     * WRAP_CONTENT (-2).
     */
    public static View dialog(Context context, int layoutRes, boolean cancelable, int width, int height) {
        View view = dialog(context, layoutRes, cancelable);
        // The size is applied to the dialog just shown by the three-argument call.
        dialog.getWindow().setLayout(width, height);
        return view;
    }

    public static View dialog(Context context, int layoutRes) {
        return dialog(context, layoutRes, true);
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The field is cleared even when the dialog was already hidden, so isShowing() then
        // reports false.
        dialog = null;
    }

    public static boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
