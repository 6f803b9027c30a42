/*
 * Collects a question as trimmed text plus at most one picked image and posts it, with the
 * logged-in user's token, to the UploadQuestion endpoint. Picking goes through
 * PictureSelectorManage, whose callback stores the first path in picPath and previews it in ivPic;
 * submit reads picPath later. The reply comes back through dataSuccess under the tag
 * "UploadQuestion", which shows the server's message and closes the screen.
 */
package com.xy.NetKao.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lzy.okgo.model.HttpParams;
import com.xy.NetKao.MyApplication;
import com.xy.NetKao.R;
import com.xy.NetKao.base.BaseActivity;
import com.xy.NetKao.common.CustomProgressDialog;
import com.xy.NetKao.common.Define;
import com.xy.NetKao.common.PictureSelectorManage;
import com.xy.NetKao.net.OkgoActUtils;
import com.xy.NetKao.util.SetLightStausBarUtil;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传题目: sends a question the search did not find, as text with an optional picture.
 */
public class UploadQuestionsA extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.iv_pic)
    ImageView ivPic;

    /**
     * Null until a picture is picked; a later pick replaces it, and a cancelled pick leaves the
     * previous one in place.
     */
    String picPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_questions);
        ButterKnife.bind(this);
        SetLightStausBarUtil.initStatusBar(this, getResources().getColor(R.color.blue3));
        tvTitle.setText("上传题目");
    }

    @OnClick({R.id.iv_back, R.id.iv_pic, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_pic:
                PictureSelectorManage.create(this, null, 1, new PictureSelectorManage.OnCallbackListener() {
                    @Override
                    public void onResult(ArrayList<String> paths) {
                        // A null or empty result changes nothing, so the earlier picture and its
                        // preview stay.
                        if (paths != null && paths.size() > 0) {
                            picPath = paths.get(0);
                            Glide.with(UploadQuestionsA.this).load(picPath).into(ivPic);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    private void submit() {
        // Without a logged-in user the form stays as it is and the login screen opens instead of
        // posting.
        if (MyApplication.getLoginUser() == null) {
            startActivityMethod(LoginA.class);
            return;
        }
        // Either part is enough: blank text with a picture passes, while text of only spaces and
        // no picture is refused.
        if (TextUtils.isEmpty(etContent.getText().toString().trim()) && picPath == null) {
            showToast("请输入题目内容");
            return;
        }
        String url = Define.URL + "/appcode/UploadQuestion.ashx";
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getLoginUser().getToken());
        // Content is sent even when empty, as "" after trimming, so the field is always present in
        // the request.
        params.put("content", etContent.getText().toString().trim());
        // The picture goes as the multipart file "pic" only when one was picked.
        if (picPath != null) {
            params.put("pic", new File(picPath));
        }
        // This tag is the key that dataSuccess switches on, so the two must match.
        OkgoActUtils.postNormal(this, url, params, "UploadQuestion", true);
    }

    @Override
    public void dataSuccess(JSONObject jsonObject, String tag) {
        switch (tag) {
            case "UploadQuestion":
                try {
                    // If the reply has no message, the exception is only logged and finish below
                    // still runs.
                    showToast(jsonObject.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                finish();
                break;
        }
    }

    @Override
    public void closeDismiss(CustomProgressDialog dialog, String tag, boolean isShow) {

    }

    @Override
    public void loadControlExceptionDismiss(CustomProgressDialog dialog, String tag, boolean isShow) {

    }
}
