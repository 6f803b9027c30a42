/*
 * Lists the user's past searches under sticky date headers and lets a row be deleted. onCreate
 * styles the title bar and sets the layout manager, then initData posts the token. dataSuccess
 * either shows the no-data view or hands the dated groups to setRecycler. setRecycler flattens
 * them into arrayBeans, adds one GroupNames entry per row, and attaches an adapter and a header
 * decoration that reads those names. Tapping a row's delete area saves its position in deleteIndex
 * and posts the delete; the "DelSearchLog" reply removes that index from both lists. arrayBeans
 * and GroupNames must keep the same length and order.
 */
package com.xy.NetKao.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gavin.com.library.PowerfulStickyDecoration;
import com.gavin.com.library.listener.PowerGroupListener;
import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.xy.NetKao.MyApplication;
import com.xy.NetKao.R;
import com.xy.NetKao.base.BaseActivity;
import com.xy.NetKao.bean.SearchQuestionRecordB;
import com.xy.NetKao.common.CustomProgressDialog;
import com.xy.NetKao.common.Define;
import com.xy.NetKao.common.XrvAdapter;
import com.xy.NetKao.common.XrvViewHolder;
import com.xy.NetKao.net.OkgoActUtils;
import com.xy.NetKao.util.SetLightStausBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 搜题记录
 */
public class SearchQuestionRecordA extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.xrv_search_record)
    RecyclerView xrvSearchRecord;
    XrvAdapter adapter;//xrv列表适配器
    /**
     * Shared between the tap and its reply. Only the latest tap's position is kept.
     */
    int deleteIndex;//要删除的index

    /**
     * Rows in display order, flattened across all dates.
     */
    private List<SearchQuestionRecordB.DataBean.ArrayBean> arrayBeans = new ArrayList<SearchQuestionRecordB.DataBean.ArrayBean>();
    // The date header of each row in arrayBeans, at the same index.
    private List<String> GroupNames = new ArrayList<>();
    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_question_record);
        ButterKnife.bind(this);

        initView();

        initData();
    }

    private void initView() {
        SetLightStausBarUtil.initStatusBar(this, getResources().getColor(R.color.blue3));
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("搜索记录");
        ivBack.setOnClickListener(v -> {
            finish();
        });

        LinearLayoutManager manager = new LinearLayoutManager(MyApplication.mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        xrvSearchRecord.setLayoutManager(manager);


    }

    /**
     * Example: groups [{date A, rows r1 r2}, {date B, row r3}] give arrayBeans [r1, r2, r3] and
     * GroupNames [A, A, B]. Null data or a null row array adds nothing, but an adapter is still
     * attached.
     */
    private void setRecycler(List<SearchQuestionRecordB.DataBean> data) {
        if (data != null) {
            //按日期展开记录，每条记录对应一个组名
            for (SearchQuestionRecordB.DataBean dataBean : data) {
                if (dataBean.getArray() != null) {
                    for (SearchQuestionRecordB.DataBean.ArrayBean arrayBean : dataBean.getArray()) {
                        arrayBeans.add(arrayBean);
                        GroupNames.add(dataBean.getDate());
                    }

                }

            }

        }

        adapter = new XrvAdapter(R.layout.searchrecord_item_layout,this, arrayBeans) {
            @Override
            public void onBindViewHolder(@NonNull XrvViewHolder xrvViewHolder, int i) {
                xrvViewHolder.setText(R.id.SearchRecord_Item_Title, arrayBeans.get(i).getTitle());
                // i is the position at bind time, so the saved deleteIndex depends on the rows
                // having been rebound after any earlier removal.
                xrvViewHolder.getView(R.id.right).setOnClickListener(view -> {//点击滑动后的删除地方
                    deleteIndex = i;
                    Delete(arrayBeans.get(i).getId());
                });
            }

            @Override
            public void bind(@NonNull XrvViewHolder xrvViewHolder, int i) {

            }

        };
        xrvSearchRecord.setAdapter(adapter);
        //创建分组
        PowerfulStickyDecoration decoration = PowerfulStickyDecoration.Builder.init( new PowerGroupListener() {
            @Override
            public String getGroupName(int position) {
                //获取组名，用于判断是否是同一组
                Log.i("search-----", position + "----" + GroupNames.size());
                // Rows next to each other with the same name share a header. In the example, A
                // covers r1 and r2, and B starts at r3.
                return "" + GroupNames.get(position);
            }

            @Override
            public View getGroupView(int position) {
                //获取自定定义的组View
                View view = getLayoutInflater().inflate(
                        R.layout.searchrecord_headitem_layout, null, false);
                TextView SearchRecord_Item_TitleGroup = view
                        .findViewById(R.id.SearchRecord_Item_Grouping_Title);
                SearchRecord_Item_TitleGroup.setText("" + GroupNames.get(position));
                return view;
            }

        }).setHeaderCount(0).build();
        xrvSearchRecord.addItemDecoration(decoration);

    }
    /**
     * Sends the record's server id. The reply comes back to dataSuccess under "DelSearchLog".
     */
    private void Delete(int id) {
        String url = Define.URL + "/appcode/user/DelSearchLog.ashx";
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getLoginUser().getToken());
        // The server-side id of the record, which is different from its list position.
        params.put("id", id);

        //flag传tag
        OkgoActUtils.postNormal(this, url, params, "DelSearchLog", true);
    }
    /**
     * 获取搜索记录
     */
    private void initData() {
        // The reply comes back to dataSuccess under the "SearchRecord" tag.
        String url = Define.URL + "/appcode/user/searchlog.ashx";
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getLoginUser().getToken());

        //flag传tag
        OkgoActUtils.postNormal(this, url, params, "SearchRecord", true);
    }

    @Override
    public void closeDismiss(CustomProgressDialog dialog, String tag, boolean isShow) {

    }

    @Override
    public void dataSuccess(JSONObject jsonObject, String tag) {
        switch (tag) {
            case "SearchRecord": {
                SearchQuestionRecordB searchQuestionRecordB = new Gson().
                        fromJson(jsonObject.toString(), SearchQuestionRecordB.class);
                // An empty group list hides the list and shows the no-data layout instead.
                if(searchQuestionRecordB.getData().size()==0){
                    xrvSearchRecord.setVisibility(View.GONE);
                    rlNoData.setVisibility(View.VISIBLE);
                }else{
                    xrvSearchRecord.setVisibility(View.VISIBLE);
                    rlNoData.setVisibility(View.GONE);
                    setRecycler(searchQuestionRecordB.getData());
                }


                break;
            }
            // The same position is removed from arrayBeans and GroupNames so the two lists stay
            // aligned for the header decoration.
            case "DelSearchLog": {

                //删除列表对应的titlename
                arrayBeans.remove(deleteIndex);
                GroupNames.remove(deleteIndex);
                // A full redraw rebinds every row, so each delete listener picks up its row's new
                // position.
                adapter.notifyDataSetChanged();
                showToast("删除成功");
                break;
            }

        }
    }

    /**
     * Left empty; an error needs no extra work on this screen.
     */
    @Override
    public void loadControlExceptionDismiss(CustomProgressDialog dialog, String tag, boolean isShow) {

    }
}
