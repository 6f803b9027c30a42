/*
 * Shows one exam question as a page inside the ChooseOneQuestionA host, loading it over the
 * network when no SubjectBean was handed in and storing it in the host's per-page maps. Responses
 * come back through dataSuccess by tag: "OneQuestion" stores the question and builds the page,
 * "getAnalysis" applies the returned correct answer and marks the options, and "GetComment" fills
 * the paged notes list. initChange appends one option list or one text box per sub-question to
 * llContent, and taps and typing write into the bean's userAnswer list, which getAnalysis submits.
 * Each option carries a mark in its type field: 0 for none, 2 for the user's pick and 1 for the
 * correct answer, written in that order so a correct pick ends as 1.
 */
package com.xy.NetKao.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.HttpParams;
import com.xy.NetKao.MyApplication;
import com.xy.NetKao.R;
import com.xy.NetKao.activity.ChooseOneQuestionA;
import com.xy.NetKao.base.BaseFragment;
import com.xy.NetKao.bean.ExamCommentB;
import com.xy.NetKao.bean.InsertExamB;
import com.xy.NetKao.bean.OneQuestionB;
import com.xy.NetKao.common.Define;
import com.xy.NetKao.common.ThemeManager;
import com.xy.NetKao.common.XrvAdapter;
import com.xy.NetKao.common.XrvViewHolder;
import com.xy.NetKao.net.OkgoFrgUtils;
import com.xy.NetKao.util.BaseUtil;
import com.xy.NetKao.util.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

public class OneQuestionF extends BaseFragment {

    /**
     * Sent as "sid" by both the question request and the answer submission; it is public and is
     * not assigned anywhere in this class.
     */
    public int sid;
    /**
     * Key for this page in the host's pageDataMap and answerQuestionMap, and the base of the
     * 1-based "page" parameter (index + 1).
     */
    public int index;//当前位置

    @BindView(R.id.view_line)
    View viewLine;

    @BindView(R.id.tv_content)
    public TextView tvContent;

    @BindView(R.id.ll_content)
    public LinearLayout llContent;

    @BindView(R.id.iv_no_data_icon)
    ImageView ivNoDataIcon;

    @BindView(R.id.ll_nodata)
    LinearLayout llNoData;

    @BindView(R.id.tv_no_data_content)
    TextView tvNoDataContent;

    @BindView(R.id.tv_button)
    TextView tvButton;

    @BindView(R.id.xrv_comment)
    XRecyclerView xrvComment;

    @BindView(R.id.tv_my_answer)
    TextView tvMyAnswer;

    @BindView(R.id.tv_true_answer)
    TextView tvTrueAnswer;

    @BindView(R.id.tv_analysis)
    TextView tvAnalysis;

    @BindView(R.id.tv_jiexi)
    TextView tvJiexi;

    @BindView(R.id.tv_biji)
    TextView tvBiji;

    @BindView(R.id.view_line1)
    View viewLine1;

    @BindView(R.id.view_line2)
    View viewLine2;

    @BindView(R.id.sv_day_practice)
    NestedScrollView svDayPractice;

    @BindView(R.id.ll_analysis)
    LinearLayout llAnalysis;

    @BindView(R.id.srl_day_practice)
    SwipeRefreshLayout srlDayPractice;

    @BindView(R.id.tv_check_answer)
    TextView tvCheckAnswer;

    /**
     * Holds only the most recent text box built by initChange; when several are built, the earlier
     * ones are reached only through llContent.
     */
    private EditText editText;

    /**
     * Most recent option adapter; every one built is also kept in adapterList.
     */
    private XrvAdapter xrvAdapter;
    XrvAdapter commentAdapter;

    /**
     * Stays null until the "OneQuestion" response arrives, unless it is set from outside before
     * the view exists, in which case onViewCreated renders it without a request.
     */
    public OneQuestionB.DataBean.SubjectBean currentBean;

    /**
     * Notes paging: currentPage starts at 1 and is raised by load-more; totalPage comes from each
     * "GetComment" response.
     */
    private int currentPage = 1, totalPage;

    private int fontSize;

    /**
     * One adapter per rendered option list, in build order; the "getAnalysis" response notifies
     * all of them so the new marks are drawn.
     */
    public List<XrvAdapter> adapterList = new ArrayList<>();

    /**
     * Option lists in build order; checkBoxAnswer reads only element 0, matching multi-choice
     * questions, which keep their combined answer at userAnswer index 0.
     */
    private List<List<OneQuestionB.DataBean.SubjectBean.OptionListBean>> checkBoxList = new ArrayList<>();

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    protected void onHidden() {
        super.onHidden();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The ButterKnife binding here makes every @BindView field usable; later methods assume it
        // has run.
        View view = inflater.inflate(R.layout.fragment_one_question_f, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With no question yet, the host pager's scrolling is turned off and a request is sent;
        // the "OneQuestion" success turns scrolling back on. With a question already held, nothing
        // is requested except notes.
        if (currentBean == null) {
            ((ChooseOneQuestionA) getActivity()).vpContent.setScroll(false);
            initData();
        } else {
            // Notes are fetched only for an answered question (non-empty trueAnswer) that has no
            // cached comments; cached comments are re-adapted without a request.
            if (currentBean.getCommentList() == null) {
                if (currentBean.getTrueAnswer().size() > 0) {
                    initNotes();
                }
            } else {
                commentAdapter();
            }

            initView();
            viewRefresh();
        }

        // Pull-to-refresh repeats the same branching as above.
        srlDayPractice.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // initChange appends views to llContent, so it is cleared first; without this the
                // option lists would appear twice after a refresh.
                llContent.removeAllViews();

                if (currentBean == null) {
                    initData();
                } else {
                    if (currentBean.getCommentList() == null) {
                        if (currentBean.getTrueAnswer().size() > 0) {
                            initNotes();
                        }
                    } else {
                        commentAdapter();
                    }

                    initView();
                    viewRefresh();
                }

                // The spinner stops at once, without waiting for any request started above,
                // because replies arrive later through dataSuccess.
                srlDayPractice.setRefreshing(false);
            }
        });

        // Both setters return early when the fragment is not attached.
        setFontSize();
        setColor();
    }

    /**
     * Requests one page of notes for the current question, using currentPage; the reply is handled
     * under "GetComment" in dataSuccess. Needs currentBean to be non-null for its tid.
     */
    public void initNotes() {
        String url = Define.URL_TIKU + "/appcode_tiku/GetComment.ashx";

        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getLoginUser().getToken());
        params.put("tid", currentBean.getTid());
        params.put("page", currentPage);

        OkgoFrgUtils.postNormal(this, url, params, "GetComment", false);
    }

    /**
     * Requests this page's question. The page number is shifted back by the host's deletePage,
     * e.g. index 4 with deletePage 1 sends page 4. The question id (tid) is chosen from the host's
     * exam data or from a neighbouring page already loaded; when no source applies it stays 0.
     */
    private void initData() {
        String url = Define.URL_TIKU + "/appcode_tiku/exam/ExamOnline.ashx";

        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getLoginUser().getToken());
        params.put("sid", sid);
        params.put("page", (index + 1) - ((ChooseOneQuestionA) getActivity()).deletePage);

        int tid = 0;

        // Resuming from a last record: after the user has moved, the id comes from a loaded
        // neighbour (moving forward takes the previous page's nexttid, moving backward takes the
        // next page's uptid).
        if (((ChooseOneQuestionA) getActivity()).createExamB.getData().isLast_Record()) {
            if (((ChooseOneQuestionA) getActivity()).isMovedFromPrevious() || ((ChooseOneQuestionA) getActivity()).isMovedFromNext()) {
                if (((ChooseOneQuestionA) getActivity()).currentIndex < index) {
                    if (((ChooseOneQuestionA) getActivity()).pageDataMap.get(index - 1) != null) {
                        tid = ((ChooseOneQuestionA) getActivity()).pageDataMap.get(index - 1).getNexttid();
                    }
                } else if (((ChooseOneQuestionA) getActivity()).currentIndex > index) {
                    if (((ChooseOneQuestionA) getActivity()).pageDataMap.get(index + 1) != null) {
                        tid = ((ChooseOneQuestionA) getActivity()).pageDataMap.get(index + 1).getUptid();
                    }
                }
            } else {
                // First load of a resumed exam: the saved page is 1-based, so with page 5, index 4
                // gets tid, index 3 gets uptid, and any other index gets nexttid.
                if ((((ChooseOneQuestionA) getActivity()).createExamB.getData().getPage() - 1) == index) {
                    tid = ((ChooseOneQuestionA) getActivity()).createExamB.getData().getTid();
                } else if ((((ChooseOneQuestionA) getActivity()).createExamB.getData().getPage() - 2) == index) {
                    tid = ((ChooseOneQuestionA) getActivity()).createExamB.getData().getUptid();
                } else {
                    tid = ((ChooseOneQuestionA) getActivity()).createExamB.getData().getNexttid();
                }
            }
        } else {
            // Fresh exam: pages 0 and 1 come straight from the exam data; later pages need page
            // index - 1 already in pageDataMap, otherwise tid stays 0.
            if (index == 0) {
                tid = ((ChooseOneQuestionA) getActivity()).createExamB.getData().getTid();
            } else if (index == 1) {
                tid = ((ChooseOneQuestionA) getActivity()).createExamB.getData().getNexttid();
            } else {
                if (((ChooseOneQuestionA) getActivity()).pageDataMap.get(index - 1) != null) {
                    tid = ((ChooseOneQuestionA) getActivity()).pageDataMap.get(index - 1).getNexttid();
                }
            }
        }

        params.put("tid", tid);

        // The reply is handled under "OneQuestion", where dataSuccess checks the state field
        // itself before using the data.
        OkgoFrgUtils.postNormalAnyState(this, url, params, "OneQuestion", false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds a new adapter over the bean's live comment list and replaces the one on xrvComment;
     * rows read the list by position at bind time and take their colours from the current theme.
     */
    private void commentAdapter() {
        commentAdapter = new XrvAdapter(R.layout.item_exam_comment_xrv, MyApplication.mContext, currentBean.getCommentList()) {
            @Override
            public void onBindViewHolder(XrvViewHolder holder, int position) {
                holder.setText(R.id.tv_name, currentBean.getCommentList().get(position).getUsername());
                holder.setText(R.id.tv_time, currentBean.getCommentList().get(position).getIntime());
                holder.setText(R.id.tv_content, currentBean.getCommentList().get(position).getContent());

                Glide.with(MyApplication.mContext).load(currentBean.getCommentList().get(position).getUserpic()).into((ImageView) holder.getView(R.id.iv_icon));

                ((TextView) holder.getView(R.id.tv_name)).setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(),R.color.textColor)));
                ((TextView) holder.getView(R.id.tv_time)).setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(),R.color.textColor)));
                ((TextView) holder.getView(R.id.tv_content)).setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(),R.color.textColor)));
                holder.getView(R.id.view_line).setBackground(getResources().getDrawable(ThemeManager.getCurrentThemeRes(getContext(),R.color.view_line)));
            }

            @Override
            public void bind(XrvViewHolder holder, int position) {

            }
        };

        xrvComment.setAdapter(commentAdapter);
    }

    /**
     * Sets up the notes list, the no-notes placeholder and the question text, decides whether the
     * check-answer button shows, then builds the answer inputs through initChange.
     */
    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(MyApplication.mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrvComment.setLayoutManager(layoutManager);

        xrvComment.setPullRefreshEnabled(false);
        // Pull-down refresh is off, so only load-more does anything here.
        xrvComment.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // The page is raised before the bound check. With totalPage 3, a scroll after page
                // 3 makes it 4 and shows the toast without a request; currentPage stays above
                // totalPage, so later scrolls toast again.
                currentPage++;

                if (currentPage <= totalPage) {
                    initNotes();
                } else {
                    showToast("暂无更多数据");
                }

                // Ends the loading indicator right away; the new page arrives asynchronously
                // through "GetComment".
                xrvComment.loadMoreComplete();
            }
        });

        // getResources needs an attached fragment, so the placeholder is styled only while added.
        if (isAdded()) {
            tvNoDataContent.setText("还没有笔记，快去抢沙发!");
            ivNoDataIcon.setImageDrawable(getResources().getDrawable(R.mipmap.no_comment));
            tvButton.setText("添加笔记");
            tvButton.setTextColor(Color.parseColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? "#666666" : "#999999"));
            tvButton.setPadding(30,10,30,10);
            tvButton.setBackground(getResources().getDrawable(ThemeManager.getCurrentThemeRes(getContext(),R.drawable.shape_no_notes_bg)));
        }

        // The question text is rendered as HTML, prefixed by its type name in brackets and orange.
        BaseUtil.LookHtmlText("<font color = '#FF6A00'>[" + currentBean.getTtype_name() + "]</font>" + currentBean.getTcontent(), tvContent, MyApplication.mContext);

        tvCheckAnswer.setVisibility(currentBean.getTtype() == 1 || currentBean.getTtype() == 5 ? View.GONE : View.VISIBLE);

        // Types 1 and 5 are answered by tapping an option, so they never use the button; every
        // other type shows it only while trueAnswer is empty, i.e. before the answer has been
        // checked.
        if (currentBean.getTtype() == 1 || currentBean.getTtype() == 5) {
            tvCheckAnswer.setVisibility(View.GONE);
        } else {
            tvCheckAnswer.setVisibility(currentBean.getTrueAnswer().size() > 0 ? View.GONE : View.VISIBLE);
        }

        // Lets the host refresh its collection icon for the question now shown.
        if (getActivity() != null) {
            ((ChooseOneQuestionA) getActivity()).updateCollectionIcon();
        }

        initChange();
    }

    /**
     * Every text size is looked up in Define.FOUNT_SIZE using the stored "FontSizeIndex", falling
     * back to index 1 when nothing is stored.
     */
    public void setFontSize() {
        if (!isAdded()) return;

        fontSize = Define.FOUNT_SIZE[SPUtils.getInt(getContext(), "FontSizeIndex", 0)];
        tvBiji.setTextSize(Define.FOUNT_SIZE[SPUtils.getInt(getContext(), "FontSizeIndex", 1)]);
        tvAnalysis.setTextSize(Define.FOUNT_SIZE[SPUtils.getInt(getContext(), "FontSizeIndex", 1)]);
        tvContent.setTextSize(Define.FOUNT_SIZE[SPUtils.getInt(getContext(), "FontSizeIndex", 1)]);
        tvJiexi.setTextSize(Define.FOUNT_SIZE[SPUtils.getInt(getContext(), "FontSizeIndex", 1)]);
        tvTrueAnswer.setTextSize(Define.FOUNT_SIZE[SPUtils.getInt(getContext(), "FontSizeIndex", 1)]);
        tvMyAnswer.setTextSize(Define.FOUNT_SIZE[SPUtils.getInt(getContext(), "FontSizeIndex", 1)]);
    }

    /**
     * Applies the current theme's colours to the page background, the text and the divider lines;
     * the notes button uses a darker grey in day mode than at night.
     */
    public void setColor() {
        if (!isAdded()) return;

        svDayPractice.setBackgroundColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(),R.color.bgColor)));
        tvContent.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(),R.color.textColor)));
        tvBiji.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(),R.color.textColor)));

        viewLine.setBackgroundColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(),R.color.titleColor)));
        viewLine1.setBackgroundColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(),R.color.view_line)));
        viewLine2.setBackgroundColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(),R.color.view_line)));

        tvButton.setTextColor(Color.parseColor(ThemeManager.getThemeMode() == ThemeManager.ThemeMode.DAY ? "#666666" : "#999999"));
        tvButton.setBackground(getResources().getDrawable(ThemeManager.getCurrentThemeRes(getContext(),R.drawable.shape_no_notes_bg)));

        tvMyAnswer.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(MyApplication.mContext, R.color.textColor)));
        tvTrueAnswer.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(MyApplication.mContext, R.color.textColor)));
        tvAnalysis.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(MyApplication.mContext, R.color.textColor)));
    }

    /**
     * Fills the "my answer", "correct answer" and analysis texts. The analysis block is visible
     * only once trueAnswer is non-empty. Needs userAnswer to hold at least one entry, which the
     * "OneQuestion" handling provides when qno is 1 or more.
     */
    private void viewRefresh() {
        llAnalysis.setVisibility(currentBean.getTrueAnswer().size() > 0 ? View.VISIBLE : View.GONE);

        StringBuffer myAnswer = new StringBuffer();
        StringBuffer trueAnswer = new StringBuffer();

        // Entries are joined with "、" and blanks become "未选", e.g. ["A", "", "C"] gives "A、未选、C".
        // The first correct-answer entry is appended as is, while later ones get the same blank
        // check.
        myAnswer.append(TextUtils.isEmpty(currentBean.getUserAnswer().get(0)) ? "未选" : currentBean.getUserAnswer().get(0));

        if (currentBean.getTrueAnswer().size() > 0) trueAnswer.append(currentBean.getTrueAnswer().get(0));

        if (currentBean.getUserAnswer().size() > 1) {
            for (int t = 1; t < currentBean.getUserAnswer().size(); t++) {
                myAnswer.append("、" + (TextUtils.isEmpty(currentBean.getUserAnswer().get(t)) ? "未选" : currentBean.getUserAnswer().get(t)));
            }
        }

        if (currentBean.getTrueAnswer().size() > 1) {
            for (int t = 1; t < currentBean.getTrueAnswer().size(); t++) {
                trueAnswer.append("、" + (TextUtils.isEmpty(currentBean.getTrueAnswer().get(t)) ? "未选" : currentBean.getTrueAnswer().get(t)));
            }
        }

        // For type 5 the answer is shown as 错 when it is "0" and 对 otherwise; the correct side
        // compares the whole joined string, so only a single "0" reads as 错.
        BaseUtil.LookHtmlText("我的答案：<font color = '#FF5E5E'>" + (currentBean.getTtype() == 5 ? currentBean.getUserAnswer().get(0).equals("0") ? "错" : "对" : myAnswer) + "</font>", tvMyAnswer, MyApplication.mContext);
        tvMyAnswer.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(MyApplication.mContext, R.color.textColor)));

        BaseUtil.LookHtmlText("正确答案：<font color = '#1DD5BF'>" + (currentBean.getTtype() == 5 ? trueAnswer.toString().equals("0") ? "错" : "对" : trueAnswer) + "</font>", tvTrueAnswer, MyApplication.mContext);
        tvTrueAnswer.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(MyApplication.mContext, R.color.textColor)));

        BaseUtil.LookHtmlText(TextUtils.isEmpty(currentBean.getAnalysis()) ? "无" : currentBean.getAnalysis(), tvAnalysis, MyApplication.mContext);
        tvAnalysis.setTextColor(getResources().getColor(ThemeManager.getCurrentThemeRes(MyApplication.mContext, R.color.textColor)));
    }

    /**
     * For each of the qno sub-questions, appends either an option list (types 1, 4 and 5) or a
     * text box (all other types) to llContent.
     */
    private void initChange() {
        for (int q = 0; q < currentBean.getQno(); q++) {
            if (currentBean.getTtype() == 1 || currentBean.getTtype() == 4 || currentBean.getTtype() == 5) {
                XRecyclerView recyclerView = new XRecyclerView(MyApplication.mContext);
                LinearLayoutManager layoutManager = new LinearLayoutManager(MyApplication.mContext);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setPullRefreshEnabled(false);
                recyclerView.setLoadingMoreEnabled(false);

                // Stored answers are drawn as marks when the question already has a result or the
                // host is in notes-record mode. userAnswer index u goes with optionList index u,
                // and each entry is split on "、" so "A、C" marks both A and C. Correct answers are
                // applied after the user's, so a correct pick ends as 1.
                if (currentBean.getResult().size() > 0 || ((ChooseOneQuestionA) Objects.requireNonNull(getActivity())).pageState == ChooseOneQuestionA.NOTES_RECORD) {
                    for (int u = 0; u < currentBean.getUserAnswer().size(); u++) {
                        String[] str = currentBean.getUserAnswer().get(u).split("、");

                        for (int i = 0; i < str.length; i++) {
                            for (int j = 0; j < currentBean.getOptionList().get(u).size(); j++) {
                                if (str[i].equals(currentBean.getOptionList().get(u).get(j).getOption())) {
                                    currentBean.getOptionList().get(u).get(j).setType(2);
                                }
                            }
                        }
                    }

                    for (int u = 0; u < currentBean.getTrueAnswer().size(); u++) {
                        String[] str = currentBean.getTrueAnswer().get(u).split("、");

                        for (int i = 0; i < str.length; i++) {
                            for (int j = 0; j < currentBean.getOptionList().get(u).size(); j++) {
                                if (str[i].equals(currentBean.getOptionList().get(u).get(j).getOption())) {
                                    currentBean.getOptionList().get(u).get(j).setType(1);
                                }
                            }
                        }
                    }
                }

                // The size check only excludes an empty option list; get(q) still expects at least
                // qno lists.
                if (currentBean.getOptionList().size() != 0) {
                    checkBoxList.add(currentBean.getOptionList().get(q));

                    int finalQ = q;
                    xrvAdapter = new XrvAdapter(R.layout.item_choice_content_answer_xrv, MyApplication.mContext, currentBean.getOptionList().get(q)) {
                        @Override
                        public void onBindViewHolder(XrvViewHolder holder, int position) {
                            // The bean is read by finalQ and position on every bind, so changes to
                            // the shared option objects show after a notify.
                            OneQuestionB.DataBean.SubjectBean.OptionListBean bean = currentBean.getOptionList().get(finalQ).get(position);
                            holder.setText(R.id.tv_btn, bean.getOption());
                            holder.setText(R.id.tv_content, bean.getContent());

                            ((TextView) holder.getView(R.id.tv_btn)).setTextSize(Define.FOUNT_SIZE[SPUtils.getInt(getContext(), "FontSizeIndex", 1)]);
                            ((TextView) holder.getView(R.id.tv_content)).setTextSize(Define.FOUNT_SIZE[SPUtils.getInt(getContext(), "FontSizeIndex", 1)]);

                            // Unmarked options show a letter button; marked ones show a right or
                            // wrong icon and a matching row colour.
                            if (bean.getType() == 0) {
                                if (currentBean.getTtype() != 4) {
                                    holder.getView(R.id.tv_btn).setBackground(getResources().getDrawable(ThemeManager.getCurrentThemeRes(getContext(),R.drawable.shape_choice_round_white_bg)));
                                } else {
                                    holder.getView(R.id.tv_btn).setBackground(getResources().getDrawable(bean.isSelected() ? R.drawable.shape_choice_round_blue_bg : ThemeManager.getCurrentThemeRes(getContext(),R.drawable.shape_choice_round_white_bg)));
                                }

                                holder.getView(R.id.tv_btn).setVisibility(View.VISIBLE);
                                holder.getView(R.id.iv_btn).setVisibility(View.GONE);
                            } else {
                                holder.getView(R.id.tv_btn).setVisibility(View.GONE);
                                holder.getView(R.id.iv_btn).setVisibility(View.VISIBLE);

                                holder.setDrawable(R.id.iv_btn, bean.getType() == 1 ? R.mipmap.choose_true : R.mipmap.choose_err);
                                holder.getView(R.id.ll_bg).setBackgroundColor(getResources().getColor(ThemeManager.getCurrentThemeRes(getContext(),bean.getType() == 1 ? R.color.right : R.color.error)));
                            }

                            ((TextView) holder.getView(R.id.tv_btn)).setTextColor(getResources().getColor(bean.isSelected() ? R.color.white : R.color.blue));
                            ((TextView) holder.getView(R.id.tv_content)).setTextColor(getResources().getColor(!bean.isSelected() ? ThemeManager.getCurrentThemeRes(MyApplication.mContext, R.color.textColor) : R.color.blue));
                            // This runs after the branch above, so the letter button's final
                            // background follows only isSelected: blue when selected, the theme's
                            // white otherwise.
                            holder.getView(R.id.tv_btn).setBackground(getResources().getDrawable(!bean.isSelected() ? ThemeManager.getCurrentThemeRes(getContext(),R.drawable.shape_choice_round_white_bg) : R.drawable.shape_choice_round_blue_bg));

                            // For multi-choice, the check button looks active only while at least
                            // one option is selected.
                            if (currentBean.getTtype() == 4) {
                                tvCheckAnswer.setBackground(getResources().getDrawable(TextUtils.isEmpty(checkBoxAnswer()) ? R.drawable.shape_gray_button_bg : R.drawable.shape_blue_round_5dp_bg));
                            }

                            // Taps are ignored once the correct answer is known.
                            holder.itemView.setOnClickListener(view -> {
                                if (currentBean.getTrueAnswer().size() > 0) return;

                                if (currentBean.getTtype() != 4) {
                                    // Single-answer types record the tapped option for this
                                    // sub-question. When every sub-question then has an answer,
                                    // the notes request and the submission go out and the
                                    // selection highlight is left to the reply's redraw; otherwise
                                    // only the tapped option is highlighted.
                                    currentBean.getUserAnswer().set(finalQ, bean.getOption());

                                    if (allAnswerOverr()) {
                                        initNotes();

                                        getAnalysis();
                                    } else {
                                        //单选
                                        for (int i = 0; i < currentBean.getOptionList().get(finalQ).size(); i++) {
                                            currentBean.getOptionList().get(finalQ).get(i).setSelected(position == i);
                                        }

                                        notifyDataSetChanged();
                                    }
                                } else {
                                    //切换选中
                                    bean.setSelected(!bean.isSelected());

                                    // Multi-choice toggles the option and stores the joined
                                    // selection at index 0; nothing is submitted until the check
                                    // button is pressed.
                                    notifyDataSetChanged();

                                    //更新多选答案
                                    currentBean.getUserAnswer().set(0, checkBoxAnswer());

                                    tvCheckAnswer.setBackground(getResources().getDrawable(TextUtils.isEmpty(checkBoxAnswer()) ? R.drawable.shape_gray_button_bg : R.drawable.shape_blue_round_5dp_bg));
                                }
                            });
                        }

                        @Override
                        public void bind(XrvViewHolder holder, int position) {

                        }
                    };

                    adapterList.add(xrvAdapter);

                    recyclerView.setAdapter(xrvAdapter);
                    llContent.addView(recyclerView);
                }
            } else {
                // The text box is for types other than 1, 4 and 5. It always reads and writes
                // userAnswer index 0, whatever q is.
                editText = new EditText(MyApplication.mContext);
                editText.setHeight(400);
                editText.setGravity(Gravity.START);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(30, 0, 30, 0);
                editText.setLayoutParams(params);
                editText.setBackground(getResources().getDrawable(R.drawable.shape_register_white_bg));
                editText.setPadding(5,5,5,5);
                tvCheckAnswer.setBackground(getResources().getDrawable(TextUtils.isEmpty(currentBean.getUserAnswer().get(0)) ? R.drawable.shape_gray_button_bg : R.drawable.shape_blue_round_5dp_bg));
                // The saved text is set before the watcher is added, so filling it in does not
                // trigger a write-back.
                editText.setText(TextUtils.isEmpty(currentBean.getUserAnswer().get(0)) ? "" : currentBean.getUserAnswer().get(0));

                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Each edit stores the trimmed text as the answer and updates the look of
                        // the check button.
                        currentBean.getUserAnswer().set(0, s.toString().trim());
                        tvCheckAnswer.setBackground(getResources().getDrawable(TextUtils.isEmpty(s.toString().trim()) ? R.drawable.shape_gray_button_bg : R.drawable.shape_blue_round_5dp_bg));

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                llContent.addView(editText);
            }
        }

    }

    /**
     * Submits the whole userAnswer list as a JSON array, e.g. ["A","C"] is sent as the string
     * ["A","C"], and the reply is handled under "getAnalysis". The page sent here is index + 1,
     * without the deletePage shift used by initData.
     */
    private void getAnalysis() {
        Gson gson = new Gson();
        String myAnswer = gson.toJson(currentBean.getUserAnswer());

        String url = Define.URL_TIKU + "/appcode_tiku/exam/InsertUserExamAnswer.ashx";

        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getLoginUser().getToken());
        params.put("sid", sid);
        params.put("tid", currentBean.getTid());
        params.put("random", currentBean.getRandom());
        params.put("page", index + 1);
        params.put("UserAnswer", myAnswer);

        OkgoFrgUtils.postNormal(this, url, params, "getAnalysis", true);
    }

    @OnClick({R.id.tv_button, R.id.tv_check_answer})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_check_answer:
                // Only types 2, 4 and 6 are checked by button, and only when answer index 0 is
                // non-empty; the button is hidden before submitting.
                if (currentBean.getTtype() == 4 || currentBean.getTtype() == 2 || currentBean.getTtype() == 6) {
                    if (TextUtils.isEmpty(currentBean.getUserAnswer().get(0))) return;

                    tvCheckAnswer.setVisibility(View.GONE);

                    getAnalysis();
                }
                break;
            case R.id.tv_button:
                // The notes button asks the host to open its notes window.
                if (getActivity() != null) ((ChooseOneQuestionA) getActivity()).showNotesWindow();
                break;
        }
    }

    @Override
    public void dataSuccess(JSONObject src, String tag, String page, boolean isShow) {
        // Dispatches each reply by the tag given when the request was sent.
        super.dataSuccess(src, tag, page, isShow);

        Gson gson = new Gson();

        switch (tag) {
            case "GetComment":
                //获取笔记
                ExamCommentB examCommentB = gson.fromJson(src.toString(), ExamCommentB.class);
                // totalPage bounds the load-more requests in initView.
                totalPage = examCommentB.getData().getTotalPage();

                // The first notes page starts a new list and later pages are added to it. An
                // empty page keeps the old list but still hides the list view.
                if (examCommentB.getData().getDataList().size() > 0) {
                    if (currentPage == 1 || currentBean.getCommentList() == null) currentBean.setCommentList(new ArrayList<>());
                    currentBean.getCommentList().addAll(examCommentB.getData().getDataList());
                }
                xrvComment.setVisibility(examCommentB.getData().getDataList().size() > 0 ? View.VISIBLE : View.GONE);
                llNoData.setVisibility(examCommentB.getData().getDataList().size() > 0 ? View.GONE : View.VISIBLE);
                // The adapter is rebuilt after every page that leaves the list non-empty.
                if (currentBean.getCommentList() != null && currentBean.getCommentList().size() > 0) commentAdapter();
                break;
            case "OneQuestion":
                OneQuestionB oneQuestion = gson.fromJson(src.toString(), OneQuestionB.class);

                // This toast is shown regardless of the state check below, which alone decides
                // whether the question is used.
                if (oneQuestion.getMessage().equals("没有该试题")) {
                    showToast("题目获取失败，请下拉刷新");
                }

                if (oneQuestion.getState().equals("0")) {
                    // A question with no saved answers gets one empty string per sub-question (qno
                    // 3 gives ["", "", ""]), so the index-based reads and writes elsewhere have a
                    // slot for each.
                    if (oneQuestion.getData().getSubject().getUserAnswer().size() == 0) {
                        for (int i = 0; i < oneQuestion.getData().getSubject().getQno(); i++) {
                            oneQuestion.getData().getSubject().getUserAnswer().add("");
                        }
                    }

                    // Stored in the host map so neighbouring pages can take their tid from this
                    // one in initData.
                    currentBean = oneQuestion.getData().getSubject();

                    ((ChooseOneQuestionA) getActivity()).pageDataMap.put(index, currentBean);

                    // Answered questions are recorded with the host and have their notes loaded.
                    if (currentBean.getTrueAnswer().size() > 0) {
                        ((ChooseOneQuestionA) getActivity()).answerQuestionMap.put(index, currentBean);
                    }

                    if (currentBean.getTrueAnswer().size() > 0) {
                        initNotes();
                    }

                    // Builds and fills the page, after which the host pager's scrolling is turned
                    // back on.
                    initView();
                    viewRefresh();

                    ((ChooseOneQuestionA) getActivity()).vpContent.setScroll(true);
                }
                break;
            case "getAnalysis":
                //答案解析
                InsertExamB insertExamB = gson.fromJson(src.toString(), InsertExamB.class);

                // The returned correct answer and analysis replace the bean's own; the state is
                // not checked for this tag.
                currentBean.setTrueAnswer(insertExamB.getData().getTrueAnswer());
                currentBean.setAnalysis(insertExamB.getData().getAnalysis());

                // For multi-choice, every selected option is marked as a user pick before the
                // string matching below.
                if (currentBean.getTtype() == 4) {
                    for (int k = 0; k < currentBean.getOptionList().get(0).size(); k++) {
                        if (currentBean.getOptionList().get(0).get(k).isSelected()) currentBean.getOptionList().get(0).get(k).setType(2);
                    }
                }

                // Same marking order as initChange: user picks as 2, then correct options as 1,
                // after which every option list is redrawn.
                if (currentBean.getTtype() == 1 || currentBean.getTtype() == 4 || currentBean.getTtype() == 5) {
                    for (int u = 0; u < currentBean.getUserAnswer().size(); u++) {
                        String[] str = currentBean.getUserAnswer().get(u).split("、");

                        for (int i = 0; i < str.length; i++) {
                            for (int j = 0; j < currentBean.getOptionList().get(u).size(); j++) {
                                if (str[i].equals(currentBean.getOptionList().get(u).get(j).getOption())) {
                                    currentBean.getOptionList().get(u).get(j).setType(2);
                                }
                            }
                        }
                    }

                    for (int u = 0; u < insertExamB.getData().getTrueAnswer().size(); u++) {
                        String[] str = insertExamB.getData().getTrueAnswer().get(u).split("、");

                        for (int i = 0; i < str.length; i++) {
                            for (int j = 0; j < currentBean.getOptionList().get(u).size(); j++) {
                                if (str[i].equals(currentBean.getOptionList().get(u).get(j).getOption())) {
                                    currentBean.getOptionList().get(u).get(j).setType(1);
                                }
                            }
                        }
                    }

                    for (XrvAdapter adapter : adapterList) {
                        adapter.notifyDataSetChanged();
                    }
                }

                // With the answer now known, the question is recorded with the host, its notes are
                // fetched and the answer texts are refreshed.
                if (currentBean.getTrueAnswer().size() > 0) {
                    ((ChooseOneQuestionA) getActivity()).answerQuestionMap.put(index, currentBean);
                }

                initNotes();

                viewRefresh();
                break;
        }
    }

    /**
     * Joins the selected options of the first option list with "、" and drops the trailing
     * separator: A and C selected gives "A、C、", then "A、C". With nothing selected the builder is
     * empty and "" is returned. Expects checkBoxList to be non-empty, which holds once initChange
     * has built a list.
     */
    private String checkBoxAnswer() {
        StringBuilder builder = new StringBuilder();

        for (OneQuestionB.DataBean.SubjectBean.OptionListBean bean : checkBoxList.get(0)) {
            if (bean.isSelected()) {
                builder.append(bean.getOption());
                builder.append("、");
            }
        }

        if (builder.length() > 1) builder.deleteCharAt(builder.length() - 1);

        return builder.toString();
    }

    /**
     * True only when no userAnswer entry is empty; an empty list gives true. For example ["B", ""]
     * gives false and ["B", "D"] gives true.
     */
    private boolean allAnswerOverr() {
        boolean overr = true;

        for (int i = 0; i < currentBean.getUserAnswer().size(); i++) {
            if (TextUtils.isEmpty(currentBean.getUserAnswer().get(i))) {
                overr = false;
            }
        }

        return overr;
    }
}
