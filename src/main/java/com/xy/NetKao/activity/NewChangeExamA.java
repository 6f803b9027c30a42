/*
 * Lets the user pick an exam from a two-pane list and saves the choice on the server. On create it
 * builds the views, posts the "ChangeExam" request and attaches an empty left adapter. The reply
 * comes back through dataSuccess, which fills leftList, marks the first category selected and
 * refreshes that adapter. Binding the selected left row installs a new right adapter with that
 * category's exams, and tapping an exam posts "UpdateExamID". That second reply rewrites the
 * logged-in user's token, eid and exam name, stores them and finishes with RESULT_OK.
 */
package com.xy.NetKao.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.HttpParams;
import com.xy.NetKao.MainActivity;
import com.xy.NetKao.MyApplication;
import com.xy.NetKao.R;
import com.xy.NetKao.base.BaseActivity;
import com.xy.NetKao.bean.ChangeExamB;
import com.xy.NetKao.bean.LoginB;
import com.xy.NetKao.bean.UpdateExamB;
import com.xy.NetKao.common.CustomProgressDialog;
import com.xy.NetKao.common.Define;
import com.xy.NetKao.common.SpaceItemDecoration;
import com.xy.NetKao.common.XrvAdapter;
import com.xy.NetKao.common.XrvViewHolder;
import com.xy.NetKao.net.OkgoActUtils;
import com.xy.NetKao.util.BaseUtil;
import com.xy.NetKao.util.SPUtils;
import com.xy.NetKao.util.SetLightStausBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NewChangeExamA extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.xrv_left)
    XRecyclerView xrvLeft;
    @BindView(R.id.xrv_right)
    XRecyclerView xrvRight;
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.ll_right)
    LinearLayout llRight;

    /**
     * leftAdapter is created once in initAdapter and then reused, while rightAdapter is replaced
     * each time a selected category row is bound.
     */
    XrvAdapter leftAdapter;
    XrvAdapter rightAdapter;
    /**
     * Categories from the "ChangeExam" reply; the entry with isSelected true decides which exams
     * the right list shows.
     */
    List<ChangeExamB.DataBean> leftList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_change_exam);
        ButterKnife.bind(this);
        // initView must run first so both lists have their layout managers before initAdapter
        // attaches the left adapter; the reply to initData returns through dataSuccess, which
        // calls initAdapter again.
        initView();
        initData();
        initAdapter();
    }

    private void initData() {
        String url = Define.URL_TIKU + "/appcode_tiku/Examination.ashx";
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", MyApplication.getLoginUser().getToken());
        // The "ChangeExam" tag is what dataSuccess switches on to handle this reply.
        OkgoActUtils.postNormal(this, url, httpParams, "ChangeExam", true);
    }

    private void initAdapter() {
        // The first call, from onCreate with leftList still empty, builds and attaches the
        // adapter; later calls only refresh it after leftList has changed.
        if (leftAdapter == null) {
            leftAdapter = new XrvAdapter<ChangeExamB.DataBean>(R.layout.item_left_change_exam_xrv, this, leftList) {
                @Override
                public void onBindViewHolder(final XrvViewHolder holder, final int position) {

                    // A selected row gets a grey F5F5F5 background with blue 1890FF text; other
                    // rows are white with dark grey 333333 text.
                    holder.getView(R.id.tv_name).setBackgroundColor(Color.parseColor(leftList.get(position).isSelected() ? "#F5F5F5" : "#FFFFFF" ) );

                    ((TextView) holder.getView(R.id.tv_name)).setTextColor(Color.parseColor(leftList.get(position).isSelected() ? "#1890FF" : "#333333" ) );

                    holder.setText(R.id.tv_name, leftList.get(position).getClassName());
                    // Whenever the selected row is bound, its exams replace the right adapter, so
                    // each rebind of that row builds a new right adapter.
                    if (leftList.get(position).isSelected()) {
                        initRightAdapter(leftList.get(position).getExamination());
                    }
                    // The captured position becomes the new selection, and clearing every other
                    // flag leaves one category selected. The full refresh rebinds the rows, so the
                    // newly selected one repopulates the right list.
                    holder.itemView.setOnClickListener(v -> {
                        for (int i = 0; i < leftList.size(); i++) {
                            leftList.get(i).setSelected(i == position);
                        }
                        leftAdapter.notifyDataSetChanged();
                    });

                }

                @Override
                public void bind(XrvViewHolder holder, int position) {

                }
            };
            xrvLeft.setAdapter(leftAdapter);
        } else {
            leftAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Installs a new adapter over the chosen category's exam list and drops the previous right
     * adapter.
     */
    private void initRightAdapter(List<ChangeExamB.DataBean.ExaminationBean> list) {
        rightAdapter = new XrvAdapter<ChangeExamB.DataBean.ExaminationBean>(R.layout.item_right_change_exam_xrv, this, list) {
            @Override
            public void onBindViewHolder(final XrvViewHolder holder, final int position) {
                // The vip icon is shown only for exams marked as purchased.
                holder.getView(R.id.iv_vip).setVisibility(list.get(position).isPurchased() ? View.VISIBLE : View.GONE);
                holder.setText(R.id.tv_content, list.get(position).getExamname());

                holder.itemView.setOnClickListener(v -> {
                    // Picking an exam sends its eid straight to the server; the screen changes
                    // only after the "UpdateExamID" reply arrives.
                    updateExamId(list.get(position).getEid());
                });
            }

            @Override
            public void bind(XrvViewHolder holder, int position) {

            }
        };
        xrvRight.setAdapter(rightAdapter);
    }

    /**
     * Posts to Define.URL, not to Define.URL_TIKU as initData does; the reply is handled under the
     * "UpdateExamID" tag.
     */
    private void updateExamId(int eid) {
        String url = Define.URL + "/appcode_tiku/user/UpdateExamID.ashx";
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", MyApplication.getLoginUser().getToken());
        httpParams.put("eid", eid);
        OkgoActUtils.postNormal(this, url, httpParams, "UpdateExamID", true);
    }

    private void initView() {
        llRight.setVisibility(View.GONE);
        tvChange.setVisibility(View.GONE);

        // An eid of 0 or -1 means no exam has been chosen yet; the back button is hidden then, so
        // the user has to pick one.
        ivBack.setVisibility(MyApplication.getLoginUser().getEid() > 0 ? View.VISIBLE : View.GONE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("选择考试");
        SetLightStausBarUtil.initStatusBar(this, getResources().getColor(R.color.blue3));


        // All categories arrive in the single "ChangeExam" reply, so the left list is a plain
        // vertical list with pull-to-refresh and load-more switched off.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyApplication.mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrvLeft.setLayoutManager(linearLayoutManager);
        xrvLeft.setPullRefreshEnabled(false);
        xrvLeft.setLoadingMoreEnabled(false);

        // The item decoration is added once here rather than on each adapter swap, so the spacing
        // does not stack when rightAdapter is replaced.
        xrvRight.setLayoutManager(BaseUtil.getRecyclerLayoutManager(false, 2));
        xrvRight.setPullRefreshEnabled(false);
        xrvRight.setLoadingMoreEnabled(false);
        xrvRight.addItemDecoration(new SpaceItemDecoration(50, 2));
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while eid is 0 or -1, so a user with no exam cannot leave without choosing.
        if (MyApplication.getLoginUser().getEid() > 0) {
            super.onBackPressed();
        }
    }


    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            // Closes without the eid check in onBackPressed; the button is visible only when eid
            // is above 0, as set in initView.
            finish();
        }
    }


    @Override
    public void closeDismiss(CustomProgressDialog dialog, String tag, boolean isShow) {

    }

    @Override
    public void loadControlExceptionDismiss(CustomProgressDialog dialog, String tag, boolean isShow) {

    }

    @Override
    public void dataSuccess(JSONObject jsonObject, String tag) {
        Gson gson = new Gson();
        switch (tag) {
            case "ChangeExam":
                // addAll appends to leftList. With a non-empty result, the first category starts
                // selected, so its exams appear on the right once initAdapter refreshes the left
                // list.
                ChangeExamB changeExamB = gson.fromJson(jsonObject.toString(), ChangeExamB.class);
                leftList.addAll(changeExamB.getData());
                if (!leftList.isEmpty()) {
                    leftList.get(0).setSelected(true);
                }
                initAdapter();
                break;

            case "UpdateExamID":
                UpdateExamB updateExamB = gson.fromJson(jsonObject.toString(), UpdateExamB.class);
                // Updates the shared login user in place so later getLoginUser calls see the new
                // token and eid, then stores the object through SPUtils under "userBean".
                LoginB.DataBean dataBean = MyApplication.getLoginUser();
                dataBean.setToken(updateExamB.getData().getToken());
                dataBean.setEid(updateExamB.getData().getEid());
                dataBean.setExamName(updateExamB.getData().getExamName());
                SPUtils.putObject(MyApplication.mContext, "userBean", dataBean);
                // The exercise tab reloads for the new exam when it is next shown.
                SPUtils.putBoolean(this, "isRefresh", true);

                // The intent only carries the new exam name as "name" back to the activity that
                // started this one for a result; finish then delivers it.
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("name",updateExamB.getData().getExamName());
                setResult(RESULT_OK, intent);
                finish();

                break;

            default:


                break;

        }
    }



}
