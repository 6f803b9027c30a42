/*
 * Shows the question-bank home screen for the current exam: a row of study figures, a horizontal
 * menu and a chapter tree up to three levels deep that loads its levels lazily. When the fragment
 * becomes visible and the exam id in MyApplication differs from the one last loaded, it requests
 * the top figures and the first chapter level. Opening a chapter row sends another request whose
 * response lands in dataSuccess; the row waits in a queue until then. Each response is decoded
 * with Gson by its tag and written into the shared chapter beans, and then the adapters are
 * refreshed. Leaf rows, and the practice button on second-level rows, start DoQuestionA with the
 * chapter's ids, or LoginA when no user is logged in.
 */
package com.xy.NetKao.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.HttpParams;
import com.xy.NetKao.MyApplication;
import com.xy.NetKao.R;
import com.xy.NetKao.activity.DoQuestionA;
import com.xy.NetKao.activity.ListA;
import com.xy.NetKao.activity.LoginA;
import com.xy.NetKao.activity.NewChangeExamA;
import com.xy.NetKao.activity.QuestionBankMoreA;
import com.xy.NetKao.activity.WebPageA;
import com.xy.NetKao.base.BaseFragment;
import com.xy.NetKao.bean.ChapterListB;
import com.xy.NetKao.bean.FirstNode;
import com.xy.NetKao.bean.NewDoQuestionListB;
import com.xy.NetKao.bean.SecondNode;
import com.xy.NetKao.bean.ThirdNode;
import com.xy.NetKao.common.Define;
import com.xy.NetKao.common.XrvAdapter;
import com.xy.NetKao.common.XrvViewHolder;
import com.xy.NetKao.net.OkgoFrgUtils;
import com.xy.NetKao.util.BaseUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NewDoQuestionF extends BaseFragment {
    /**
     * Adapter for the first chapter level. It is created once over list and reused, so later loads
     * only need to refresh it.
     */
    XrvAdapter adapter;
    @BindView(R.id.rv_do_question)
    XRecyclerView rvDoQuestion;
    /**
     * Each first-level row builds a new second-level adapter when it is bound and stores it here,
     * so this field holds the one from the row bound last. adapter3 works the same way one level
     * down.
     */
    XrvAdapter adapter2;
    XrvAdapter adapter3;
    /**
     * First-level chapters backing adapter. The list object is kept for the fragment's lifetime
     * and only its contents are replaced.
     */
    List<ChapterListB.DataBean.DataListBean> list = new ArrayList<>();
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_exam_name)
    TextView tvExamName;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_correct)
    TextView tvCorrect;
    @BindView(R.id.tv_question_num)
    TextView tvQuestionNum;
    /*等待子章节的一级、二级章节，按请求顺序*/

    List<ChapterListB.DataBean.DataListBean> parents2 = new ArrayList<>(), parents3 = new ArrayList<>();
    /**
     * Exam id whose data is on screen. It starts at 0, so the first onVisible loads data for any
     * nonzero exam id.
     */
    int eid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_do_question, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Only sets up the chapter list's layout. Data is requested later from onVisible.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * Builds the horizontal shortcut menu from the navigation entries of the QuestionBank
     * response. Each entry's type decides what a tap opens.
     */
    private void initMenuAdapter(List<NewDoQuestionListB.DataBean.NavigationBean> mHomeMenuBeans) {
        recyclerView.setNestedScrollingEnabled(false);
        XrvAdapter menuAdapter = new XrvAdapter(R.layout.home_child_menu_item, getContext(), mHomeMenuBeans) {
            @Override
            public void onBindViewHolder(XrvViewHolder holder, int position) {
                holder.setText(R.id.Home_Menu_Recycler_ConText, mHomeMenuBeans.get(position).getName());
                // Each item takes a quarter of the list's current width, so four fit across. For
                // example, a width of 1080 px gives 270 px per item.
                int mAllWindth = recyclerView.getWidth();
                LinearLayout ll_item = holder.getView(R.id.ll_item_home);
                ViewGroup.LayoutParams layoutParams = ll_item.getLayoutParams();
                layoutParams.width = mAllWindth / 4;
                ll_item.setLayoutParams(layoutParams);
                Glide.with(getContext())
                        .load(mHomeMenuBeans.get(position).getIcon())
                        .into((ImageView) holder.getView(R.id.Home_Menu_Recycler_Image));
                holder.itemView.setOnClickListener(v -> {
                    // Type 1 opens a list screen, 2 opens practice (login required), 3 opens the
                    // more-banks screen for the current exam and 4 opens the entry's url in
                    // WebPageA. Any other type does nothing on a tap.
                    switch (mHomeMenuBeans.get(position).getType()) {
                        case 1:
                            Intent intent = new Intent(getContext(), ListA.class);
                            intent.putExtra("type", mHomeMenuBeans.get(position).getValue());
                            intent.putExtra("title", mHomeMenuBeans.get(position).getName());
                            startActivity(intent);
                            break;
                        case 2:
                            // With no logged-in user the tap goes to LoginA, and practice is not
                            // started.
                            if (MyApplication.getLoginUser() == null) {
                                startActivityMethod(LoginA.class);
                            } else {
                                Intent intent2 = new Intent(getActivity(), DoQuestionA.class);
                                intent2.putExtra("PageState", DoQuestionA.DO_QUESTION);
                                intent2.putExtra("title", mHomeMenuBeans.get(position).getName());
                                intent2.putExtra("menu", Integer.valueOf(mHomeMenuBeans.get(position).getValue()));
                                intent2.putExtra("eid", MyApplication.getEid());
                                startActivityIntent(intent2);
                            }
                            break;
                        case 3:
                            Intent intentQuestion = new Intent(getContext(), QuestionBankMoreA.class);
                            intentQuestion.putExtra("eid", MyApplication.getEid());
                            startActivity(intentQuestion);
                            break;
                        case 4: //外链链接
                            Intent intent4 = new Intent(getContext(), WebPageA.class);
                            intent4.putExtra("url", mHomeMenuBeans.get(position).getUrl());
                            startActivityIntent(intent4);
                            break;
                    }
                });
            }

            @Override
            public void bind(XrvViewHolder holder, int position) {

            }
        };
        recyclerView.setAdapter(menuAdapter);
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 1, GridLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        // This horizontal linear manager from BaseUtil is the one the menu ends with, so the items
        // scroll in a single row.
        LinearLayoutManager recyclerLayoutManager = (LinearLayoutManager) BaseUtil.getRecyclerLayoutManager(true, LinearLayoutManager.HORIZONTAL);
        recyclerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(recyclerLayoutManager);
    }

    /**
     * The first call creates the adapter and attaches it to rvDoQuestion. Later calls, for example
     * after an exam change refills list, only notify it.
     */
    private void initAdapter() {
        if (adapter == null) {
            adapter = new XrvAdapter(R.layout.item_node_first, getContext(), list) {
                @Override
                public void onBindViewHolder(XrvViewHolder holder, int position) {
                    holder.setText(R.id.title, list.get(position).getName());
                    holder.setText(R.id.tv_progress, list.get(position).getQuestions());
                    // A speed of "-1" hides the progress bar. Any other value is parsed as a
                    // number and truncated, so "37.8" shows 37. A non-numeric value makes
                    // Double.valueOf throw.
                    if (list.get(position).getSpeed().equals("-1")) {
                        holder.getView(R.id.pb_chapter).setVisibility(View.GONE);
                    } else {
                        double speed = Double.valueOf(list.get(position).getSpeed());
                        ((ProgressBar) holder.getView(R.id.pb_chapter)).setProgress((int) speed);
                    }
                    Glide.with(MyApplication.mContext).load(list.get(position).getImg()).into((ImageView) holder.getView(R.id.iv_icon));
                    // Rows without children always get do_jiahao. Rows with children pick their
                    // icon from their spread flag.
                    if (!list.get(position).isSubclass()) {
                        holder.setDrawable(R.id.iv, R.mipmap.do_jiahao);
                    } else {
                        holder.setDrawable(R.id.iv, list.get(position).isSpread() ? R.mipmap.do_jiahao : R.mipmap.do_jianhao);
                    }
                    // The child list is shown only while the row is spread, and the click handler
                    // below toggles that flag.
                    holder.getView(R.id.xrv_chapter2).setVisibility(list.get(position).isSpread() ? View.VISIBLE : View.GONE);
                    // The nested list is rebuilt on every bind from the row's current children.
                    // This is how children that arrive later in dataSuccess appear once the outer
                    // adapter is notified.
                    initChapterAdapter2(holder, position);
                    // A row with children toggles open or shut. A row without children is a leaf
                    // and starts practice with its ids.
                    holder.itemView.setOnClickListener(view -> {
                        if (list.get(position).isSubclass()) {
                            list.get(position).setSpread(!list.get(position).isSpread());
                            // The whole first-level list is rebound so the new spread flag drives
                            // the nested list's visibility.
                            adapter.notifyDataSetChanged();
                            holder.setDrawable(R.id.iv, R.mipmap.do_jiahao);
                            // Children are fetched only the first time a row opens. Closing and
                            // reopening reuses the stored list without a new request. The row is
                            // queued so the ChapterList2 response is attached to the row that
                            // asked for it.
                            if (list.get(position).getDataListBean() == null) {
                                // Until the response arrives the row's children stay null, so
                                // tapping again before then queues the row a second time and sends
                                // a second request.
                                parents2.add(list.get(position));
                                initChapterList2(list.get(position).getDid(), list.get(position).getXid(), list.get(position).getZsddid());
                            }
                        } else {
                            if (MyApplication.getLoginUser() == null) {
                                startActivityMethod(LoginA.class);
                            } else {
                                Intent intent = new Intent(getActivity(), DoQuestionA.class);
                                intent.putExtra("PageState", DoQuestionA.DO_QUESTION);
                                intent.putExtra("title", list.get(position).getName());
                                intent.putExtra("menu", list.get(position).getMenu());
                                intent.putExtra("eid", list.get(position).getEid());
                                intent.putExtra("did", list.get(position).getDid());
                                intent.putExtra("xid", list.get(position).getXid());
                                intent.putExtra("zsddid", list.get(position).getZsddid());
                                intent.putExtra("zsdxid", list.get(position).getZsdxid());
                                startActivityIntent(intent);
                            }
                        }
                    });
                }

                @Override
                public void bind(XrvViewHolder holder, int position) {

                }
            };
            rvDoQuestion.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    //章节 树adapter
    private void initChapterAdapter2(XrvViewHolder holder, int firstIndex) {
        // Builds the second-level list inside first-level row firstIndex, reading that row's
        // children from list on every bind. The children may still be null when the row opens,
        // before its ChapterList2 response has arrived.
        LinearLayoutManager manager = new LinearLayoutManager(MyApplication.mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        ((XRecyclerView) holder.getView(R.id.xrv_chapter2)).setLayoutManager(manager);
        ((XRecyclerView) holder.getView(R.id.xrv_chapter2)).setPullRefreshEnabled(false);
        ((XRecyclerView) holder.getView(R.id.xrv_chapter2)).setLoadingMoreEnabled(false);
        ((XRecyclerView) holder.getView(R.id.xrv_chapter2)).setLayoutManager(manager);
        // The new adapter is stored in adapter2, replacing the one from the previous row bound.
        adapter2 = new XrvAdapter(R.layout.item_node_second, getContext(), list.get(firstIndex).getDataListBean()) {
            @Override
            public void onBindViewHolder(XrvViewHolder holder2, int position) {
                // The bean is looked up again by index at bind time rather than captured, so it
                // reflects the latest children set by dataSuccess.
                ChapterListB.DataBean.DataListBean dataBean = list.get(firstIndex).getDataListBean().get(position);
                holder2.setText(R.id.tv_progress, dataBean.getQuestions());
                holder2.setText(R.id.title, dataBean.getName());
                holder2.setText(R.id.tv_progress, dataBean.getQuestions());
                if (dataBean.getSpeed().equals("-1")) {
                    holder2.getView(R.id.pb_chapter).setVisibility(View.GONE);
                } else {
                    double speed = Double.valueOf(dataBean.getSpeed());
                    ((ProgressBar) holder2.getView(R.id.pb_chapter)).setProgress((int) speed);
                }
                if (!dataBean.isSubclass()) {
                    holder2.setDrawable(R.id.iv, R.mipmap.do_jiahao);
                } else {
                    holder2.setDrawable(R.id.iv, dataBean.isSpread() ? R.mipmap.do_jiahao : R.mipmap.do_jianhao);
                }
                holder2.getView(R.id.xrv_chapter3).setVisibility(dataBean.isSpread() ? View.VISIBLE : View.GONE);
                // Same nesting as one level up. The third-level list is rebuilt from this row's
                // current children on each bind.
                initChapterAdapter3(holder2, firstIndex, position);
                //练习
                holder2.getView(R.id.tv_practice).setOnClickListener(view -> {
                    if (MyApplication.getLoginUser() == null) {
                        startActivityMethod(LoginA.class);
                    } else {
                        Intent intent = new Intent(getActivity(), DoQuestionA.class);
                        intent.putExtra("PageState", DoQuestionA.DO_QUESTION);
                        intent.putExtra("title", dataBean.getName());
                        intent.putExtra("menu", dataBean.getMenu());
                        intent.putExtra("eid", dataBean.getEid());
                        intent.putExtra("did", dataBean.getDid());
                        intent.putExtra("xid", dataBean.getXid());
                        intent.putExtra("zsddid", dataBean.getZsddid());
                        intent.putExtra("zsdxid", dataBean.getZsdxid());
                        startActivityIntent(intent);
                    }
                });
                // Tapping a row with children toggles it and may fetch its children. A row without
                // children starts practice, as the button does.
                holder2.itemView.setOnClickListener(view -> {
                    if (dataBean.isSubclass()) {
                        dataBean.setSpread(!dataBean.isSpread());
                        // The top-level adapter is notified, not adapter2, because the outer
                        // rebind recreates every second-level adapter with the new spread state.
                        adapter.notifyDataSetChanged();
                        holder2.setDrawable(R.id.iv, R.mipmap.do_jiahao);
                        // The row is queued so the ChapterList3 response is attached to the row
                        // that asked for it.
                        if (dataBean.getDataListBean() == null) {
                            // The row's own did, xid and zsddid are sent as the parent ids for the
                            // third level.
                            parents3.add(dataBean);
                            initChapterList3(dataBean.getDid(), dataBean.getXid(), dataBean.getZsddid());
                        }
                    } else {
                        if (MyApplication.getLoginUser() == null) {
                            startActivityMethod(LoginA.class);
                        } else {
                            Intent intent = new Intent(getActivity(), DoQuestionA.class);
                            intent.putExtra("PageState", DoQuestionA.DO_QUESTION);
                            intent.putExtra("title", dataBean.getName());
                            intent.putExtra("menu", dataBean.getMenu());
                            intent.putExtra("eid", dataBean.getEid());
                            intent.putExtra("did", dataBean.getDid());
                            intent.putExtra("xid", dataBean.getXid());
                            intent.putExtra("zsddid", dataBean.getZsddid());
                            intent.putExtra("zsdxid", dataBean.getZsdxid());
                            startActivityIntent(intent);
                        }
                    }
                });
            }

            @Override
            public void bind(XrvViewHolder holder, int i) {
            }
        };
        ((XRecyclerView) holder.getView(R.id.xrv_chapter2)).setAdapter(adapter2);
    }

    /**
     * Builds the third, deepest level. Its rows have no children and no progress bar, and any tap
     * starts practice for that chapter.
     */
    private void initChapterAdapter3(XrvViewHolder holder, int firstIndex, int secondIndex) {
        LinearLayoutManager manager = new LinearLayoutManager(MyApplication.mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        ((XRecyclerView) holder.getView(R.id.xrv_chapter3)).setLayoutManager(manager);
        ((XRecyclerView) holder.getView(R.id.xrv_chapter3)).setPullRefreshEnabled(false);
        ((XRecyclerView) holder.getView(R.id.xrv_chapter3)).setLoadingMoreEnabled(false);
        ((XRecyclerView) holder.getView(R.id.xrv_chapter3)).setLayoutManager(manager);
        // The item list comes from the second-level row at firstIndex/secondIndex, and the adapter
        // replaces adapter3.
        adapter3 = new XrvAdapter(R.layout.item_node_third, getContext(), list.get(firstIndex).getDataListBean().get(secondIndex).getDataListBean()) {
            @Override
            public void onBindViewHolder(XrvViewHolder holder2, int position) {
                // Like level two, the bean is read through both indices at bind time so newly
                // loaded children are used.
                ChapterListB.DataBean.DataListBean dataBean = list.get(firstIndex).getDataListBean().get(secondIndex).getDataListBean().get(position);
                holder2.setText(R.id.title, dataBean.getName());
                holder2.itemView.setOnClickListener(view -> {
                    if (MyApplication.getLoginUser() == null) {
                        startActivityMethod(LoginA.class);
                    } else {
                        Intent intent = new Intent(getActivity(), DoQuestionA.class);
                        intent.putExtra("PageState", DoQuestionA.DO_QUESTION);
                        intent.putExtra("title", dataBean.getName());
                        intent.putExtra("menu", dataBean.getMenu());
                        intent.putExtra("eid", dataBean.getEid());
                        intent.putExtra("did", dataBean.getDid());
                        intent.putExtra("xid", dataBean.getXid());
                        intent.putExtra("zsddid", dataBean.getZsddid());
                        intent.putExtra("zsdxid", dataBean.getZsdxid());
                        startActivityIntent(intent);
                    }
                });
            }

            @Override
            public void bind(XrvViewHolder holder, int i) {

            }
        };
        ((XRecyclerView) holder.getView(R.id.xrv_chapter3)).setAdapter(adapter3);
    }

    /*切换考试后刷新数据 */
    @Override
    protected void onVisible() {
        super.onVisible();
        // Nothing is reloaded while the exam stays the same. After the exam changes, for example
        // through NewChangeExamA, the name is updated and both the top figures and the first
        // chapter level are fetched again.
        if (eid != MyApplication.getEid()) {
            eid = MyApplication.getEid();
            tvExamName.setText(MyApplication.getExamName());
            initData();
            // Ids 0, 0 and 0 ask Special.ashx for the top chapter level. Deeper levels pass the
            // parent row's ids instead.
            initChapterList(0, 0, 0);
        }
    }

    /*顶部请求 */
    private void initData() {
        // Fetches the study figures and the menu for the current exam. Its response is handled
        // under the tag "QuestionBank".
        String url = Define.URL + "/appcode/QuestionBank.ashx";
        HttpParams params = new HttpParams();
        // With no logged-in user an empty token is sent, so the request still goes out.
        params.put("token", MyApplication.getLoginUser() == null ? "" : MyApplication.getLoginUser().getToken());
        params.put("eid", MyApplication.getEid());
        params.put("code", "YOUR_APP_CODE");
        OkgoFrgUtils.postNormal(this, url, params, "QuestionBank", false);
    }

    /*章节列表请求 */
    private void initChapterList(int did, int xid, int zsddid) {
        // The three chapter requests send the same parameters to the same endpoint. They differ
        // only in the tag, which tells dataSuccess where the result belongs.
        String url = Define.URL + "/appcode/exam/Special.ashx";
        HttpParams params = new HttpParams();
        params.put("eid", MyApplication.getEid());
        params.put("code", "YOUR_APP_CODE");
        params.put("token", MyApplication.getLoginUser() == null ? "" : MyApplication.getLoginUser().getToken());
        // did, xid and zsddid pick the parent chapter. All three are 0 for the top level.
        params.put("did", did);
        params.put("xid", xid);
        params.put("zsddid", zsddid);
        OkgoFrgUtils.postNormal(this, url, params, "ChapterList", true);
    }

    /*章节列表2请求 */
    private void initChapterList2(int did, int xid, int zsddid) {
        // Called only after a first-level row has been added to parents2, so this response has a
        // queued row to receive it.
        String url = Define.URL + "/appcode/exam/Special.ashx";
        HttpParams params = new HttpParams();
        params.put("eid", MyApplication.getEid());
        params.put("code", "YOUR_APP_CODE");
        params.put("token", MyApplication.getLoginUser() == null ? "" : MyApplication.getLoginUser().getToken());
        params.put("did", did);
        params.put("xid", xid);
        params.put("zsddid", zsddid);
        OkgoFrgUtils.postNormal(this, url, params, "ChapterList2", true);
    }

    /*章节列表3请求 */
    private void initChapterList3(int did, int xid, int zsddid) {
        // Called only after a second-level row has been added to parents3.
        String url = Define.URL + "/appcode/exam/Special.ashx";
        HttpParams params = new HttpParams();
        params.put("eid", MyApplication.getEid());
        params.put("code", "YOUR_APP_CODE");
        params.put("token", MyApplication.getLoginUser() == null ? "" : MyApplication.getLoginUser().getToken());
        params.put("did", did);
        params.put("xid", xid);
        params.put("zsddid", zsddid);
        OkgoFrgUtils.postNormal(this, url, params, "ChapterList3", true);
    }

    /**
     * Handles every response sent through OkgoFrgUtils from this fragment. A tag not listed here
     * is ignored.
     */
    @Override
    public void dataSuccess(JSONObject data, String tag, String page, boolean isShow) {
        super.dataSuccess(data, tag, page, isShow);
        // Responses are matched by tag. Levels 2 and 3 go to the rows queued when their requests
        // were sent, in the order they were sent.
        switch (tag) {
            case "QuestionBank":
                // The study figures fill the three counters, and the navigation entries rebuild
                // the menu adapter each time.
                NewDoQuestionListB newDoQuestionListB = new Gson().fromJson(data.toString(), NewDoQuestionListB.class);
                tvQuestionNum.setText(newDoQuestionListB.getData().getStudy().getAnswer());
                tvCorrect.setText(newDoQuestionListB.getData().getStudy().getAccuracy());
                tvDay.setText(newDoQuestionListB.getData().getStudy().getTime());
                initMenuAdapter(newDoQuestionListB.getData().getNavigation());
                break;
            case "ChapterList":
                ChapterListB chapterListB = new Gson().fromJson(data.toString(), ChapterListB.class);
                // The contents of list are replaced in place instead of assigning a new list,
                // because adapter was built over this exact list object.
                list.clear();
                list.addAll(chapterListB.getData().getDataList());
                initAdapter();
                break;
            case "ChapterList2":
                ChapterListB chapterListB2 = new Gson().fromJson(data.toString(), ChapterListB.class);
                // The oldest queued first-level row receives these children.
                parents2.remove(0).setDataListBean(chapterListB2.getData().getDataList());
                // Rebinding the first level recreates the second-level adapters from the new
                // children, so the opened row now shows them.
                adapter.notifyDataSetChanged();
                adapter2.notifyDataSetChanged();
                break;
            case "ChapterList3":
                ChapterListB chapterListB3 = new Gson().fromJson(data.toString(), ChapterListB.class);
                // The oldest queued second-level row receives these children. All three levels are
                // then notified so the nested lists pick them up.
                parents3.remove(0).setDataListBean(chapterListB3.getData().getDataList());
                adapter.notifyDataSetChanged();
                adapter2.notifyDataSetChanged();
                adapter3.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Pull-to-refresh and load-more are turned off, so the chapter list changes only through the
     * requests above.
     */
    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(MyApplication.mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvDoQuestion.setLayoutManager(manager);
        rvDoQuestion.setPullRefreshEnabled(false);
        rvDoQuestion.setLoadingMoreEnabled(false);
        rvDoQuestion.setLayoutManager(manager);
    }


    /**
     * Builds a fixed sample tree of eight first nodes, each holding six second nodes (j from 0 to
     * 5), and each of those holding four third nodes (k from 0 to 3).
     */
    private List<BaseNode> getEntity() {
        List<BaseNode> list = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            List<BaseNode> list2 = new ArrayList<>();
            for (int j = 0; j <= 5; j++) {
                List<BaseNode> sList = new ArrayList<>();
                for (int k = 0; k <= 3; k++) {
                    sList.add(new ThirdNode("Third Node " + k));
                }
                list2.add(new SecondNode(sList, "Second Node " + j));
            }
            FirstNode node = new FirstNode(list2, "First Node " + i);
            // Only the first top node (i == 0) starts expanded.
            node.setExpanded(i == 0);
            list.add(node);
        }
        return list;
    }

    /**
     * Tapping the exam name opens the exam picker. The customer-service link is chosen from what
     * the device has installed.
     */
    @OnClick({R.id.tv_exam_name, R.id.tv_customer_service})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_exam_name:
                startActivityMethod(NewChangeExamA.class);
                break;
            case R.id.tv_customer_service:
                // The configured support path is opened with ACTION_VIEW only when the checked
                // package is installed and the path is not empty. Otherwise the fixed web chat
                // page opens in WebPageA.
                if (BaseUtil.checkApkExist(getContext(), "com.tencent.mobileqq") && !TextUtils.isEmpty(MyApplication.publicClass.getKefuPath())) {
                    String url = MyApplication.publicClass.getKefuPath();
                    getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } else {
                    Intent intent = new Intent(getContext(), WebPageA.class);
                    intent.putExtra("url", "https://m.service.example/livechat.html");
                    getContext().startActivity(intent);
                }
                break;
        }
    }
}
