/*
 * Shows the review of a finished daily practice from the ExamResultB1 passed in the "ExamResultB"
 * extra, one list row per question with its number, stem, the user's and correct answers, the
 * analysis and, for some question types, nested lists of options marked correct, wrongly chosen or
 * plain. Binding a row writes these option marks and blank user answers back into the shared
 * question beans before the nested lists read them. Each row's collect, note and correction
 * actions post to the question-bank server through OkgoActUtils with a tag, and dataSuccess picks
 * the toast by that tag. The popups share errList with check, which reads the ticked correction
 * types.
 */
package com.xy.NetKao.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.zhouwei.library.CustomPopWindow;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.HttpParams;
import com.xy.NetKao.MyApplication;
import com.xy.NetKao.R;
import com.xy.NetKao.base.BaseActivity;
import com.xy.NetKao.bean.DailyPracticeB;
import com.xy.NetKao.bean.ErrorCorrectionB;
import com.xy.NetKao.bean.ExamResultB1;
import com.xy.NetKao.common.CustomProgressDialog;
import com.xy.NetKao.common.Define;
import com.xy.NetKao.common.SpaceItemDecoration;
import com.xy.NetKao.common.XrvAdapter;
import com.xy.NetKao.common.XrvViewHolder;
import com.xy.NetKao.net.OkgoActUtils;
import com.xy.NetKao.util.BaseUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DailyPracticeParsingA extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.xrv_parsing)
    XRecyclerView xRecyclerView;

    /**
     * resultAdapter drives the outer question list; optionAdapter is reassigned for every nested
     * option list built during binding, so it only ever holds the latest one.
     */
    XrvAdapter resultAdapter, optionAdapter;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;

    /**
     * Questions copied from the intent; binding mutates these beans (answer types, blank user
     * answers, collect flag), so later binds see those changes.
     */
    List<DailyPracticeB.DataBean.DataListBean> list = new ArrayList<>();
    /**
     * Correction types for the open popup, rebuilt from MyApplication.publicClass.getJiucuo() each
     * time it opens; the checkbox listeners write the selected flags that check reads.
     */
    List<ErrorCorrectionB> errList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_practice_parsing);
        ButterKnife.bind(this);
        ExamResultB1 examResultB = (ExamResultB1) getIntent().getSerializableExtra("ExamResultB");
        // Without the extra the list stays empty and no adapter is ever attached, so the screen
        // only shows the title bar.
        if (examResultB != null) {
            list.addAll(examResultB.getData().getDataList());
            // The adapter is attached here before initView sets the layout manager.
            initAdapter();
        }
        initView();
    }

    private void initView() {
        tvTitle.setText("每日一练");
        tvTitle.setVisibility(View.VISIBLE);
        llRight.setVisibility(View.GONE);
        ivBack.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyApplication.mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(linearLayoutManager);
        // Paging and pull-to-refresh are off because the whole result arrives at once through the
        // intent.
        xRecyclerView.setLoadingMoreEnabled(false);
        xRecyclerView.setPullRefreshEnabled(false);
    }

    private void initAdapter() {
        // The first call creates and attaches the adapter; any later call only refreshes it
        // against the same list.
        if (resultAdapter == null) {
            resultAdapter = new XrvAdapter(R.layout.item_answer_analysis_xrv, this, list) {
                @Override
                public void bind(XrvViewHolder holder, int position) {

                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    // Binding appends nested option lists into ll_question_content, so holders are
                    // kept out of the recycling pool and a row carrying one question's options is
                    // not reused for another.
                    holder.setIsRecyclable(false);
                    XrvViewHolder viewHolder = (XrvViewHolder) holder;
                    // 题号
                    ((TextView) viewHolder.getView(R.id.tv_tno)).setText(Html.fromHtml("第<font  color='#FF0000'>" + list.get(position).getTno() + "</font>题"));
                    // 题目内容
                    BaseUtil.LookHtmlText(list.get(position).getTcontent(), ((TextView) viewHolder.getView(R.id.tv_case_result_content)), DailyPracticeParsingA.this);
                    // Each answer list is joined with "、", and an empty or null entry shows as
                    // "未选"; e.g. user answers ["A", "", "C"] give "A、未选、C". Element 0 is read
                    // unconditionally, so both lists must have at least one entry.
                    StringBuffer myAnswer = new StringBuffer();
                    StringBuffer retAnswer = new StringBuffer();
                    myAnswer.append(TextUtils.isEmpty(list.get(position).getUserAnswer().get(0)) ? "未选" : list.get(position).getUserAnswer().get(0));
                    retAnswer.append(TextUtils.isEmpty(list.get(position).getTrueAnswer().get(0)) ? "未选" : list.get(position).getTrueAnswer().get(0));
                    // Starting at 1 puts the separator only between entries, never before the
                    // first.
                    if (list.get(position).getUserAnswer().size() > 1) {
                        for (int i = 1; i < list.get(position).getUserAnswer().size(); i++) {
                            myAnswer.append("、" + (TextUtils.isEmpty(list.get(position).getUserAnswer().get(i)) ? "未选" : list.get(position).getUserAnswer().get(i)));
                        }
                    }
                    if (list.get(position).getTrueAnswer().size() > 1) {
                        for (int i = 1; i < list.get(position).getTrueAnswer().size(); i++) {
                            retAnswer.append("、" + (TextUtils.isEmpty(list.get(position).getTrueAnswer().get(i)) ? "未选" : list.get(position).getTrueAnswer().get(i)));
                        }
                    }
                    BaseUtil.LookHtmlText("我的答案：<font color='#FF5E5E'>" + myAnswer + "</font>", ((TextView) viewHolder.getView(R.id.tv_user_answer)), DailyPracticeParsingA.this);
                    BaseUtil.LookHtmlText("正确答案：<font color='#1DD5BF'>" + retAnswer + "</font>", ((TextView) viewHolder.getView(R.id.tv_reference_answer)), DailyPracticeParsingA.this);

                    // 设置收藏图片
                    setDrawableLeft(((TextView) viewHolder.getView(R.id.tv_collection)), list.get(position).isWhetherCollect() ? R.mipmap.collentions_true : R.mipmap.collentions_false);
                    viewHolder.getView(R.id.tv_collection).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The collect request is sent and the local flag flipped at once,
                            // without waiting for the server reply; the full refresh then redraws
                            // the icon.
                            collection(list.get(position).getTid());
                            list.get(position).setWhetherCollect(!list.get(position).isWhetherCollect());
                            notifyDataSetChanged();
                        }
                    });
                    /*以下题型需要给选项添加答题类型*/
                    if (list.get(position).getTtype() == 1 || list.get(position).getTtype() == 4 || list.get(position).getTtype() == 5) {
                        for (int q = 0; q < list.get(position).getQno(); q++) {
                            // Type 4 keeps several choices in one "、"-joined string. Each option
                            // is reset to 2, set to 1 if the user chose it, then to 0 if it is
                            // correct, so correct overrides chosen; e.g. true "A、C", user "A、B"
                            // over A–D gives A 0, B 1, C 0, D 2. Element 0 of both answer lists is
                            // used for every group q.
                            if (list.get(position).getTtype() == 4) {
                                String[] tIndex = list.get(position).getTrueAnswer().get(0).split("、");
                                // An unanswered question's null user answer is read as "", which
                                // matches no option.
                                if (list.get(position).getUserAnswer().get(0) == null) {
                                    list.get(position).getUserAnswer().set(0, "");
                                }
                                String[] uIndex = list.get(position).getUserAnswer().get(0).split("、");
                                for (int i = 0; i < list.get(position).getOptionList().get(q).size(); i++) {
                                    list.get(position).getOptionList().get(q).get(i).setAnswerType(2);
                                    for (String uA : uIndex) {
                                        // 我的答案
                                        if (uA.equals(list.get(position).getOptionList().get(q).get(i).getOption()))
                                            list.get(position).getOptionList().get(q).get(i).setAnswerType(1);
                                    }
                                    for (String tA : tIndex) {
                                        // 正确答案
                                        if (tA.equals(list.get(position).getOptionList().get(q).get(i).getOption()))
                                            list.get(position).getOptionList().get(q).get(i).setAnswerType(0);
                                    }
                                }
                            } else {
                                // For types 1 and 5, answer k pairs with option group k. The
                                // option equal to the correct answer gets 0 and the continue skips
                                // the user check, so a correct choice stays 0; otherwise an option
                                // equal to the user's answer gets 1. The user-answer list and
                                // option groups must be at least as long as the true-answer list.
                                for (int k = 0; k < list.get(position).getTrueAnswer().size(); k++) {
                                    // A null user answer becomes "" so the equals call below
                                    // cannot throw; "" matches no option.
                                    if (list.get(position).getUserAnswer().get(k) == null) {
                                        list.get(position).getUserAnswer().set(k, "");
                                    }
                                    for (int i = 0; i < list.get(position).getOptionList().get(k).size(); i++) {
                                        list.get(position).getOptionList().get(k).get(i).setAnswerType(2);
                                        if (list.get(position).getTrueAnswer().get(k).equals(list.get(position).getOptionList().get(k).get(i).getOption())) {
                                            list.get(position).getOptionList().get(k).get(i).setAnswerType(0);
                                            continue;
                                        }
                                        if (list.get(position).getUserAnswer().get(k).equals(list.get(position).getOptionList().get(k).get(i).getOption())) {
                                            list.get(position).getOptionList().get(k).get(i).setAnswerType(1);
                                            continue;
                                        }
                                    }
                                }
                            }
                            // A fresh nested list is created per sub-question and added to the
                            // row, with refresh and paging off since all options are already in
                            // memory.
                            XRecyclerView xRecyclerView = new XRecyclerView(DailyPracticeParsingA.this);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(DailyPracticeParsingA.this);
                            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            xRecyclerView.setLayoutManager(linearLayoutManager);
                            xRecyclerView.setPullRefreshEnabled(false);
                            xRecyclerView.setLoadingMoreEnabled(false);
                            if (list.get(position).getOptionList().size() != 0) {
                                // q changes across iterations, so the inner adapter captures this
                                // copy to keep reading its own option group.
                                int index = q;
                                optionAdapter = new XrvAdapter(R.layout.item_parsing_option_xrv, DailyPracticeParsingA.this, list.get(position).getOptionList().get(q)) {
                                    @Override
                                    public void onBindViewHolder(XrvViewHolder holder1, int position1) {
                                        // Reads from the shared list, so the answer types written
                                        // above decide the icons.
                                        DailyPracticeB.DataBean.DataListBean.OptionListBean bean = list.get(position).getOptionList().get(index).get(position1);
                                        holder1.setText(R.id.tv_btn, bean.getOption());
                                        holder1.setText(R.id.tv_content, bean.getContent());
                                        if (bean.getAnswerType() == 2) {
                                            // 普通选项，显示选项字母
                                            holder1.getView(R.id.iv_btn).setVisibility(View.GONE);
                                            holder1.getView(R.id.tv_btn).setVisibility(View.VISIBLE);
                                        } else {
                                            // 正确答案或所选答案，显示图标
                                            holder1.getView(R.id.iv_btn).setVisibility(View.VISIBLE);
                                            holder1.getView(R.id.tv_btn).setVisibility(View.GONE);
                                            // 0 显示正确，1 显示错误
                                            holder1.setDrawable(R.id.iv_btn, bean.getAnswerType() == 0 ? R.mipmap.choose_true : R.mipmap.choose_err);
                                        }
                                    }

                                    @Override
                                    public void bind(XrvViewHolder holder, int position) {

                                    }
                                };
                                xRecyclerView.setAdapter(optionAdapter);
                                ((LinearLayout) viewHolder.getView(R.id.ll_question_content)).addView(xRecyclerView);
                            }
                        }
                    }
                    // Each row's listeners capture its question id for the notes and correction
                    // popups.
                    viewHolder.getView(R.id.tv_comment).setOnClickListener(v -> showNotesWindow(list.get(position).getTid()));
                    viewHolder.getView(R.id.tv_error_correction).setOnClickListener(v -> showErrorCorrection(list.get(position).getTid()));
                    // A null or empty analysis is shown as "", clearing the field rather than
                    // keeping earlier text.
                    BaseUtil.LookHtmlText(!TextUtils.isEmpty(list.get(position).getAnalysis()) ? list.get(position).getAnalysis() : "", ((TextView) viewHolder.getView(R.id.tv_parsing_content)), DailyPracticeParsingA.this);
                }
            };
            xRecyclerView.setAdapter(resultAdapter);
        } else {
            resultAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Both onward actions finish this screen after starting the next one, so Back does not return
     * to this review.
     */
    @OnClick({R.id.iv_back, R.id.tv_again, R.id.tv_subject_message})
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回
            case R.id.iv_back:
                finish();
                break;
            // 每日一练
            case R.id.tv_again:
                startActivity(new Intent(this, DailyPracticeA.class));
                finish();
                break;
            // 专业信息
            case R.id.tv_subject_message:
                startActivity(new Intent(this, SubjectMessageA.class));
                finish();
                break;
        }
    }

    /*设置收藏图标*/
    private void setDrawableLeft(TextView textView, int resourceId) {
        Drawable drawableLeft = getResources().getDrawable(resourceId);
        // setCompoundDrawables draws using the drawable's bounds, so without this setBounds the
        // icon would have zero size.
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        textView.setCompoundDrawables(drawableLeft, null, null, null);
    }

    /*弹窗显示纠错*/
    private void showErrorCorrection(int tid) {
        View view = LayoutInflater.from(DailyPracticeParsingA.this).inflate(R.layout.popwind_error, null);
        XRecyclerView xrv_error_type = view.findViewById(R.id.xrv_error_type);
        EditText et_content = view.findViewById(R.id.et_content);
        TextView tv_confirm_order = view.findViewById(R.id.tv_confirm_order);

        xrv_error_type.setLayoutManager(BaseUtil.getRecyclerLayoutManager(false, 4));
        xrv_error_type.setLoadingMoreEnabled(false);
        xrv_error_type.setPullRefreshEnabled(false);
        xrv_error_type.addItemDecoration(new SpaceItemDecoration(15, 4));
        // Refilling with every type unselected means choices made in an earlier popup never carry
        // over to a new one.
        errList.clear();
        for (int i = 0; i < MyApplication.publicClass.getJiucuo().size(); i++) {
            errList.add(new ErrorCorrectionB(MyApplication.publicClass.getJiucuo().get(i), false));
        }
        xrv_error_type.setAdapter(new XrvAdapter(R.layout.item_error_correction_rv, this, errList) {
            @Override
            public void bind(XrvViewHolder holder, int position) {

            }

            @Override
            public void onBindViewHolder(XrvViewHolder holder, int position) {
                ((CheckBox) holder.getView(R.id.cb_err_correction)).setText(errList.get(position).getContent());
                ((CheckBox) holder.getView(R.id.cb_err_correction)).setOnCheckedChangeListener((buttonView, isChecked) -> errList.get(position).setSelected(isChecked));
            }
        });

        // The popup spans the full width, anchors to the bottom of llBg and dims the rest of the
        // screen.
        CustomPopWindow mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(view)
                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.7f) // 控制亮度
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(llBg, Gravity.BOTTOM, 0, 0);
        tv_confirm_order.setOnClickListener(v -> {
            // check closes the popup only once the input is valid, so a toast about a missing type
            // or text leaves the input in place.
            // 提交数据
            check(et_content, mCustomPopWindow, tid);
        });
        // Closing with the exit icon drops the input without sending anything.
        view.findViewById(R.id.iv_exit).setOnClickListener(v -> {
            mCustomPopWindow.dissmiss();
        });
    }

    /**
     * Builds the type string with a comma after each ticked type, e.g. ticking X and Y gives
     * "X,Y,". The type check runs before the text check, and the request is sent before the popup
     * closes.
     */
    private void check(EditText et_content, CustomPopWindow mCustomPopWindow, int tid) {
        StringBuffer jiucuoType = new StringBuffer();
        boolean isSelected = false;
        for (ErrorCorrectionB data : errList) {
            if (data.isSelected()) {
                isSelected = true;
                jiucuoType.append(data.getContent()).append(",");
            }
        }
        if (!isSelected) {
            showToast("请选择您的纠错类型");
            return;
        }
        if (et_content.getText().toString().trim().isEmpty()) {
            showToast("请输入纠错内容");
            return;
        }
        submit(jiucuoType, et_content, tid);
        mCustomPopWindow.dissmiss();
    }

    private void submit(StringBuffer jiucuoType, EditText et_content, int tid) {
        // Posts the token, question id, joined types and trimmed text under tag "jiucuo";
        // dataSuccess shows the server's reply.
        String url = Define.URL_TIKU + "/appcode_tiku/exam/jiucuo.ashx";
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getLoginUser().getToken());
        params.put("tid", tid);
        params.put("type", jiucuoType.toString());
        params.put("content", et_content.getText().toString().trim());
        OkgoActUtils.postNormal(this, url, params, "jiucuo", true);
    }

    /*收藏此题*/
    private void collection(int tId) {
        // Only the token and question id are sent, with no add or remove flag; the screen flips
        // its own collect flag separately.
        String url = Define.URL_TIKU + "/appcode_tiku/CollectionOperation.ashx";
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getLoginUser().getToken());
        params.put("tid", tId);
        OkgoActUtils.postNormal(this, url, params, "Collection", true);
    }

    /**
     * 弹出筆記窗口
     */
    public void showNotesWindow(int tid) {
        // Notes popup: confirming with non-blank text closes it and posts the note for this
        // question.
        View view = LayoutInflater.from(this).inflate(R.layout.popwindow_notes, null);
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        EditText et_content = view.findViewById(R.id.et_content);
        CustomPopWindow mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(view)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(llBg, Gravity.BOTTOM, 0, 0);
        tv_confirm.setOnClickListener(v -> {
            // Blank text is not submitted; the button colour below shows when it is blank.
            if (TextUtils.isEmpty(et_content.getText().toString().trim())) return;
            // The popup closes before the request is sent, so the text is not kept if the post
            // fails.
            mCustomPopWindow.dissmiss();
            // 提交数据
            addNotes(et_content.getText().toString().trim(), tid);
        });
        view.findViewById(R.id.iv_exit).setOnClickListener(v -> {
            mCustomPopWindow.dissmiss();
        });
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Gray background when the trimmed text is empty, blue otherwise; until the first
                // edit the button keeps its layout background.
                tv_confirm.setBackground(getResources().getDrawable(TextUtils.isEmpty(et_content.getText().toString().trim()) ? R.drawable.shape_gray_2dp_round_bg3 : R.drawable.shape_blue_round_2dp_bg));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /*添加 筆記*/
    private void addNotes(String content, int tid) {
        String url = Define.URL_TIKU + "/appcode_tiku/AddComment.ashx";
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getLoginUser().getToken());
        // The question id goes out as "forumid" for the note endpoint.
        params.put("forumid", tid);
        params.put("content", content);
        OkgoActUtils.postNormal(this, url, params, "addNotes", true);
    }

    @Override
    public void dataSuccess(JSONObject objData, String tag) {
        // tag is the one given to postNormal; the server's message is shown for corrections and
        // collections, and a fixed text for notes.
        switch (tag) {
            case "jiucuo":
                try {
                    // A reply without a "message" key is logged and no toast appears.
                    showToast(objData.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "Collection":
                try {
                    showToast(objData.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "addNotes":
                showToast("提交成功");
                break;
        }
    }

    /**
     * Dismiss and exception callbacks from the network helper need no handling on this screen.
     */
    @Override
    public void closeDismiss(CustomProgressDialog dialog, String tag, boolean isShow) {

    }

    @Override
    public void loadControlExceptionDismiss(CustomProgressDialog dialog, String tag, boolean isShow) {

    }
}
