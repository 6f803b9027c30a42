/*
 * Shows a full-width, bottom-anchored dialog whose image acts as a press-and-hold record button.
 * Pressing enlarges the button, starts RecordManager recording and a 60-second countdown in the
 * time label. Releasing or cancelling shrinks the button, stops recording, cancels the timer and
 * dismisses the dialog. The timer is created with the instance but writes to the views inflated in
 * setDialogWindow, so it must not start before that method has built the dialog. If the countdown
 * runs out first, onFinish resets the button and stops recording itself.
 */
package com.xy.NetKao.common;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.xy.NetKao.MyApplication;
import com.xy.NetKao.R;
import com.xy.NetKao.util.DensityUtil;
import com.zlw.main.recorderlib.RecordManager;

public class CommentsDialog {
    private Dialog dialog;
    private Window dialogWindow;
    private WindowManager.LayoutParams lp;
    private View view;
    private ImageView Comments_RecordingLayout_Image;
    private TextView Comments_RecordingLayout_Time;

    /**
     * The first call with a non-null context builds and shows the dialog. Later calls reuse it, so
     * the new context and listener are ignored, and the touch handler keeps the first listener. If
     * there is no dialog yet and the context is null, nothing happens.
     */
    public void setDialogWindow(Context context, CommentsDialogListener commentsDialogListener) {
        if (this.dialog != null) {
            this.dialog.cancel();
            this.dialog.show();
        } else if (context != null) {
            this.dialog = new Dialog(context,R.style.NormalDialogStyle);
            dialogWindow = this.dialog.getWindow();
            // Pads the window's decor view by 10 dp on every side, converted to pixels, so the
            // full-width dialog stays inset from the screen edges.
            this.dialog.getWindow().getDecorView().setPadding(DensityUtil.dip2px(10), DensityUtil.dip2px(10), DensityUtil.dip2px(10), DensityUtil.dip2px(10));
            lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;

            view = View.inflate(MyApplication.mContext, R.layout.comments_dialog, null);
            Comments_RecordingLayout_Image = view.findViewById(R.id.Comments_RecordingLayout_Image);
            Comments_RecordingLayout_Time = view.findViewById(R.id.Comments_RecordingLayout_Time);
            Comments_RecordingLayout_Image.setOnTouchListener((view, motionEvent) -> {
                final ViewGroup.LayoutParams layoutParams = Comments_RecordingLayout_Image.getLayoutParams();
                // Fires for every touch event, including moves, before the action type is checked.
                commentsDialogListener.LUYING();
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // Shrinking from the resting 80 dp to 65 dp gives visible pressed feedback
                    // while recording.
                    layoutParams.width = DensityUtil.dip2px(65);
                    layoutParams.height = DensityUtil.dip2px(65);
                    Comments_RecordingLayout_Image.setLayoutParams(layoutParams);
                    Comments_RecordingLayout_Time.setText("1:00");
                    RecordManager.getInstance().start();
                    CountDownTimerStart();
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                  layoutParams.width = DensityUtil.dip2px(80);
                  layoutParams.height = DensityUtil.dip2px(80);
                  Comments_RecordingLayout_Image.setLayoutParams(layoutParams);
                  Comments_RecordingLayout_Time.setText("按下开始，抬起结束");
                  RecordManager.getInstance().stop();
                  // Cancelling the timer keeps onFinish from stopping the recorder and resetting
                  // the views a second time after release.
                  countDownTimer.cancel();
                  stopDialog();
                }
                // Returning true consumes ACTION_DOWN, so this listener also receives the
                // ACTION_UP (or ACTION_CANCEL) that stops recording.
                return true;
            });
            this.dialog.setContentView(view);
            this.dialog.setCanceledOnTouchOutside(true);
            // lp is the window's own attributes object, and the width and gravity changes take
            // effect together through setAttributes.
            lp.gravity = Gravity.BOTTOM;
            dialogWindow.setAttributes(lp);
            this.dialog.show();
        }
    }

    /**
     * Counts down from the "1:00" set on press, ticking once per second. For example, 59400 ms
     * remaining shows "0:59" and 9400 ms shows "0:09".
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            String s = String.format("%02d", (int) (millisUntilFinished / 1000));
            Comments_RecordingLayout_Time.setText("0:" + s);
        }

        @Override
        public void onFinish() {
            // Runs when a press has been held for the full 60 seconds. It restores the resting
            // size and stops the recorder, but the dialog stays open.
            final ViewGroup.LayoutParams layoutParams = Comments_RecordingLayout_Image.getLayoutParams();
            layoutParams.width = DensityUtil.dip2px(80);
            layoutParams.height = DensityUtil.dip2px(80);
            Comments_RecordingLayout_Image.setLayoutParams(layoutParams);
            Comments_RecordingLayout_Time.setText("按下开始，抬起结束11");
            RecordManager.getInstance().stop();
        }
    };

    /**
     * Does nothing until the first dialog has been built.
     */
    public void stopDialog() {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }

    /**
     * Each start counts again from the full 60 seconds.
     */
    public void CountDownTimerStart() {
        countDownTimer.start();
    }

    /**
     * Its single callback runs on every touch event the record button receives.
     */
    public interface CommentsDialogListener {
        void LUYING();
    }
}
