/*
 * Keyword search screen for exam questions. It posts the search box text, plus an optional token,
 * eid and type, to the search endpoint, appends the returned items to list, and shows them in
 * xrvSearch or in the no-data panel. Photo and voice searches first ask the server for the user's
 * remaining search-pack count, and only a state of 0 goes on to the picture selector or the
 * recording dialog; recognized speech then reruns the keyword search. Every network reply comes
 * back through dataSuccess, keyed by the tag passed to OkgoActUtils.postNormal. Camera and gallery
 * results are forwarded to PhotoResultA, and tapping a result opens QuestionDetailA, either
 * directly or after a grab request for type-1 items.
 */
package com.xy.NetKao.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.iflytek.cloud.SpeechRecognizer;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.HttpParams;
import com.xy.NetKao.MyApplication;
import com.xy.NetKao.R;
import com.xy.NetKao.base.BaseActivity;
import com.xy.NetKao.bean.GrabB;
import com.xy.NetKao.bean.SearchB;
import com.xy.NetKao.bean.SearchPackB;
import com.xy.NetKao.common.CustomProgressDialog;
import com.xy.NetKao.common.Define;
import com.xy.NetKao.common.PictureSelectorManage;
import com.xy.NetKao.common.RecordingDialog;
import com.xy.NetKao.common.XrvAdapter;
import com.xy.NetKao.common.XrvViewHolder;
import com.xy.NetKao.fragment.SearchQuestionF;
import com.xy.NetKao.net.OkgoActUtils;
import com.xy.NetKao.util.BaseUtil;
import com.xy.NetKao.util.DialogUtil;
import com.xy.NetKao.util.PermissonDialogUtil;
import com.xy.NetKao.util.SetLightStausBarUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

//搜索
public class SearchA extends BaseActivity {
    /**
     * These views are filled by ButterKnife.bind in onCreate, so no code may touch them before
     * that call.
     */
    @BindView(R.id.iv_back)  ImageView ivBack;
    @BindView(R.id.rl_no_data) RelativeLayout rlNoData;
    @BindView(R.id.et_search) EditText etSearch;
    @BindView(R.id.tv_tip) TextView tvTip;
    @BindView(R.id.tv_contact) TextView tvContact;
    @BindView(R.id.tv_upload_question) TextView tvUploadQuestion;
    @BindView(R.id.iv_search_voice)
    ImageView ivSearchVoice;
    @BindView(R.id.xrv_search) XRecyclerView xrvSearch;
    /**
     * searchB holds the latest parsed search reply. The adapter renders straight from list, which
     * is why every new search clears list first: dataSuccess appends to it.
     */
    SearchB searchB;
    XrvAdapter adapter;
    List<SearchB.DataBean> list=new ArrayList<>();
    /**
     * "1" and "2" serve two purposes: they are stored in searchType to choose the branch once the
     * SearchPack reply arrives, and PHOTO_SEARCH_TYPE is also sent as the "type" extra to
     * PhotoResultA.
     */
    static public String PHOTO_SEARCH_TYPE = "1";
    static public String VOICE_SEARCH_TYPE = "2";
    // 请求码
    public static final int RC_TAKE_PHOTO = 1;
    /**
     * The same codes serve as activity request codes and as permission request codes, so
     * onActivityResult and onRequestPermissionsResult switch on the same values.
     */
    public static final int RC_CHOOSE_PHOTO = 2;
    /**
     * Set by onClick just before searchNum and read when the SearchPack reply arrives. It stays
     * null until the first photo or voice click.
     */
    private String searchType;
    SpeechRecognizer mIat;//语音识别类
    /**
     * Camera output path set by takePhoto, then read back in onActivityResult for RC_TAKE_PHOTO.
     */
    String mFilePath;
    /**
     * Optional search type sent with the next search. dataSuccess resets it to null after each
     * result, so only the first search after launch, after a new intent or after voice input
     * carries it.
     */
    String type;
    /**
     * -1 means no exam id, and initData then leaves eid out of the request.
     */
    int eid=-1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        eid=getIntent().getIntExtra("eid",-1);
        Log.i("搜索",getIntent().getStringExtra("searchContent"));
        // The keyword from the intent goes into the box before initData, because initData reads
        // the search text from etSearch.
        etSearch.setText(getIntent().getStringExtra("searchContent"));
        type=getIntent().getStringExtra("type");
        // initView sets the layout manager before the adapter exists. initAdapter here and the one
        // in the "search" reply both create the adapter if it is still null.
        initView();
        initData();
        initAdapter();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The existing instance is reused. It gets the new keyword, forces the photo search type
        // and clears the old rows, so the new results do not append to the previous ones.
        super.onNewIntent(intent);
        Log.i("111-1--1",intent.getStringExtra("searchContent")==null?"":intent.getStringExtra("searchContent"));
        etSearch.setText(intent.getStringExtra("searchContent"));
        initView();
        type=SearchQuestionF.PHOTO_SEARCH_TYPE+"";
        list.clear();
        initData();
        initAdapter();
    }

    /**
     * The photo and voice buttons need a logged-in user, because searchNum reads the user's token.
     * The other two buttons open screens directly.
     */
    @OnClick({R.id.iv_search_voice,R.id.iv_photo,R.id.tv_contact,R.id.tv_upload_question})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_contact:
                Log.d("TAG", "onClick: "+MyApplication.publicClass.getKefuPath());
                // Opens the web page screen on a fixed chat page URL.
                Intent intent = new Intent(SearchA.this, WebPageA.class);
                intent.putExtra("url", "https://m.exam-portal.example/qdlivechat.html");
                startActivity(intent);

                break;
            case R.id.tv_upload_question:
                startActivity(new Intent(this,UploadQuestionsA.class));
                  break;
            case R.id.iv_photo:
                // A guest is sent to LoginA, and no search-pack query is made.
                if (MyApplication.getLoginUser() == null) {
                    startActivityMethod(LoginA.class);
                } else {
                    searchType = PHOTO_SEARCH_TYPE;
                    searchNum();
                }

                break;
            case R.id.iv_search_voice:
                if (MyApplication.getLoginUser() == null) {
                    startActivityMethod(LoginA.class);
                } else {
                    searchType = VOICE_SEARCH_TYPE;
                    searchNum();

                }
                break;
        }
    }
    //查询搜题包余数
    private void searchNum() {
        String url = Define.URL + "/appcode/user/searchpack.ashx";
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getLoginUser().getToken());
        OkgoActUtils.postNormal(this, url, params, "SearchPack", false);

    }
    /**
     * Creates the adapter on the first call and only refreshes it on later calls.
     */
    private void initAdapter() {
        if (adapter == null) {
            // The adapter keeps the same list reference, so rows added by list.addAll in
            // dataSuccess show up after notifyDataSetChanged.
            adapter=new XrvAdapter<SearchB.DataBean>(R.layout.item_search_xrv,this,list) {
                @Override
                public void bind(XrvViewHolder holder, int position) {

                }

                @Override
                public void onBindViewHolder(XrvViewHolder holder, int position) {
                    SearchB.DataBean bean=list.get(position);
                    TextView tvTitle=holder.getView(R.id.tv_search_title);
                    TextView tvTime=holder.getView(R.id.tv_search_time);
                    // Type 1 rows, such as the precise-search entry, show a centered blue
                    // plain-text title. All other rows render the title as HTML, left-aligned and
                    // in black.
                    if (bean.getType() == 1) {
                        tvTitle.setTextColor(getResources().getColor(R.color.blue3));
                        tvTitle.setGravity(Gravity.CENTER);
                        tvTitle.setText(bean.getTitle());
                    } else {
                        tvTitle.setTextColor(getResources().getColor(R.color.black2));
                        tvTitle.setGravity(Gravity.LEFT);
                        tvTitle.setText(Html.fromHtml(bean.getTitle()));
                    }
                    // An empty or null time hides the time line entirely, so no blank gap is left
                    // in the row.
                    if (TextUtils.isEmpty(bean.getTime())){
                        tvTime.setVisibility(View.GONE);
                    }else{
                        tvTime.setVisibility(View.VISIBLE);
                        tvTime.setText(Html.fromHtml(bean.getTime()));
                    }
                    // A type 1 row starts a grab request for the current keyword. Any other row
                    // opens that question's detail page using its tid, random and eid.
                    holder.itemView.setOnClickListener(v -> {
                        if (bean.getType() == 1) {
                            grabData();
                        } else {
                            Intent intent = new Intent(SearchA.this, QuestionDetailA.class);
                            intent.putExtra("tid", bean.getTid());
                            intent.putExtra("random", bean.getRandom());
                            intent.putExtra("eid", bean.getEid());
                            intent.putExtra("title","考试试题");
                            intent.putExtra("ExplainType", "2");

                            startActivityIntent(intent);
                        }
                    });
                }

            };
            xrvSearch.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the search request. The token is added only when logged in, eid only when it is not
     * -1, and type only when it is non-empty. Example: eid -1, type null, box "  abc " sends
     * keyword "abc", Code and edition "1" (plus the token if logged in). The reply is handled
     * under "search".
     */
    private void initData() {
        String url = Define.URL + "/appcode/search.ashx";
        HttpParams params = new HttpParams();
        if (MyApplication.getLoginUser() != null)
            params.put("token", MyApplication.getLoginUser().getToken());
        if (eid != -1)
            params.put("eid", eid);
        if (!TextUtils.isEmpty(type))
            params.put("type", type);
        params.put("keyword", etSearch.getText().toString().trim());
        params.put("Code", "YOUR_APP_CODE");
        params.put("edition", "1");

        OkgoActUtils.postNormal(this, url, params, "search", true);
    }

    //获取精准搜索
    private void grabData() {
        String url = Define.URL + "/appcode/insert_grab.ashx";
        HttpParams params = new HttpParams();
        if (MyApplication.getLoginUser() != null)
            params.put("token", MyApplication.getLoginUser().getToken());
        params.put("keyword", etSearch.getText().toString().trim());
        params.put("Code", "YOUR_APP_CODE");
        OkgoActUtils.postNormal(this, url, params, "InsertGrab", true);
    }

    void initTips() {
    }


    /**
     * Also called from onNewIntent, which reapplies the status bar, the listeners and a fresh
     * layout manager.
     */
    private void initView() {
        SetLightStausBarUtil.initStatusBar(this, getResources().getColor(R.color.blue3));
        ivBack.setOnClickListener(view -> finish());
        LinearLayoutManager layoutManager = new LinearLayoutManager(MyApplication.mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrvSearch.setLayoutManager(layoutManager);
        // Paging and pull-to-refresh are off; each search fills the whole list from one request.
        xrvSearch.setLoadingMoreEnabled(false);
        xrvSearch.setPullRefreshEnabled(false);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    // Hardware Enter and some keyboards send IME_ACTION_UNSPECIFIED. Other actions,
                    // such as IME_ACTION_SEARCH, do not trigger a search.
                    case EditorInfo.IME_ACTION_UNSPECIFIED:
                        // Hardware Enter sends both key down and key up; only key down searches.
                        if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) break;
                        // The list is cleared before searching because the "search" reply appends
                        // to it.
                        list.clear();
                        initData();
                        break;

                }
                // Returning false leaves the key event to the default editor handling.
                return false;
            }
        });
        initTips();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The forwarding intent is built up front, but a cancelled or failed result returns before
        // anything starts.
        super.onActivityResult(requestCode, resultCode, data);
        //前往照片识别页面的公共Intent
        Intent intent = new Intent(this, PhotoResultA.class);
        intent.putExtra("type", PHOTO_SEARCH_TYPE);
        //根据请求码确定如何运行逻辑
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            // A gallery pick forwards the URI string returned by the picker.
            case RC_CHOOSE_PHOTO:
                // 若data为null  直接返回消息
                if (data == null) return;
                //获取图片Uri     content://media/external/images/media/x
                Uri chooseUri = data.getData();
                //将Uri传给PhotoResultA
                intent.putExtra("uri", chooseUri.toString());
                //前往照片识别页面
                startActivityIntent(intent);
                break;
            // Relies on mFilePath, set by takePhoto before the camera was started, because the
            // camera wrote the image to that path.
            case RC_TAKE_PHOTO:
                //获取拍照后图片的Uri   file://sdcardxxx/2018xxxx.jpg
                Uri takePhotoUri = Uri.fromFile(new File(mFilePath));
                //将Uri传给PhotoResultA
                intent.putExtra("uri", takePhotoUri.toString());
                //前往照片识别页面
                startActivityIntent(intent);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case RC_CHOOSE_PHOTO:
                choosePhoto();
                break;
            case RC_TAKE_PHOTO:
                if (grantResults.length == 2
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    //开启摄像头
                    takePhoto();
                }
                break;
        }
    }
    /**
     * 按下照片后 前往图片选框
     */
    private void choosePhoto() {
        //激活图片选择器
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        //规定类型
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        //将回调与相册编号一致  回调监听标志值：RC_CHOOSE_PHOTO
        startActivityForResult(intent, RC_CHOOSE_PHOTO);
    }

    /**
     * 按下拍照的照相机
     */
    private void takePhoto() {
        // 拍照后照片存档地址
        //Private: /storage/emulated/0/Android/data/包名/xxx.jpg
        mFilePath = getExternalFilesDir(null).getPath();
        // The file name is the current time in milliseconds, e.g. <external files
        // dir>/<millis>.jpg, so each shot gets a new file.
        mFilePath = mFilePath + "/" + System.currentTimeMillis() + ".jpg";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //判断版本是否在7.0以上
            takePhotoBiggerThan7(new File(mFilePath).getAbsolutePath());
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 为拍摄的图片指定一个存储的路径
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mFilePath)));
            startActivityForResult(intent, RC_TAKE_PHOTO);
        }

    }

    private void takePhotoBiggerThan7(String newName) {
        // 通过ContentResolver获取图片Uri
        try {
            // The MediaStore row points DATA at newName, so the camera writes to mFilePath, which
            // onActivityResult reads.
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
            contentValues.put(MediaStore.Images.Media.DATA, newName);
            Uri pictureUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            //添加读取文件的Uri某个页面的外部文件的权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // If the insert returns null, the camera still starts, but without EXTRA_OUTPUT.
            if (pictureUri != null) {
                //添加保存的图片路径
                intent.putExtra(MediaStore.EXTRA_OUTPUT, pictureUri);
                //1表示高质量
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);

            }
            // Any exception is only printed, and the camera is not opened.
            startActivityForResult(intent, RC_TAKE_PHOTO);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 拍照搜索
     */
    private void photoSearch() {
        // Photo search goes through the picture selector rather than the camera code above.
        pictureSelector();
    }

    void pictureSelector() {
        PictureSelectorManage.create(this, null, 1, new PictureSelectorManage.OnCallbackListener() {
            @Override
            public void onResult(ArrayList<String> result) {
                if (result != null && result.size() > 0) {
                    Intent intent = new Intent(SearchA.this, PhotoResultA.class);
                    intent.putExtra("type", PHOTO_SEARCH_TYPE);
                    //将Uri传给PhotoResultA
                    intent.putExtra("uri", Uri.fromFile(new File(result.get(0))).toString());
                    //前往照片识别页面
                    startActivityIntent(intent);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 语音搜索
     */
    private void voiceSearch() {

        // Recording starts only after the voice permission is granted; a denial does nothing.
        PermissonDialogUtil.granted(this, PermissonDialogUtil.PermissonType.voice, new PermissonDialogUtil.OnGrantedPermissionCallback() {
            @Override
            public void onGranted(boolean granted) {
                if (granted){
                    voiceSearchAction();
                }
            }
        });
    }

    /**
     * Shows the recording dialog. The recognized text replaces the search box, the type is set to
     * voice, old rows are cleared and a new search is sent.
     */
    public void voiceSearchAction(){

        RecordingDialog.getRecordingDialog().setDialogWindow(this);
        RecordingDialog.getRecordingDialog().setCallback(new RecordingDialog.Callback() {
            @Override
            public void endOfSpeech(String text) {
                etSearch.setText(text);
                type=SearchQuestionF.VOICE_SEARCH_TYPE+"";
                list.clear();
                initData();
            }
        });
    }
    @Override
    public void dataSuccess(JSONObject response, final String tag) {
        switch (tag) {
            //查询搜题是否有余数，才能搜索
            case "SearchPack": {
                SearchPackB searchPackB = new Gson().fromJson(response.toString(), SearchPackB.class);
                // A state of 0 means searches remain. Any other state shows a dialog with the
                // server hint, or a default message, whose confirm button opens SearchAccountPayA.
                if (searchPackB.getData().getState() == 0) {
                    if (searchType.equals(PHOTO_SEARCH_TYPE)) { //搜题
                        photoSearch();

                    } else {
                       //语音输入
                        voiceSearch() ;
                    }
                } else {
                    View view = DialogUtil.dialog( this, R.layout.dialog_base);
                    ((TextView) view.findViewById(R.id.tv_title)).setTextColor(Color.parseColor("#2B2B2B"));
                    ((TextView) view.findViewById(R.id.tv_title)).setText(searchPackB.getData().getHint() == null ? "搜题包次数余额不足" : searchPackB.getData().getHint());
                    ((TextView) view.findViewById(R.id.tv_content)).setText("购买搜题包或绑定支付账号？");
                    ((TextView) view.findViewById(R.id.tv_confirm)).setText("确定");
                    view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
                        DialogUtil.dismiss();
                    });
                    view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
                        startActivityMethod(SearchAccountPayA.class);
                        DialogUtil.dismiss();
                    });
                }
            }
            break;
            case "search":
                // The trimmed keyword is saved to the search history before the reply is parsed.
                BaseUtil.addSearchRecordList(this,etSearch.getText().toString().trim());
                searchB = new Gson().fromJson(response.toString(), SearchB.class);
                // The type is cleared so that later keyboard searches are sent without it.
                type=null;
                list.addAll(searchB.getData());
                // The list was cleared before this search, so the size equals this reply's item
                // count. Zero shows the no-data panel instead of the list.
                if (list.size() == 0) {
                    rlNoData.setVisibility(View.VISIBLE);
                    xrvSearch.setVisibility(View.GONE);
                } else {
                    rlNoData.setVisibility(View.GONE);
                    xrvSearch.setVisibility(View.VISIBLE);
                }
                initAdapter();
                break;
            case "InsertGrab":
                GrabB grabB=new Gson().fromJson(response.toString(),GrabB.class);
                // Only state 0 shows the result dialog; any other state produces no visible
                // response.
                if (grabB.getState()==0){
                    // The dialog shows the grabbed question's HTML title. Its cancel button and
                    // background both dismiss it.
                    View view = DialogUtil.dialog(this, R.layout.dialog_check_clipboard, true,-1,-1);
                    ((TextView)view.findViewById(R.id.tv_title)).setText("精确搜索结果");
                    ((TextView)view.findViewById(R.id.tv_search)).setText("查看");
                    ((EditText) view.findViewById(R.id.tv_content)).setText(Html.fromHtml(grabB.getData().getTitle()));
                    view.findViewById(R.id.tv_cancel).setOnClickListener(v -> DialogUtil.dismiss());
                    view.findViewById(R.id.ll_bg).setOnClickListener(v -> DialogUtil.dismiss());
                    // "查看" opens that question's detail page with the grab reply's tid, random and
                    // eid, then closes the dialog.
                    view.findViewById(R.id.tv_search).setOnClickListener(v -> {
                        Intent intent = new Intent(this, QuestionDetailA.class);
                        intent.putExtra("tid", grabB.getData().getTid());
                        intent.putExtra("random", grabB.getData().getRandom());
                        intent.putExtra("eid", grabB.getData().getEid());
                        intent.putExtra("title","考试试题");
                        intent.putExtra("ExplainType", "2");
                        startActivityIntent(intent);

                        DialogUtil.dismiss();
                    });
                }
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
