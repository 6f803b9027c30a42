/*
 * Shows the error types as check boxes, lets the user tick any number of them and type a
 * description, then posts the report for the ids passed in the intent and closes when the reply
 * arrives. initView builds the bean list once from the app-wide type list. The check boxes write
 * their state straight into those beans, and submit later reads it from there. The server's reply
 * comes back through dataSuccess under the "jiucuo" tag.
 */
package com.xy.NetKao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.HttpParams;
import com.xy.NetKao.MyApplication;
import com.xy.NetKao.R;
import com.xy.NetKao.base.BaseActivity;
import com.xy.NetKao.bean.ErrorCorrectionB;
import com.xy.NetKao.common.CustomProgressDialog;
import com.xy.NetKao.common.Define;
import com.xy.NetKao.common.SpaceItemDecoration;
import com.xy.NetKao.common.XrvAdapter;
import com.xy.NetKao.common.XrvViewHolder;
import com.xy.NetKao.net.OkgoActUtils;
import com.xy.NetKao.util.BaseUtil;
import com.xy.NetKao.util.SetLightStausBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 纠错: reports an error in the question given by the "id" (tid) and "eid" extras. The types come
 * from MyApplication.publicClass.getJiucuo().
 */
public class QuestionErrorCorrectionA extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.xrv_error_type)
    XRecyclerView xrvErrorType;
    @BindView(R.id.et_content)
    EditText etContent;

    /**
     * One bean per error type, in the order of the source list. The selected flag is the only part
     * that changes, and submit reads it back.
     */
    List<ErrorCorrectionB> list = new ArrayList<>();
    /**
     * Read from the "id" and "eid" extras in onCreate. A missing extra leaves 0, and that 0 is
     * sent as is.
     */
    int tid, eid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_error_correction);
        ButterKnife.bind(this);
        tid = getIntent().getIntExtra("id", 0);
        eid = getIntent().getIntExtra("eid", 0);
        initView();
    }

    private void initView() {
        SetLightStausBarUtil.initStatusBar(this, getResources().getColor(R.color.blue3));
        tvTitle.setText("纠错");
        xrvErrorType.setLayoutManager(BaseUtil.getRecyclerLayoutManager(false, 3));
        // Refresh and load-more are switched off because the list is filled once from local data
        // and never reloaded.
        xrvErrorType.setPullRefreshEnabled(false);
        xrvErrorType.setLoadingMoreEnabled(false);
        xrvErrorType.addItemDecoration(new SpaceItemDecoration(15, 3));
        // Every type starts unselected, so a fresh screen submits nothing until the user ticks at
        // least one box.
        for (String type : MyApplication.publicClass.getJiucuo()) {
            list.add(new ErrorCorrectionB(type, false));
        }
        xrvErrorType.setAdapter(new XrvAdapter<ErrorCorrectionB>(R.layout.item_error_correction_rv, this, list) {
            @Override
            public void onBindViewHolder(XrvViewHolder holder, int position) {
                CheckBox checkBox = holder.getView(R.id.cb_err_correction);
                checkBox.setText(list.get(position).getContent());
                // The listener is removed before setChecked because a recycled check box still
                // carries the listener of the row it showed before. Left in place, that listener
                // would write this row's state into the earlier row's bean.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(list.get(position).isSelected());
                // Captures this bind's position, so a toggle updates the bean of the row the
                // holder currently shows.
                checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> list.get(position).setSelected(isChecked));
            }

            @Override
            public void bind(XrvViewHolder holder, int position) {

            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back closes the screen without sending anything.
                finish();
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    /**
     * Needs at least one type and some text. The types are sent joined with a trailing comma,
     * e.g. "A,B,".
     */
    private void submit() {
        StringBuilder type = new StringBuilder();
        for (ErrorCorrectionB bean : list) {
            if (bean.isSelected()) type.append(bean.getContent()).append(",");
        }
        // With nothing ticked the builder stays empty: for example, none of three boxes checked
        // gives length 0, and no request is made.
        if (type.length() == 0) {
            showToast("请选择您的纠错类型");
            return;
        }
        // Because of the trim, text that is only spaces counts as empty; the trimmed text is also
        // what gets sent.
        if (etContent.getText().toString().trim().isEmpty()) {
            showToast("请输入纠错内容");
            return;
        }
        String url = Define.URL + "/appcode/jiucuo.ashx";
        HttpParams params = new HttpParams();
        // Expects a logged-in user, since the token is read from getLoginUser() without a null
        // check.
        params.put("token", MyApplication.getLoginUser().getToken());
        params.put("tid", tid);
        params.put("eid", eid);
        params.put("type", type.toString());
        params.put("content", etContent.getText().toString().trim());
        OkgoActUtils.postNormal(this, url, params, "jiucuo", true);
    }

    @Override
    public void dataSuccess(JSONObject jsonObject, String tag) {
        switch (tag) {
            case "jiucuo":
                try {
                    showToast(jsonObject.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Closes after any reply on this tag, even when "message" is missing and only a
                // stack trace is printed.
                finish();
                break;
        }
    }

    /**
     * Left empty, so the activity itself does nothing extra when the progress dialog for a request
     * closes.
     */
    @Override
    public void closeDismiss(CustomProgressDialog dialog, String tag, boolean isShow) {

    }

    @Override
    public void loadControlExceptionDismiss(CustomProgressDialog dialog, String tag, boolean isShow) {

    }
}
