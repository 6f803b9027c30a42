/*
 * Shows a photo, passed in as a string URI extra, in a crop view. On confirm it saves the cropped
 * area as a JPEG file and posts it with a code parameter to the CharacterRecognition endpoint
 * through OkgoActUtils. The reply comes back through the BaseActivity callback dataSuccess under
 * the same tag string. Its data text is stored as a search record and handed to SearchA together
 * with the incoming type extra, and this screen then finishes. The tag given to postNormal and the
 * case label in dataSuccess must stay identical, or the reply is silently ignored.
 */
package com.xy.NetKao.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.okgo.model.HttpParams;
import com.xy.NetKao.R;
import com.xy.NetKao.base.BaseActivity;
import com.xy.NetKao.common.CropImageView;
import com.xy.NetKao.common.CustomProgressDialog;
import com.xy.NetKao.common.Define;
import com.xy.NetKao.net.OkgoActUtils;
import com.xy.NetKao.util.BaseUtil;
import com.xy.NetKao.util.FileUtil;
import com.xy.NetKao.util.SetLightStausBarUtil;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotoResultA extends BaseActivity {

    /**
     * Looked up by id in onCreate rather than bound by ButterKnife. The confirm listener reads the
     * crop from it, so it must be assigned before that listener is installed.
     */
    CropImageView cropImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_result);
        ButterKnife.bind(this);
        SetLightStausBarUtil.initStatusBar(this, getResources().getColor(R.color.blue3));
        cropImageView = findViewById(R.id.iv_img);
        // Starts empty, so a missing uri extra, or a URI that FileUtil cannot turn into a path,
        // skips the image load below.
        String path = "";
        if (getIntent().getStringExtra("uri") != null){
            Uri uri = Uri.parse(getIntent().getStringExtra("uri"));
            path = FileUtil.getFilePathByUri(this,uri);
        }
        if (!TextUtils.isEmpty(path)){
            // Memory and disk caching are both off, so Glide decodes the file each time instead of
            // serving an earlier cached result for the same path.
            RequestOptions options = new RequestOptions()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(this).load(path).apply(options).into(cropImageView);
        }

        // Upload the cropped image for text recognition
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the region selected in the crop view at the moment of the click, not when
                // the screen opened.
                Bitmap croppedBitmap = cropImageView.getCroppedImage();
                try {
                    // The name comes from the current milliseconds, so separate saves get distinct
                    // files; for example, a clock value of 123456 gives 123456.jpg. If saving
                    // throws IOException, the request below is never built.
                    File file = FileUtil.saveFile(PhotoResultA.this,croppedBitmap,System.currentTimeMillis()+".jpg");
                    String url = Define.URL + "/appcode/CharacterRecognition.ashx";
                    HttpParams params = new HttpParams();
                    params.put("imgfile", file);
                    params.put("code", "YOUR_APP_CODE");
                    // The tag "CharacterRecognition" is the value dataSuccess switches on to
                    // handle this reply.
                    OkgoActUtils.postNormal(PhotoResultA.this,url, params,"CharacterRecognition", true);
                } catch (IOException e) {
                    e.printStackTrace();
                    // The toast says the image could not be saved, and the screen stays open so
                    // the user can try again.
                    showToast("图片保存失败");
                }
            }
        });

    }

    /**
     * ButterKnife calls this for the back icon through PhotoResultA_ViewBinding; finishing returns
     * to the previous screen.
     */
    @OnClick(R.id.iv_back)
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Receives successful replies from OkgoActUtils; any tag other than "CharacterRecognition"
     * falls through unhandled.
     */
    @Override
    public void dataSuccess(JSONObject res, String tag) {
        switch (tag){
            case "CharacterRecognition":
                try {
                    Intent intent = new Intent(PhotoResultA.this, SearchA.class);
                    // getString throws JSONException when the reply has no "data" key. The catch
                    // below then leaves the user on this screen.
                    intent.putExtra("searchContent",res.getString("data"));
                    // Forwards whatever type extra opened this screen, which may be null if none
                    // was given.
                    intent.putExtra("type",getIntent().getStringExtra("type"));
                    BaseUtil.addSearchRecordList(this, res.getString("data"));
                    startActivityIntent(intent);
                    // Finishing here means pressing back in SearchA skips the crop screen.
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Both dialog callbacks are required by BaseActivity but need no handling on this screen.
     */
    @Override
    public void closeDismiss(CustomProgressDialog dialog, String tag, boolean isShow) {

    }

    @Override
    public void loadControlExceptionDismiss(CustomProgressDialog dialog, String tag, boolean isShow) {

    }
}
