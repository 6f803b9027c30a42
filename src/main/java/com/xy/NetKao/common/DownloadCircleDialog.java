/*
 * A non-cancelable progress dialog with a circular progress view and a message line. The views are
 * looked up in onCreate, which Dialog runs when it is first shown, so setProgress and setMsg need
 * that to have happened first.
 */
package com.xy.NetKao.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.xy.NetKao.R;

public class DownloadCircleDialog extends Dialog{

    DownloadCircleView circleView;
    TextView tvMsg;

    public DownloadCircleDialog(@NonNull Context context) {
        super(context, R.style.Theme_Ios_Dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.download_circle_dialog_layout);

        // Back and outside touches cannot close it, so the owner must call dismiss when the
        // download ends.
        setCancelable(false);

        circleView = findViewById(R.id.circle_view);
        tvMsg = findViewById(R.id.tv_msg);
    }

    public void setProgress(int progress){
        circleView.setProgress(progress);
    }

    public void setMsg(String msg){
        tvMsg.setText(msg);
    }
}
