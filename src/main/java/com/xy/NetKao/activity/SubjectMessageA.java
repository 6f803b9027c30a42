/*
 * Loads the top-level chapters for the current exam and lists them with question counts and
 * progress bars; pull-to-refresh reloads them. Tapping a chapter sends a logged-out user to
 * LoginA, and otherwise asks the server to create that chapter's practice. If the reply reports an
 * earlier record, the user chooses between resuming and, after a second confirmation, clearing it.
 * Each path that goes on ends in openExam. Every server reply arrives through dataSuccess and is
 * told apart by its tag.
 */
package com.xy.NetKao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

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
import com.xy.NetKao.bean.ChapterListB;
import com.xy.NetKao.bean.CreateExamB;
import com.xy.NetKao.common.CustomProgressDialog;
import com.xy.NetKao.common.Define;
import com.xy.NetKao.common.XrvAdapter;
import com.xy.NetKao.common.XrvViewHolder;
import com.xy.NetKao.net.OkgoActUtils;
import com.xy.NetKao.util.DialogUtil;
import com.xy.NetKao.util.SetLightStausBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 专业信息: the chapters of the current exam. Tapping one creates (or resumes) its practice and
 * opens ChooseOneQuestionA in CHAPTER mode.
 */
public class SubjectMessageA extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.xrv_chapter)
    XRecyclerView xrvChapter;

    /**
     * Filled in place by dataSuccess. The adapter is built around this same instance, so it must
     * be cleared and refilled, never reassigned.
     */
    List<ChapterListB.DataBean.DataListBean> list = new ArrayList<>();
    /**
     * Null until the first chapter list arrives; initAdapter creates it once and afterwards only
     * notifies it.
     */
    XrvAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_message);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        SetLightStausBarUtil.initStatusBar(this, getResources().getColor(R.color.blue3));
        tvTitle.setText("专业信息");
        LinearLayoutManager manager = new LinearLayoutManager(MyApplication.mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        xrvChapter.setLayoutManager(manager);
        // initData asks for no pages, so load-more is switched off.
        xrvChapter.setLoadingMoreEnabled(false);
        xrvChapter.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                initData();
                // refreshComplete runs right after the request is sent, so the pull indicator
                // stops before the new chapters arrive; the list updates later in dataSuccess.
                xrvChapter.refreshComplete();
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    /**
     * Top level of the chapter tree (did, xid and zsddid 0). The exam is the logged-in user's,
     * which exam switching keeps current, else the stored eid.
     */
    private void initData() {
        String url = Define.URL + "/appcode/exam/Special.ashx";
        HttpParams params = new HttpParams();
        params.put("eid", MyApplication.getLoginUser() == null ? MyApplication.getEid() : MyApplication.getLoginUser().getEid());
        params.put("code", "YOUR_APP_CODE");
        // A logged-out user sends an empty token, so the chapter list can still be shown before
        // login.
        params.put("token", MyApplication.getLoginUser() == null ? "" : MyApplication.getLoginUser().getToken());
        params.put("did", 0);
        params.put("xid", 0);
        params.put("zsddid", 0);
        OkgoActUtils.postNormal(this, url, params, "ChapterList", true);
    }

    private void initAdapter() {
        // The first reply creates and attaches the adapter. Later replies, such as from a refresh,
        // only call notifyDataSetChanged on the same list.
        if (adapter == null) {
            adapter = new XrvAdapter<ChapterListB.DataBean.DataListBean>(R.layout.item_node_first, this, list) {
                @Override
                public void onBindViewHolder(XrvViewHolder holder, int position) {
                    ChapterListB.DataBean.DataListBean bean = list.get(position);
                    holder.setText(R.id.title, bean.getName());
                    // Below, a speed other than "-1" is parsed as a double and truncated, for
                    // example "62.8" becomes 62. A non-numeric value throws NumberFormatException
                    // while the row is being bound.
                    holder.setText(R.id.tv_progress, bean.getQuestions() + "题");
                    // A speed of "-1" hides the bar; otherwise it is a percentage.
                    if ("-1".equals(bean.getSpeed())) {
                        holder.getView(R.id.pb_chapter).setVisibility(View.GONE);
                    } else {
                        ((ProgressBar) holder.getView(R.id.pb_chapter)).setProgress((int) Double.parseDouble(bean.getSpeed()));
                    }
                    Glide.with(MyApplication.mContext).load(bean.getImg()).into((ImageView) holder.getView(R.id.iv_icon));
                    holder.getView(R.id.iv).setVisibility(View.GONE);
                    // The login check runs at tap time, so a user who logs in through LoginA and
                    // returns can tap again without reloading the list.
                    holder.itemView.setOnClickListener(v -> {
                        if (MyApplication.getLoginUser() == null) {
                            startActivityMethod(LoginA.class);
                        } else {
                            // The chapter's did is sent as objectID, together with its menu value.
                            createExam(bean.getDid(), bean.getMenu());
                        }
                    });
                }

                @Override
                public void bind(XrvViewHolder holder, int position) {

                }
            };
            xrvChapter.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The false flag differs from the other requests here, which pass true. The reply comes back
     * under "CreateExam".
     */
    private void createExam(int id, int menu) {
        String url = Define.URL_TIKU + "/appcode_tiku/exam/CreateExam.ashx";
        HttpParams params = new HttpParams();
        params.put("menu", menu);
        params.put("objectID", id);
        params.put("token", MyApplication.getLoginUser().getToken());
        OkgoActUtils.postNormal(this, url, params, "CreateExam", false);
    }

    /**
     * Shows the page reached last time. Confirm opens the practice as it is; cancel leads to
     * clearDialog instead of just closing.
     */
    private void dialog(CreateExamB createExamB) {
        View view = DialogUtil.dialog(this, R.layout.dialog_base, true);
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText("做题记录");
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_content.setText("您上次做到了第" + createExamB.getData().getPage() + "题,请问是否继续？");
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            DialogUtil.dismiss();
            clearDialog(createExamB);
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            DialogUtil.dismiss();
            openExam(createExamB);
        });
    }

    /**
     * A second confirmation before the record is wiped. Cancelling here only dismisses, so nothing
     * opens and the user stays on the chapter list.
     */
    private void clearDialog(CreateExamB createExamB) {
        View view = DialogUtil.dialog(this, R.layout.dialog_base, true);
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText("做题记录");
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_content.setText("如果确定,将会清除原做题数,请再次确定是否从第一题开始重新做题!");
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            DialogUtil.dismiss();
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            DialogUtil.dismiss();
            clearRecord(createExamB);
        });
    }

    /**
     * Uses the sid from the CreateExam reply. The reply to this request is parsed as a new
     * CreateExamB and opened directly.
     */
    private void clearRecord(CreateExamB createExamB) {
        String url = Define.URL_TIKU + "/appcode_tiku/exam/ClearUserExamAnswer.ashx";
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getLoginUser().getToken());
        params.put("sid", createExamB.getData().getSid());
        OkgoActUtils.postNormal(this, url, params, "ClearRecord", true);
    }

    /**
     * ChooseOneQuestionA gets the whole CreateExamB and the CHAPTER page state; no other extras
     * are set.
     */
    private void openExam(CreateExamB createExamB) {
        Intent intent = new Intent(this, ChooseOneQuestionA.class);
        intent.putExtra("CreateExamB", createExamB);
        intent.putExtra("PageState", ChooseOneQuestionA.CHAPTER);
        startActivityIntent(intent);
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        finish();
    }

    @Override
    public void dataSuccess(JSONObject response, String tag) {
        // A new Gson per reply. Each branch parses the full JSON into its own bean class.
        Gson gson = new Gson();
        switch (tag) {
            case "ChapterList":
                ChapterListB chapterListB = gson.fromJson(response.toString(), ChapterListB.class);
                list.clear();
                list.addAll(chapterListB.getData().getDataList());
                initAdapter();
                break;
            case "CreateExam":
                CreateExamB createExamB = gson.fromJson(response.toString(), CreateExamB.class);
                // When true, the user is asked first, with the saved page in the text; when false,
                // the practice opens straight away.
                if (createExamB.getData().isLast_Record()) {
                    dialog(createExamB);
                } else {
                    openExam(createExamB);
                }
                break;
            case "ClearRecord":
                // The ClearRecord reply must have CreateExamB's shape, because it is passed to
                // openExam without any check.
                openExam(gson.fromJson(response.toString(), CreateExamB.class));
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
