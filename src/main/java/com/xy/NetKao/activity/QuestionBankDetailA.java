/*
 * Shows one paper from the question bank. onCreate reads eid, id and random from the intent and
 * posts them to Shijuancontent. dataSuccess parses the reply with Gson into detailB and fills the
 * text views. Each of the three action buttons first needs a logged-in user (otherwise LoginA
 * opens) and a loaded detailB (otherwise nothing happens). It then opens the question list, the
 * analysis view or the answering view if the paper is bought, or PayA with the paper id if it is
 * not.
 */
package com.xy.NetKao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.xy.NetKao.MyApplication;
import com.xy.NetKao.R;
import com.xy.NetKao.base.BaseActivity;
import com.xy.NetKao.bean.QuestionBankDetailB;
import com.xy.NetKao.common.CustomProgressDialog;
import com.xy.NetKao.common.Define;
import com.xy.NetKao.net.OkgoActUtils;
import com.xy.NetKao.util.SetLightStausBarUtil;

import org.json.JSONObject;

public class QuestionBankDetailA extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_detail_title)
    TextView tvDetailTitle;
    @BindView(R.id.tv_detail_num)
    TextView tvNum;
    @BindView(R.id.tv_detail_price)
    TextView tvPrice;
    @BindView(R.id.tv_detail_time)
    TextView tvTime;
    @BindView(R.id.tv_detail_content)
    TextView tvContent;

    /**
     * Null until the Shijuancontent reply is parsed. onClick tests it before reading the purchase
     * state, so taps made before the reply arrives do nothing.
     */
    QuestionBankDetailB detailB;

    /**
     * -1 when the extra is absent; initData then sends the app-wide eid instead.
     */
    int eid;
    /**
     * Paper id sent to the server and passed on as sid to every follow-up screen; it is -1 if the
     * extra is absent.
     */
    int id;
    String random;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_bank_detail);
        // Binding must precede initView and any reply reaching setView, since both write to the
        // bound views.
        ButterKnife.bind(this);
        eid = getIntent().getIntExtra("eid",-1);
        id = getIntent().getIntExtra("id",-1);
        random = getIntent().getStringExtra("random");
        initView();
        initData();
    }

    private void initData() {
        String url = Define.URL + "/appcode/Shijuancontent.ashx";
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("random", random);
        params.put("code", "YOUR_APP_CODE");
        // The token is added only for a logged-in user; otherwise the request goes without it.
        if (MyApplication.getLoginUser() != null){
            params.put("token", MyApplication.getLoginUser().getToken());
        }
        // An eid extra of 5 sends 5, while a missing extra (-1) sends MyApplication.getEid().
        params.put("eid", eid == -1 ? MyApplication.getEid() : eid);
        OkgoActUtils.postNormal(this,url, params,"Shijuancontent", true);
    }

    private void initView() {
        SetLightStausBarUtil.initStatusBar(this, getResources().getColor(R.color.blue3));
        tvTitle.setText("精品题库");
        ivBack.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.iv_back, R.id.tv_check_question, R.id.tv_look_question, R.id.tv_do_question})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The same three-step gate (login, loaded detail, bought) guards all three buttons;
            // only the target screen and extras differ.
            case R.id.tv_check_question://查看试题
                if (MyApplication.getLoginUser() == null){
                    startActivityMethod(LoginA.class);
                    return;
                }
                if (detailB == null) return;

                if (detailB.getData().isBuy()){
                    intent = new Intent(this, CheckQuestionListA.class);
                    intent.putExtra("eid",detailB.getData().getEid());
                    intent.putExtra("sid",id);
                    intent.putExtra("title",detailB.getData().getTitle());
                    startActivityIntent(intent);
                }else {
                    // The payment screen receives only the paper id, not the title or eid.
                    intent = new Intent(this, PayA.class);
                    intent.putExtra("sid",id);
                    startActivityIntent(intent);
                }
                break;
            case R.id.tv_look_question://查看解析
                if (MyApplication.getLoginUser() == null){
                    startActivityMethod(LoginA.class);
                    return;
                }
                if (detailB == null) return;

                if (detailB.getData().isBuy()){
                    // Analysis mode and answering mode open the same DoQuestionA with identical
                    // extras; only the PageState value differs.
                    intent = new Intent(this, DoQuestionA.class);
                    intent.putExtra("sid",id);
                    intent.putExtra("PageState", DoQuestionA.LOOK_QUESTION);
                    intent.putExtra("title",detailB.getData().getTitle());
                    intent.putExtra("menu",detailB.getData().getMenu());
                    intent.putExtra("eid",detailB.getData().getEid());
                    startActivityIntent(intent);
                }else {
                    intent = new Intent(this, PayA.class);
                    intent.putExtra("sid",id);
                    startActivityIntent(intent);
                }
                break;
            case R.id.tv_do_question://做试题
                if (MyApplication.getLoginUser() == null){
                    startActivityMethod(LoginA.class);
                    return;
                }
                if (detailB == null) return;

                if (detailB.getData().isBuy()){
                    intent = new Intent(this, DoQuestionA.class);
                    intent.putExtra("sid", id);
                    intent.putExtra("PageState", DoQuestionA.DO_QUESTION);
                    intent.putExtra("title",detailB.getData().getTitle());
                    intent.putExtra("menu",detailB.getData().getMenu());
                    intent.putExtra("eid",detailB.getData().getEid());
                    startActivityIntent(intent);
                }else {
                    intent = new Intent(this, PayA.class);
                    intent.putExtra("sid",id);
                    startActivityIntent(intent);
                }

                break;
        }
    }

    @Override
    public void dataSuccess(JSONObject res, String tag) {
        switch (tag){
            case "Shijuancontent"://试卷内容
                // The whole parsed object is kept so onClick can later read isBuy, eid, title and
                // menu from it.
                detailB = new Gson().fromJson(res.toString(),QuestionBankDetailB.class);
                QuestionBankDetailB.DataBean dataBean = detailB.getData();
                setView(dataBean);
                break;
        }
    }

    private void setView(QuestionBankDetailB.DataBean data) {
        tvDetailTitle.setText(data.getTitle());
        // Appending "" makes setText take a string rather than the int overload, which would treat
        // the number as a resource id; 30 becomes "30".
        tvNum.setText(data.getNumber()+"");
        tvPrice.setText(data.getPrice()+"");
        tvTime.setText(data.getTime());
        tvContent.setText(data.getInfo());
    }

    @Override
    public void closeDismiss(CustomProgressDialog dialog, String tag, boolean isShow) {

    }

    @Override
    public void loadControlExceptionDismiss(CustomProgressDialog dialog, String tag, boolean isShow) {

    }
}
