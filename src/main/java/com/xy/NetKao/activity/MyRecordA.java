/*
 * Shows the signed-in user's records in tabs, one server list per tab, and starts a practice
 * session when a row is tapped. The selected tab's 0-based index plus one is sent as the "type" of
 * the list request. Each request carries a tag that dataSuccess switches on: "Record" fills
 * recordList, which the adapter shares; "CreateExam" either opens ChooseOneQuestionA or asks
 * whether to resume; "ClearRecord" opens it after the user confirms twice to restart. The list
 * reloads on tab change, on swipe, and on a "RefreshRecord" string posted through EventBus.
 */
package com.xy.NetKao.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.HttpParams;
import com.xy.NetKao.MyApplication;
import com.xy.NetKao.R;
import com.xy.NetKao.base.BaseActivity;
import com.xy.NetKao.bean.CreateExamB;
import com.xy.NetKao.bean.RecordB;
import com.xy.NetKao.common.CustomProgressDialog;
import com.xy.NetKao.common.Define;
import com.xy.NetKao.common.XrvAdapter;
import com.xy.NetKao.common.XrvViewHolder;
import com.xy.NetKao.net.OkgoActUtils;
import com.xy.NetKao.util.DialogUtil;
import com.xy.NetKao.util.SetLightStausBarUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MyRecordA extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.srl_record)
    SwipeRefreshLayout srlRecord;
    @BindView(R.id.xrv_record)
    XRecyclerView xrvRecord;
    @BindView(R.id.ll_nodata)
    LinearLayout llNoData;
    /**
     * Created once by initAdapter and bound to recordList itself, so later list changes only need
     * a notify.
     */
    XrvAdapter recordAdapter;
    /**
     * Shared by the adapter and the "Record" branch of dataSuccess, which clears and refills it in
     * place rather than replacing the reference.
     */
    List<RecordB.DataBean.DataListBean> recordList = new ArrayList<>();
    /**
     * 1-based tab number from the "position" extra, defaulting to 0; initView selects tab startTab
     * - 1 from the same extra.
     */
    int startTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_record);
        ButterKnife.bind(this);
        initView();
        // Registered once initView has preset the tab, so a pending sticky "RefreshRecord"
        // delivered here asks for that tab's records; update() may fire before initData and
        // initAdapter run.
        EventBus.getDefault().register(this);
        // The tab selection in initView happened before its listener was attached, so this
        // explicit call loads the first list; for example, position 2 selects tab index 1 and
        // requests type 2.
        startTab = getIntent().getIntExtra("position",0);
        initData(startTab);
        initAdapter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreate so the bus drops this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky, so a "RefreshRecord" posted while this screen was not registered is still delivered
     * on registration; it runs on the main thread because it reads the TabLayout.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void update(String string) {
        switch (string){
            case "RefreshRecord"://刷新记录的接口,根据所在的tab页判断刷哪个
                // The tab index is 0-based and the server type 1-based: the third tab (index 2)
                // asks for type 3.
                initData(tabLayout.getSelectedTabPosition()+1);
                break;
        }
    }

    /**
     * Called from a row click with that row's did and menu. The reply arrives in dataSuccess under
     * "CreateExam", and unlike the list and clear requests it passes false as postNormal's last
     * argument.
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
     * Callers pass a 1-based tab number. The reply replaces recordList in dataSuccess under
     * "Record".
     */
    private void initData(int type) {
        String url = Define.URL_TIKU + "/appcode_tiku/user/user_recordclass.ashx";
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getLoginUser().getToken());
        params.put("type", type);
        OkgoActUtils.postNormal(this, url, params, "Record", true);
    }

    private void initAdapter() {
        if (recordAdapter == null) {
            // Rows read recordList by position at bind time, so the list must be changed before
            // notify is called.
            recordAdapter = new XrvAdapter<RecordB.DataBean.DataListBean>(R.layout.item_record_xrv, this, recordList) {
                @Override
                public void bind(XrvViewHolder holder, int position) {

                }

                @Override
                public void onBindViewHolder(XrvViewHolder holder, int position) {
                    holder.setText(R.id.tv_title, recordList.get(position).getTitle());
                    // The count suffix depends on the row's menu: the record wording when menu
                    // equals ChooseOneQuestionA.NOTES_RECORD, the wrong-question wording for any
                    // other menu.
                    holder.setText(R.id.tv_count, "共" + recordList.get(position).getAllcnt() + (recordList.get(position).getMenu() == ChooseOneQuestionA.NOTES_RECORD ? "条记录" : "道错题"));
                    // The did and menu are read from recordList at the bound position when the
                    // click happens, not when the row is bound.
                    holder.itemView.setOnClickListener(v -> createExam(recordList.get(position).getDid(), recordList.get(position).getMenu()));
                }
            };
            xrvRecord.setAdapter(recordAdapter);
        } else {
            recordAdapter.notifyDataSetChanged();
        }
    }

    private void initView() {
        llRight.setVisibility(View.GONE);
        tvTitle.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("我的记录");
        LinearLayoutManager layoutManager = new LinearLayoutManager(MyApplication.mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        xrvRecord.setLayoutManager(layoutManager);
        // Both XRecyclerView pull gestures are off; refreshing goes through the surrounding
        // SwipeRefreshLayout instead.
        xrvRecord.setPullRefreshEnabled(false);
        xrvRecord.setLoadingMoreEnabled(false);
        SetLightStausBarUtil.initStatusBar(this, getResources().getColor(R.color.blue3));
        // Selected before the listener below is added, so this selection neither clears the list
        // nor sends a request; onCreate loads it instead. A position extra of 3 selects index 2.
        tabLayout.getTabAt(getIntent().getIntExtra("position",0) - 1).select();//根据position赋值
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Old rows are dropped and redrawn empty before the new tab's reply arrives, so
                // the previous tab's records do not linger under the new tab.
                recordList.clear();
                recordAdapter.notifyDataSetChanged();
                initData(tabLayout.getSelectedTabPosition()+1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The TabLayout's first child is the strip holding the tab views; dividers go between tabs
        // only, inset by 50 pixels at top and bottom.
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.layout_divider_vertical));
        linearLayout.setDividerPadding(50);
        // Posted to the view's message queue so setIndicator runs after the current UI work, once
        // the tab views set up above exist.
        tabLayout.post(() -> setIndicator(tabLayout, 30, 30));
        srlRecord.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData(tabLayout.getSelectedTabPosition()+1);
                // The spinner is stopped at once rather than when the reply arrives.
                srlRecord.setRefreshing(false);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_button:
                    startActivityMethod(SubjectMessageA.class);
                break;
        }
    }

    /**
     * Reaches TabLayout's private slidingTabIndicator field by reflection to get the LinearLayout
     * of tab views. It then gives every tab equal width (width 0, weight 1) with no padding and
     * the given side margins. Dip values are converted with the system display metrics: at density
     * 2.0, 30 dip becomes 60 pixels on each side.
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayoutClass = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        tabStrip.setAccessible(true);
        LinearLayout ll_tab = null;
        try {
            ll_tab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());
        for (int i = 0; i < ll_tab.getChildCount(); i++) {
            View child = ll_tab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    /**
     * Left empty, so this screen adds nothing to these two BaseActivity callbacks.
     */
    @Override
    public void loadControlExceptionDismiss(CustomProgressDialog dialog, String tag, boolean isShow) {

    }

    @Override
    public void closeDismiss(CustomProgressDialog dialog, String tag, boolean isShow) {

    }


    @Override
    public void dataSuccess(JSONObject object, String tag) {
        // The tag passed to postNormal selects the branch; each branch maps the whole JSON object
        // through Gson.
        Gson gson = new Gson();
        switch (tag){
            case "ClearRecord": {//清空记录后从第一题开始
                // Reply to clearRecord after the user confirmed twice; the practice screen opens
                // with this reply rather than the earlier resumable one.
                CreateExamB clearedExamB = gson.fromJson(object.toString(), CreateExamB.class);
                Intent intent = new Intent(this,ChooseOneQuestionA.class);
                intent.putExtra("CreateExamB",clearedExamB);
                // PageState follows the selected tab: index 0 gives ERROR_RECORD, 1 gives
                // NOTES_RECORD, and any other index gives COLLECTION_RECORD.
                intent.putExtra("PageState",tabLayout.getSelectedTabPosition() == 0 ? ChooseOneQuestionA.ERROR_RECORD :tabLayout.getSelectedTabPosition() == 1 ? ChooseOneQuestionA.NOTES_RECORD : ChooseOneQuestionA.COLLECTION_RECORD);
                startActivityIntent(intent);
                break;
            }
            case "Record"://获取记录列表
                RecordB recordB = gson.fromJson(object.toString(), RecordB.class);
                // Replaces rather than appends, so each reply shows exactly the server's list for
                // the requested type.
                recordList.clear();
                recordList.addAll(recordB.getData().getDataList());
                llNoData.setVisibility(recordList.size() == 0 ? View.VISIBLE : View.GONE);
                xrvRecord.setVisibility(recordList.size() == 0 ? View.GONE : View.VISIBLE);
                // An empty reply skips the notify. The list view is hidden in that case, and tab
                // switches have already notified after clearing.
                if (recordList.size() > 0) {
                    initAdapter();
                }
                break;
            case "CreateExam":
                CreateExamB createExamB = gson.fromJson(object.toString(), CreateExamB.class);
                // A previous session exists, so the user is asked whether to resume before
                // anything opens.
                if (createExamB.getData().isLast_Record()){//如果对象内的值有此就是有上次做题界面列表,点击后弹出dialog
                    dialog(createExamB);
                }else {
                    Intent intent = new Intent(this,ChooseOneQuestionA.class);
                    intent.putExtra("CreateExamB",createExamB);
                    intent.putExtra("PageState",tabLayout.getSelectedTabPosition() == 0 ? ChooseOneQuestionA.ERROR_RECORD :tabLayout.getSelectedTabPosition() == 1 ? ChooseOneQuestionA.NOTES_RECORD : ChooseOneQuestionA.COLLECTION_RECORD);
                    startActivityIntent(intent);
                }
                break;
        }
    }

    /**
     * Resume prompt showing the page last reached. Confirm opens the practice screen with this
     * same reply; cancel does not just close but leads to a second prompt about restarting.
     */
    private void dialog(CreateExamB createExamB) {
        View view = DialogUtil.dialog(this, R.layout.dialog_base, true);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText("做题记录");
        TextView textView = view.findViewById(R.id.tv_content);
        textView.setText("您上次做到了第" + createExamB.getData().getPage() + "题,请问是否继续？");
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> { DialogUtil.dismiss();
        clearDialog(createExamB);//创建清空界面列表弹窗
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            DialogUtil.dismiss();
            Intent intent = new Intent(this,ChooseOneQuestionA.class);
            intent.putExtra("CreateExamB",createExamB);
            intent.putExtra("PageState",tabLayout.getSelectedTabPosition() == 0 ? ChooseOneQuestionA.ERROR_RECORD :tabLayout.getSelectedTabPosition() == 1 ? ChooseOneQuestionA.NOTES_RECORD : ChooseOneQuestionA.COLLECTION_RECORD);
            startActivityIntent(intent);
        });
    }

    /**
     * Cancel only closes; confirm sends the clear request, and the practice screen opens from
     * dataSuccess when that reply arrives.
     */
    private void clearDialog(CreateExamB createExamB) {//再询问一次是否从头开始重做
        View view = DialogUtil.dialog(this, R.layout.dialog_base, true);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText("做题记录");
        TextView textView = view.findViewById(R.id.tv_content);
        textView.setText("如果确定,将会清除原做题数,请再次确定是否从第一题开始重新做题!");
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> { DialogUtil.dismiss();
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            DialogUtil.dismiss();
            clearRecord(createExamB);
        });
    }

    /**
     * Clears the answers for the sid taken from the CreateExam reply; the result is handled under
     * "ClearRecord".
     */
    private void clearRecord(CreateExamB createExamB) {//清空记录的接口
        String url = Define.URL_TIKU + "/appcode_tiku/exam/ClearUserExamAnswer.ashx";
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getLoginUser().getToken());
        params.put("sid", createExamB.getData().getSid());
        OkgoActUtils.postNormal(this, url, params, "ClearRecord", true);
    }
}
