/*
 * Shows the "已购课程" screen with only the no-data view and a back button; it sends no requests, so
 * its three BaseActivity callbacks are empty.
 */
package com.xy.NetKao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xy.NetKao.R;
import com.xy.NetKao.base.BaseActivity;
import com.xy.NetKao.common.CustomProgressDialog;
import com.xy.NetKao.util.SetLightStausBarUtil;

import org.json.JSONObject;

public class AlreadyBoughtCourseA extends BaseActivity {

    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public void dataSuccess(JSONObject joData, String tag) {

    }

    @Override
    public void closeDismiss(CustomProgressDialog dialog, String tag, boolean isShow) {

    }

    @Override
    public void loadControlExceptionDismiss(CustomProgressDialog dialog, String tag, boolean isShow) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_already_bought_course);
        ButterKnife.bind(this);

        // The empty-state view is always shown, since nothing here loads a course list.
        llNoData.setVisibility(View.VISIBLE);
        tvTitle.setText("已购课程");
        ivBack.setVisibility(View.VISIBLE);
        // The back arrow simply finishes this activity.
        ivBack.setOnClickListener(view -> this.finish());
        SetLightStausBarUtil.initStatusBar(this, getResources().getColor(R.color.blue3));

    }
}
