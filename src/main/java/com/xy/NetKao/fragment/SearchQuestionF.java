/*
 * Drives the home search page: a text box that opens SearchA with the typed query, a wrapped grid
 * of hot keywords fetched page by page from the server, a list of search-pack descriptions, and
 * voice and photo search buttons. Network replies come back to dataSuccess keyed by a tag string,
 * so each request here is paired with one case there. Voice and photo search first ask for the
 * user's search-pack state, and the chosen mode waits in searchType until that reply decides
 * between photoSearch, voiceSearch and a purchase dialog. Visitors without a login user may be
 * offered a trial account whose data then becomes the login user.
 */
package com.xy.NetKao.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.HttpParams;
import com.xy.NetKao.MyApplication;
import com.xy.NetKao.R;
import com.xy.NetKao.activity.LoginA;
import com.xy.NetKao.activity.PhotoResultA;
import com.xy.NetKao.activity.SearchA;
import com.xy.NetKao.activity.SearchAccountPayA;
import com.xy.NetKao.base.BaseFragment;
import com.xy.NetKao.bean.FreeTipsB;
import com.xy.NetKao.bean.HotSearchB;
import com.xy.NetKao.bean.LoginB;
import com.xy.NetKao.bean.SearchPackB;
import com.xy.NetKao.common.Define;
import com.xy.NetKao.common.MyFlexboxLayoutManager;
import com.xy.NetKao.common.PictureSelectorManage;
import com.xy.NetKao.common.RecordingDialog;
import com.xy.NetKao.common.XrvAdapter;
import com.xy.NetKao.common.XrvViewHolder;
import com.xy.NetKao.net.OkgoFrgUtils;
import com.xy.NetKao.util.BaseUtil;
import com.xy.NetKao.util.DialogUtil;
import com.xy.NetKao.util.PermissonDialogUtil;
import com.xy.NetKao.util.RepeatClickUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SearchQuestionF extends BaseFragment {


    /**
     * Request codes passed with startActivityForResult and matched again in onActivityResult and
     * onRequestPermissionsResult: the camera path uses 1 and the gallery path 2.
     */
    public static final int RC_TAKE_PHOTO = 1;
    public static final int RC_CHOOSE_PHOTO = 2;
    /**
     * Sent as the "type" extra to SearchA or PhotoResultA and also stored in searchType, where
     * they are compared with equals, so the two values must stay distinct.
     */
    public static String VOICE_SEARCH_TYPE = "2";
    public static String PHOTO_SEARCH_TYPE = "1";
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search_refresh)
    ImageView ivSearchRefresh;
    @BindView(R.id.xrv_search_record)
    XRecyclerView xrvSearchRecord;
    @BindView(R.id.xrv_search_hot)
    XRecyclerView xrvSearchHot;
    /**
     * Hot-search page sent to the server; it starts at 1 and only grows, one step per accepted
     * refresh tap.
     */
    private int currentPage = 1;
    private XrvAdapter searchRecordAdapter;
    private XrvAdapter searchHotAdapter;
    /**
     * Backing list of hot keywords, handed by reference to searchHotAdapter, so clearing or
     * appending here changes what the adapter shows once it is notified.
     */
    private List<HotSearchB.DataBean> list = new ArrayList<>();
    /**
     * Path of the file the camera is asked to write, set in takePhoto and read back in
     * onActivityResult for RC_TAKE_PHOTO.
     */
    String mFilePath;
    /**
     * Mode of the last voice or photo tap; it must be set before searchNum, because the SearchPack
     * reply reads it to pick the next step.
     */
    private String searchType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_page_home, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onVisible() {
        super.onVisible();

    }

    /**
     * initView sets both recycler views' layout managers before any adapter is attached, and
     * experienceAccount(0) sends the free-tips request only when nobody is logged in.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        initTopicExplainAdapter();
        initAdapter();
        experienceAccount(0);
    }

    /**
     * Fills the record list with the search-pack description strings from the application's public
     * data; when that data is null no adapter is set and the list stays empty.
     */
    private void initTopicExplainAdapter() {
        if (MyApplication.getPublicClass() == null) return;
        //适配器
        searchRecordAdapter = new XrvAdapter(R.layout.item_home_search_topic_explain_xrv, getContext(), MyApplication.getPublicClass().getSearchpack_des()) {
            @Override
            public void onBindViewHolder(XrvViewHolder xrvViewHolder, int position) {
                //这里设置数据
                xrvViewHolder.setText(R.id.tv_search_topic_explain, MyApplication.getPublicClass().getSearchpack_des().get(position));
            }

            @Override
            public void bind(XrvViewHolder xrvViewHolder, int position) {

            }
        };
        xrvSearchRecord.setAdapter(searchRecordAdapter);
    }

    /**
     * Creates the hot-keyword adapter on the first call and afterwards only notifies it, so
     * repeated Hot_Search replies reuse one adapter over the shared list.
     */
    private void initAdapter() {
        if (searchHotAdapter == null) {
            searchHotAdapter = new XrvAdapter(R.layout.item_hot_search_xrv, getContext(), list) {
                @Override
                public void onBindViewHolder(XrvViewHolder xrvViewHolder, int position) {
                    //这里设置数据
                    xrvViewHolder.setText(R.id.tv_content, list.get(position).getKeyword());

                    //添加条目的监听器
                    xrvViewHolder.itemView.setOnClickListener((v) -> {
                        // Tapping a keyword saves it to search history, makes xrvSearchRecord
                        // visible and opens SearchA with the keyword as searchContent.
                        BaseUtil.addSearchRecordList(getContext(), list.get(position).getKeyword());
                        xrvSearchRecord.setVisibility(View.VISIBLE);
                        Intent intent = new Intent(getActivity(), SearchA.class);
                        intent.putExtra("searchContent", list.get(position).getKeyword());
                        startActivityIntent(intent);
                    });
                }

                @Override
                public void bind(XrvViewHolder xrvViewHolder, int position) {

                }
            };
            xrvSearchHot.setAdapter(searchHotAdapter);
        } else {
            searchHotAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Posts the hot-search request for currentPage; the reply reaches dataSuccess under the
     * "Hot_Search" tag and is appended to list.
     */
    private void initData() {
        String ApiUrl = Define.URL + "/appcode/Hot_Search.ashx";
        HttpParams httpParams = new HttpParams();
        httpParams.put("page", currentPage);
        httpParams.put("Code", "YOUR_APP_CODE");
        OkgoFrgUtils.postNormal(this, ApiUrl, httpParams, "Hot_Search", false);
    }

    /**
     * Each recycler view gets its own flexbox manager that lays items out in rows, wraps to a new
     * row when one is full and packs items to the start. Pull-to-refresh and load-more are turned
     * off, so the refresh icon is the only way to fetch more hot keywords.
     */
    private void initView() {
        MyFlexboxLayoutManager layoutManager = new MyFlexboxLayoutManager(getContext());
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setAlignItems(AlignItems.STRETCH);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);

        xrvSearchHot.setLoadingMoreEnabled(false);
        xrvSearchHot.setPullRefreshEnabled(false);
        xrvSearchHot.setLayoutManager(layoutManager);

        MyFlexboxLayoutManager layoutManager2 = new MyFlexboxLayoutManager(getContext());
        layoutManager2.setFlexWrap(FlexWrap.WRAP);
        layoutManager2.setFlexDirection(FlexDirection.ROW);
        layoutManager2.setAlignItems(AlignItems.STRETCH);
        layoutManager2.setJustifyContent(JustifyContent.FLEX_START);

        xrvSearchRecord.setLoadingMoreEnabled(false);
        xrvSearchRecord.setPullRefreshEnabled(false);
        xrvSearchRecord.setLayoutManager(layoutManager2);

        // One full turn over 1000 ms, restarted on each refresh tap.
        ObjectAnimator animator = ObjectAnimator.ofFloat(ivSearchRefresh, "rotation", 0.0F, 360.0F);
        //设置动画的持续事件
        animator.setDuration(1000);
        ivSearchRefresh.setOnClickListener((v) -> {
            //执行动画
            animator.start();
            // The spin starts before this check, so a refused tap still animates; when
            // RepeatClickUtils.repeatClick() returns false the tap only shows the too-frequent
            // toast.
            if (!RepeatClickUtils.repeatClick()) {
                showToast("刷新太频繁了哦");
                return;
            }
            // A refresh moves to the next page and empties the list first, so the reply replaces
            // the keywords on screen instead of extending them. For example, with page 1 shown, a
            // tap clears the list, requests page 2 and appends it to the empty list.
            currentPage++;
            list.clear();
            searchHotAdapter.notifyDataSetChanged();
            initData();
        });

        //软键盘操作键盘
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL is the action id reported for the Enter key rather than an IME action
                // button. Blank or whitespace-only text is refused; otherwise the trimmed query is
                // saved to history and SearchA is opened. Returning false leaves the default key
                // handling in place.
                if (actionId == EditorInfo.IME_NULL) {
                    //搜索操作
                    if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                        showToast("请输入搜索内容");
                        return false;
                    }
                    //添加搜索操作
                    BaseUtil.addSearchRecordList(getContext(), etSearch.getText().toString().trim());
                    //填充记录
                    xrvSearchRecord.setVisibility(View.VISIBLE);
                    Intent intent = new Intent(getActivity(), SearchA.class);
                    intent.putExtra("searchContent", etSearch.getText().toString().trim());
                    startActivityIntent(intent);
                }
                return false;
            }
        });

        etSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right-hand drawable, which acts as a
                // search icon here; without one, touches fall through to normal editing.
                Drawable drawable = etSearch.getCompoundDrawables()[2];
                if (drawable == null)
                    return false;

                // Only the finger-up event counts, so one tap starts at most one search.
                if (event.getAction() != MotionEvent.ACTION_UP)
                    return false;

                //判断是点击的右边
                if (event.getX() > etSearch.getWidth() - etSearch.getPaddingRight() - drawable.getIntrinsicWidth()) {
                    // Reached when the tap's x lies past the width minus the right padding minus
                    // the icon width: with width 600, padding 20 and icon 48 the limit is 532, so
                    // x = 550 searches and x = 500 is left to editing.
                    if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                        showToast("请输入搜索内容");
                        return false;
                    }
                    //添加搜索操作
                    BaseUtil.addSearchRecordList(getContext(), etSearch.getText().toString().trim());
                    //填充记录
                    xrvSearchRecord.setVisibility(View.VISIBLE);
                    //发起调用
                    Intent intent = new Intent(getActivity(), SearchA.class);
                    intent.putExtra("searchContent", etSearch.getText().toString().trim());
                    startActivityIntent(intent);
                    // Returning true consumes the up event so the EditText's own touch handling
                    // does not receive it.
                    return true;
                }

                return false;
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored; both photo sources end in PhotoResultA with
        // type PHOTO_SEARCH_TYPE and the image as a Uri string.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        Intent intent = new Intent(getActivity(), PhotoResultA.class);
        intent.putExtra("type", PHOTO_SEARCH_TYPE);
        switch (requestCode) {
            case RC_CHOOSE_PHOTO:
                //返回成功
                //图库
                if (data != null) {
                    // A gallery result with no data or no Uri opens nothing.
                    Uri pictureUri = data.getData();
                    if (pictureUri != null) {
                        intent.putExtra("uri", pictureUri.toString());
                        startActivityIntent(intent);
                    }
                }
                break;
            // The image is taken from the file at mFilePath chosen in takePhoto, turned into a
            // file Uri, rather than from the returned data.
            case RC_TAKE_PHOTO:
                //拍照
                intent.putExtra("uri", Uri.fromFile(new File(mFilePath)).toString());
                startActivityIntent(intent);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case RC_TAKE_PHOTO:
                // The camera path goes ahead only when exactly two results arrived and both are
                // granted.
                if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    takePhoto();
                }
                break;
            case RC_CHOOSE_PHOTO:
                choosePhoto();
                break;
        }
    }

    /**
     * Opens the system picker for images on external media; the chosen Uri comes back to
     * onActivityResult under RC_CHOOSE_PHOTO.
     */
    private void choosePhoto() {
        // 打开系统的相册的Action
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        // 找到数据以及数据的类型
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // 启动Activity
        startActivityForResult(intent, RC_CHOOSE_PHOTO);
    }

    private void takePhoto() {
        // Names the capture file after the current time in milliseconds inside the app's external
        // files folder, in the form <dir>/<millis>.jpg.
        mFilePath = getContext().getExternalFilesDir(null).getPath();
        mFilePath = mFilePath + "/" + System.currentTimeMillis() + ".jpg";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) //版本大于7.0的化需要对于provider进行适配
        {
            takePhotoBiggerThan7(new File(mFilePath).getAbsolutePath());
        } else //版本相对比较低的方式直接获取文件的路径
        {
            // On older devices a plain file Uri is accepted as EXTRA_OUTPUT.
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File file = new File(mFilePath);
            Uri uri = Uri.fromFile(file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, RC_TAKE_PHOTO);
        }
    }

    /**
     * Registers the target path as a new MediaStore image row and asks the camera to write to the
     * returned content Uri, granting it read and write access. If the insert yields null, the
     * camera still starts but without an output target. Any exception is only printed, and then no
     * camera is launched.
     */
    private void takePhotoBiggerThan7(String path) {
        try {
            // 这与在Intent中使用MediaStore.EXTRA_OUTPUT类似。
            ContentValues cv = new ContentValues(1);
            cv.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
            cv.put(MediaStore.Images.Media.DATA, path);
            Uri uri = getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cv);
            // 启动内置相机应用程序
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            //授予读写Uri的权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            if (uri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0x1);
            }
            startActivityForResult(intent, RC_TAKE_PHOTO);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void photoSearch() {
        pictureSelector();
    }

    /**
     * Only the first returned path is used; it goes to PhotoResultA as a file Uri string with type
     * PHOTO_SEARCH_TYPE. Cancelling does nothing.
     */
    void pictureSelector() {
        PictureSelectorManage.create(this, null, 1, new PictureSelectorManage.OnCallbackListener() {
            @Override
            public void onResult(ArrayList<String> selector) {
                if (selector != null && selector.size() > 0) {
                    Intent intent = new Intent(getActivity(), PhotoResultA.class);
                    intent.putExtra("type", PHOTO_SEARCH_TYPE);
                    intent.putExtra("uri", Uri.fromFile(new File(selector.get(0))).toString());
                    startActivityIntent(intent);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Asks the server for the user's search-pack state using the login token. It needs a login
     * user, which onClick checks before calling it, and the reply arrives tagged "SearchPack".
     */
    private void searchNum() {
        String apiUrl = Define.URL + "/appcode/user/searchpack.ashx";
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getLoginUser().getToken());
        OkgoFrgUtils.postNormal(this, apiUrl, params, "SearchPack", false);
    }


    /**
     * Runs voiceSearchAction only when the voice permission is reported as granted; otherwise the
     * flow ends without a message.
     */
    private void voiceSearch() {
        PermissonDialogUtil.granted(getContext(), PermissonDialogUtil.PermissonType.voice, new PermissonDialogUtil.OnGrantedPermissionCallback() {
            @Override
            public void onGranted(boolean isGranted) {
                if (isGranted) {
                    voiceSearchAction();
                }
            }
        });

    }

    /**
     * Shows the shared recording dialog and, when speech ends, opens SearchA with the recognized
     * text and type VOICE_SEARCH_TYPE.
     */
    public void voiceSearchAction() {
        //弹出语音识别提示框，开始语音搜索
        RecordingDialog.getRecordingDialog().setDialogWindow(getContext());
        RecordingDialog.getRecordingDialog().setCallback(new RecordingDialog.Callback() {
            @Override
            public void endOfSpeech(String content) {
                Intent intent = new Intent(getActivity(), SearchA.class);
                intent.putExtra("searchContent", content);
                intent.putExtra("type", VOICE_SEARCH_TYPE);
                startActivityIntent(intent);
                Log.d("TAG", "endOfSpeech: SearchQuestionF1");
            }
        });
    }

    /**
     * Both rows send visitors to LoginA first. For a logged-in user the mode is stored in
     * searchType and a balance check follows, whose reply decides what opens.
     */
    @OnClick({R.id.ll_voice, R.id.ll_photo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_voice:
                //语音速搜
                if (MyApplication.getLoginUser() == null) {
                    startActivityMethod(LoginA.class);
                    return;
                }
                searchType = VOICE_SEARCH_TYPE;
                searchNum();
                break;
            case R.id.ll_photo:
                //拍照搜题
                if (MyApplication.getLoginUser() == null) {
                    startActivityMethod(LoginA.class);
                    return;
                }
                searchType = PHOTO_SEARCH_TYPE;
                searchNum();
                break;
        }
    }

    @Override

    public void dataSuccess(JSONObject data, String tag, String page, boolean isShow) {
        super.dataSuccess(data, tag, page, isShow);
        // Each reply is routed by the tag its request was sent with.
        switch (tag) {
            case "Hot_Search"://热门搜索
                HotSearchB hotSearchB = new Gson().fromJson(data.toString(), HotSearchB.class);
                // Pages are appended; the list is cleared only by a refresh tap before its
                // request.
                list.addAll(hotSearchB.getData());
                if (list != null) {
                    initAdapter();
                }
                break;
            case "SearchPack":
                SearchPackB searchPackB = new Gson().fromJson(data.toString(), SearchPackB.class);
                // A state of 0 lets the search go ahead: PHOTO_SEARCH_TYPE leads to photo search
                // and any other value to voice. Any other state shows a dialog titled with the
                // server's hint, or a default text when the hint is null, and its confirm button
                // opens SearchAccountPayA.
                if (searchPackB.getData().getState() == 0) {
                    //有次数
                    if (searchType.equals(PHOTO_SEARCH_TYPE)) {
                        photoSearch();
                    } else {
                        voiceSearch();
                    }
                } else {
                    //无次数
                    View dialog = DialogUtil.dialog(getContext(), R.layout.dialog_base);
                    ((TextView) dialog.findViewById(R.id.tv_title)).setTextColor(Color.parseColor("#2B2B2B"));
                    ((TextView) dialog.findViewById(R.id.tv_title)).setText(searchPackB.getData().getHint() == null ? "搜题包次数余额不足" : searchPackB.getData().getHint());
                    ((TextView) dialog.findViewById(R.id.tv_content)).setText("购买搜题包或绑定支付账号？");
                    ((TextView) dialog.findViewById(R.id.tv_confirm)).setText("确定");
                    dialog.findViewById(R.id.tv_cancel).setOnClickListener((v) -> {
                        DialogUtil.dismiss();
                    });
                    dialog.findViewById(R.id.tv_confirm).setOnClickListener((v) -> {
                        startActivityMethod(SearchAccountPayA.class);
                        DialogUtil.dismiss();
                    });
                }
                break;
            case "experienceAccount":
                // The trial-account reply replaces the application's login user with its data
                // object.
                LoginB loginB = new Gson().fromJson(data.toString(), LoginB.class);
                MyApplication.setLoginUser(loginB.getData());
                break;
            case "free_tips":
                FreeTipsB freeTipsB = new Gson().fromJson(data.toString(), FreeTipsB.class);
                // The tips dialog appears only when state is 0 and show is 1, delayed on a Handler
                // bound to the calling thread's Looper.
                if (freeTipsB.getState() == 0) {
                    if (freeTipsB.getData().getShow() == 1) {
                        //是否弹对话框
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //要执行的操作
                                showExperienceAccountDialog(freeTipsB.getData().getText());
                            }
                        }, 1100);//1.1秒后执行Runnable中的run方法

                    }
                }

                break;
        }
    }

    /**
     * Does nothing once a login user exists. With 1 it adds type=1 and expects the trial account
     * back as "experienceAccount"; any other value only asks for the tips text as "free_tips".
     */
    void experienceAccount(int isExperience) {
        if (MyApplication.getLoginUser() != null) return;
        String url = Define.URL + "/appcode/free_tips.ashx";
        HttpParams params = new HttpParams();
        params.put("code", "YOUR_APP_CODE");
        if (isExperience == 1) {
            params.put("type", 1);
            OkgoFrgUtils.postNormal(this, url, params, "experienceAccount", false);
        } else {
            OkgoFrgUtils.postNormal(this, url, params, "free_tips", false);
        }
    }

    /**
     * Confirm requests the trial account through experienceAccount(1) and closes the dialog;
     * cancel only closes it.
     */
    void showExperienceAccountDialog(String content) {
        View v = DialogUtil.dialog(getContext(), R.layout.dialog_base);
        ((TextView) v.findViewById(R.id.tv_title)).setTextColor(Color.parseColor("#2B2B2B"));
        ((TextView) v.findViewById(R.id.tv_title)).setText("题库助手提示");
        ((TextView) v.findViewById(R.id.tv_content)).setText(content);
        ((TextView) v.findViewById(R.id.tv_confirm)).setText("去体验");
        v.findViewById(R.id.tv_cancel).setOnClickListener((view) -> {
            DialogUtil.dismiss();
        });
        v.findViewById(R.id.tv_confirm).setOnClickListener((view) -> {
            experienceAccount(1);
            DialogUtil.dismiss();
        });

    }
}
