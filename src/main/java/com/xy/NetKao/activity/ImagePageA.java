/*
 * Shows one image full screen. The address in the "url" extra is loaded by Glide into a
 * ZoomImageView, and the exit view closes the screen. The base class callbacks for requests do
 * nothing here.
 */
package com.xy.NetKao.activity;

import android.os.Bundle;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.xy.NetKao.R;
import com.xy.NetKao.base.BaseActivity;
import com.xy.NetKao.common.CustomProgressDialog;
import com.xy.NetKao.common.ZoomImageView;
import com.xy.NetKao.util.SetLightStausBarUtil;

import org.json.JSONObject;

/**
 * 功能： 图片查看
 */

public class ImagePageA extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_page);
        SetLightStausBarUtil.initStatusBar(this, getResources().getColor(R.color.black));
        ZoomImageView ImagePage_Image = findViewById(R.id.ImagePage_Image);
        findViewById(R.id.iv_exit).setOnClickListener(view -> finish());
        // fitCenter scales the image to fit inside the view while keeping its aspect ratio, so
        // nothing is cropped.
        RequestOptions options = new RequestOptions().fitCenter();
        Glide.with(this).load(getIntent().getStringExtra("url")).apply(options).into(ImagePage_Image);
    }

    @Override
    public void dataSuccess(JSONObject dataObject, String tag) {

    }

    @Override
    public void loadControlExceptionDismiss(CustomProgressDialog dialog, String tag, boolean isShow) {

    }

    @Override
    public void closeDismiss(CustomProgressDialog dialog, String tag, boolean isShow) {

    }
}
