/*
 * Lets the user pick an exam. It posts a request for the exam catalogue, turns the reply into a
 * list of groups, and shows each group as a row holding a three-column grid of exam names. A group
 * shows only its first shownumber exams until its expand control flips the group's isAn flag, and
 * the child grid reads that flag back on every rebind. Tapping an exam stores its id and name in
 * MyApplication; when a user is logged in, it also posts the new id to the server, and the reply
 * refreshes the saved token. While no exam is chosen (eid -1) the back arrow is hidden and the
 * back key is consumed, so picking an exam is the only way to leave.
 */
package com.xy.NetKao.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.HttpParams;
import com.xy.NetKao.MyApplication;
import com.xy.NetKao.R;
import com.xy.NetKao.base.BaseActivity;
import com.xy.NetKao.bean.ClassificationB;
import com.xy.NetKao.bean.LoginB;
import com.xy.NetKao.common.CustomProgressDialog;
import com.xy.NetKao.common.Define;
import com.xy.NetKao.common.XrvAdapter;
import com.xy.NetKao.common.XrvViewHolder;
import com.xy.NetKao.net.OkgoActUtils;
import com.xy.NetKao.util.DensityUtil;
import com.xy.NetKao.util.SPUtils;
import com.xy.NetKao.util.SetLightStausBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择考试界面
 */

public class ChangeExamA extends BaseActivity {
    /**
     * Exam groups from the latest Examination reply. dataSuccess replaces this reference, and the
     * child grids read it by index at bind time.
     */
    List<ClassificationB.DataBean> list = new ArrayList<>();
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.xrv_do_question)
    XRecyclerView xRecyclerView;
    /**
     * Outer adapter over the groups, rebuilt on each Examination reply.
     */
    XrvAdapter adapter;
    /**
     * Reassigned for every group row that is bound, so it refers only to the grid adapter of the
     * row bound most recently.
     */
    XrvAdapter childAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_exam);
        ButterKnife.bind(this);
        // initData only sends the request. Rows appear later, when dataSuccess handles the
        // Examination reply and calls initAdapter.
        initData();
        initView();
    }

    private void initView() {
        tvTitle.setText("选择考试");
        // The back arrow is hidden while no exam is chosen, which matches onKeyDown swallowing the
        // back key in that state.
        ivBack.setVisibility(MyApplication.getEid()==-1?View.GONE:View.VISIBLE);
        //设置状态栏沉浸
        SetLightStausBarUtil.initStatusBar(this, getResources().getColor(R.color.blue3));

        xRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(false);
        // Pull-to-refresh posts the catalogue request again; the reply rebuilds the adapter and
        // collapses every group. Loading more is off, so onLoadMore stays empty.
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                initData();
                xRecyclerView.refreshComplete();
            }

            @Override
            public void onLoadMore() {

            }
        });

    }

    private void initAdapter() {
        // bind is left empty because onBindViewHolder is overridden directly to fill each group
        // row.
        adapter = new XrvAdapter<ClassificationB.DataBean>(R.layout.topic_group_item, this, list) {
            @Override
            public void bind(XrvViewHolder holder, int position) {

            }

            @Override
            public void onBindViewHolder(XrvViewHolder holder, int position) {
                ClassificationB.DataBean dataBean = list.get(position);
                Glide.with(ChangeExamA.this).load(dataBean.getIcon()).into((ImageView) holder.getView(R.id.Topic_Group_ImageView));
                holder.setText(R.id.Topic_Group_TextView, dataBean.getClassName());
                // The expand control is needed only when a group has more exams than it shows
                // collapsed. With 8 exams and shownumber 6 it is visible; with 6 and 6 it is
                // hidden.
                if (dataBean.getExamination().size() <= dataBean.getShownumber()) {
                    holder.getView(R.id.Topic_Group_All).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.Topic_Group_All).setVisibility(View.VISIBLE);
                }
                // Flips the group's expanded flag and redraws every row, so the child grid rebinds
                // and reads the new flag.
                holder.getView(R.id.Topic_Group_All).setOnClickListener(v -> {
                    dataBean.setAn(!dataBean.isAn());
                    adapter.notifyDataSetChanged();
                });
                setChildRecyclerView((XRecyclerView) holder.getView(R.id.Topic_Group_RecyclerView),
                        position,dataBean.getExamination(),dataBean.getShownumber());

            }
        };
        xRecyclerView.setAdapter(adapter);
    }

    /**
     * index is the group's position in list and is used to look up its expanded flag; ShowNumber
     * caps how many exams show while the group is collapsed.
     */
    private void setChildRecyclerView(XRecyclerView childRecyclerView, int index, List<ClassificationB.DataBean.ExaminationBean> examinationBeans,
                                      int ShowNumber) {
        childAdapter = new XrvAdapter<ClassificationB.DataBean.ExaminationBean>(R.layout.topic_grouprecycler_item, this, examinationBeans) {
            @Override
            public void bind(XrvViewHolder holder, int position) {
            }

            @Override
            public void onBindViewHolder(XrvViewHolder holder, int position) {
                ClassificationB.DataBean.ExaminationBean examinationBean = examinationBeans.get(position);
                holder.setText(R.id.Topic_RecyclerView_TextView,examinationBean.getExamname());
                // Expanded: every exam cell is shown 45dp high with 5dp margins above and below,
                // whatever its position.
                if (list.get(index).isAn()) {
                    holder.getView(R.id.Topic_RecyclerView_Layout).setVisibility(View.VISIBLE);
                    RecyclerView.LayoutParams ansLayoutParams = (RecyclerView.LayoutParams) holder.getView(R.id.Topic_RecyclerView_Layout).getLayoutParams();
                    ansLayoutParams.bottomMargin = DensityUtil.dip2px(5);
                    ansLayoutParams.topMargin = DensityUtil.dip2px(5);
                    ansLayoutParams.height = DensityUtil.dip2px(45);
                    ansLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    holder.getView(R.id.Topic_RecyclerView_Layout).setLayoutParams(ansLayoutParams);
                }else {
                    // Collapsed: only positions below ShowNumber show. With ShowNumber 6,
                    // positions 0 to 5 show and 6 onward are hidden.
                    if (position < ShowNumber) {
                        holder.getView(R.id.Topic_RecyclerView_Layout).setVisibility(View.VISIBLE);
                        RecyclerView.LayoutParams ansLayoutParams = (RecyclerView.LayoutParams) holder.getView(R.id.Topic_RecyclerView_Layout).getLayoutParams();
                        ansLayoutParams.bottomMargin = DensityUtil.dip2px(5);
                        ansLayoutParams.topMargin = DensityUtil.dip2px(5);
                        ansLayoutParams.height = DensityUtil.dip2px(45);
                        ansLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        holder.getView(R.id.Topic_RecyclerView_Layout).setLayoutParams(ansLayoutParams);
                    } else {
                        // Besides GONE, the margins and size are zeroed so the hidden cell takes
                        // no space in the grid. The branches above restore real sizes when a
                        // recycled view is shown again.
                        holder.getView(R.id.Topic_RecyclerView_Layout).setVisibility(View.GONE);
                        RecyclerView.LayoutParams ansLayoutParams = (RecyclerView.LayoutParams) holder.getView(R.id.Topic_RecyclerView_Layout).getLayoutParams();
                        ansLayoutParams.bottomMargin = 0;
                        ansLayoutParams.topMargin = 0;
                        ansLayoutParams.height = 0;
                        ansLayoutParams.width = 0;
                        holder.getView(R.id.Topic_RecyclerView_Layout).setLayoutParams(ansLayoutParams);
                    }
                }
                // The id is stored first, so MyApplication.getEid is no longer -1 and the screen
                // can close. The server update and the change to the user bean happen only for a
                // logged-in user.
                holder.itemView.setOnClickListener(v -> {
                    MyApplication.setEid(examinationBean.getEid());
                    if(MyApplication.getLoginUser() != null){
                        LoginB.DataBean userBean = MyApplication.getLoginUser();
                        userBean.setEid(examinationBean.getEid());
                        MyApplication.setLoginUser(userBean);
                        updateExamId(examinationBean.getEid());
                    }
                    // dataSuccess reads this value back when the UpdateExamID reply arrives.
                    MyApplication.setExamName(examinationBean.getExamname());
                    finish();
                });
            }
        };
        // Three exam names per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // The nested grid has refresh and load-more turned off, so only the outer list responds to
        // a pull.
        childRecyclerView.setPullRefreshEnabled(false);
        childRecyclerView.setLoadingMoreEnabled(false);
        childRecyclerView.setLayoutManager(layoutManager);
        childRecyclerView.setAdapter(childAdapter);
    }

    /**
     * Posts the token and the new exam id; the reply comes back under the UpdateExamID tag. It
     * expects a logged-in user, since the token is read from getLoginUser without a null check.
     */
    private void updateExamId(int eid) {
        String url = Define.URL+"/appcode/user/UpdateExamID.ashx";
        HttpParams params = new HttpParams();
        params.put("token",MyApplication.getLoginUser().getToken());
        params.put("eid",eid);
        OkgoActUtils.postNormal(this,url,params,"UpdateExamID",false);

    }

    /**
     * Asks for the full exam catalogue with no parameters; the reply is handled under the
     * Examination tag.
     */
    private void initData() {
        String url = Define.URL + "/appcode/Examination.ashx";
        HttpParams params = new HttpParams();
        OkgoActUtils.postNormal(this, url, params, "Examination", false);
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Left empty: this screen takes no extra step on these dialog callbacks.
     */
    @Override
    public void closeDismiss(CustomProgressDialog dialog, String tag, boolean isShow) {

    }

    @Override
    public void loadControlExceptionDismiss(CustomProgressDialog dialog, String tag,
                                            boolean isShow) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed (true) only while no exam is chosen; otherwise super handles it and
        // the screen closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //如果没有选择考试不让回退
            return MyApplication.getEid()==-1 || super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void dataSuccess(JSONObject jsonObject, String tag) {
        switch (tag) {
            case "Examination":
                // Gson maps the whole reply onto ClassificationB, and its data list becomes the
                // new list.
                ClassificationB classificationB = new Gson().fromJson(jsonObject.toString(), ClassificationB.class);
                list = classificationB.getData();
                // Every group starts collapsed, including after a pull-to-refresh.
                for (ClassificationB.DataBean bean : list) {
                    bean.setAn(false);
                }
                initAdapter();
                break;
            case "UpdateExamID":
                LoginB.DataBean userBean = MyApplication.getLoginUser();
                try {
                    // The server returns a fresh token in data.token, which replaces the token
                    // held in the user bean.
                    userBean.setToken(jsonObject.getJSONObject("data").getString("token"));
                    // The user bean takes the name of the exam just chosen (set with setExamName).
                    userBean.setExamName(MyApplication.getExamName());
                    // Saves the updated bean and the exam name. If the token lookup throws,
                    // neither is saved.
                    SPUtils.putObject(MyApplication.mContext, "userBean", userBean);
                    SPUtils.putString(MyApplication.mContext, "setExamName", userBean.getExamName());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
        }
    }

}
