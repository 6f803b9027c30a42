/*
 * Shows the comments for one forum item, whose id comes from the "tid" extra, in a pull-to-refresh
 * list, loading 15 per page from GetComment. initData sends the request, and the response reaches
 * dataSuccess under the tag "GetComment". dataSuccess appends that page to list, switches between
 * the empty view and the list, and refreshes the adapter. Pulling to refresh goes back to page 1,
 * and loading more moves currentPage forward until it passes totalPage. A row can show text, an
 * image that opens full screen, and a voice clip that toggles the shared audio player.
 */
package com.xy.NetKao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.HttpParams;
import com.xy.NetKao.MyApplication;
import com.xy.NetKao.R;
import com.xy.NetKao.base.BaseActivity;
import com.xy.NetKao.bean.CommentB;
import com.xy.NetKao.common.AudioPlayerHelper;
import com.xy.NetKao.common.CircleImageView;
import com.xy.NetKao.common.CustomProgressDialog;
import com.xy.NetKao.common.Define;
import com.xy.NetKao.common.XrvAdapter;
import com.xy.NetKao.common.XrvViewHolder;
import com.xy.NetKao.net.OkgoActUtils;
import com.xy.NetKao.util.SetLightStausBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AllCommentA extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.tv_nodata_content)
    TextView tvNodataContent;
    @BindView(R.id.xrv_all_comment)
    XRecyclerView xrvAllComment;
    /**
     * Holds every page loaded so far; the adapter reads this same list, so it is cleared and
     * appended in place rather than replaced.
     */
    List<CommentB.DataBean.DataListBean> list = new ArrayList<>();
    XrvAdapter adapter;
    /**
     * One-based page index sent as "page"; totalPage stays 0 until the first response arrives.
     */
    int currentPage = 1;
    int totalPage;

    @Override
    public void dataSuccess(JSONObject joData, String tag) {
        switch (tag) {
            case "GetComment":
                CommentB commentB = new Gson().fromJson(joData.toString(), CommentB.class);
                // totalPage is read from every response, so the load-more limit follows the
                // server's latest count.
                totalPage = commentB.getData().getTotalPage();

                // Pages are appended; onRefresh clears the list first so page 1 does not duplicate
                // existing rows.
                list.addAll(commentB.getData().getDataList());
                // Visibility depends on the whole list, so an empty later page does not bring back
                // the no-data view once earlier pages have rows.
                llNoData.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                xrvAllComment.setVisibility(list.size() == 0 ? View.GONE : View.VISIBLE);
                // The first call creates and attaches the adapter; later calls only notify it.
                initAdapter();
                break;
        }
    }

    @Override
    public void closeDismiss(CustomProgressDialog dialog, String tag, boolean isShow) {

    }

    @Override
    public void loadControlExceptionDismiss(CustomProgressDialog dialog, String tag, boolean isShow) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_comment);
        ButterKnife.bind(this);
        initView();
        // Creates the adapter before the first request, so it already exists when onRefresh calls
        // notifyDataSetChanged on it.
        initAdapter();
        initData();
    }

    private void initData() {
        String url = Define.URL + "/appcode/GetComment.ashx";
        HttpParams params = new HttpParams();
        // Sends -1 when the launching intent has no "tid" extra.
        params.put("ForumID", getIntent().getIntExtra("tid",-1));
        params.put("type", 2);

        params.put("page", currentPage);
        params.put("pagesize", 15);
        params.put("Code", "YOUR_API_CODE");

        // The tag passed here is the one dataSuccess switches on.
        OkgoActUtils.postNormal(this, url, params, "GetComment", true);
    }

    private void initAdapter() {
        if (adapter == null) {
            adapter = new XrvAdapter<CommentB.DataBean.DataListBean>(R.layout.item_question_xrv, this, list) {
                @Override
                public void onBindViewHolder(XrvViewHolder holder, int position) {
                    // Each part of a row is hidden when its field is empty, so a row shows only
                    // the parts that comment has.
                    holder.getView(R.id.Comments_Image).setVisibility(TextUtils.isEmpty(list.get(position).getImgpath()) ? View.GONE : View.VISIBLE);
                    Glide.with(AllCommentA.this).load(list.get(position).getImgpath())
                            .into((ImageView) holder.getView(R.id.Comments_Image));

                    holder.getView(R.id.tv_content).setVisibility(TextUtils.isEmpty(list.get(position).getBcontent()) ? View.GONE : View.VISIBLE);
                    holder.getView(R.id.Comments_Voice).setVisibility(TextUtils.isEmpty(list.get(position).getVoicepath()) ? View.GONE : View.VISIBLE);

                    // The voice button toggles one shared player: if anything is playing, even
                    // another row's clip, the tap stops it; otherwise it starts this row's clip.
                    holder.getView(R.id.Comments_Voice).setOnClickListener(view -> {
                        AudioPlayerHelper audioPlayerHelper = AudioPlayerHelper.getInstance();
                        if (audioPlayerHelper.isPlaying()) {
                            audioPlayerHelper.stop();
                            showToast("播放停止");
                        } else {
                            showToast("正在播放语音");
                            audioPlayerHelper.setSource(list.get(position).getVoicepath());
                            audioPlayerHelper.start();
                        }
                    });
                    // Opens ImagePageA with this row's image path as the "url" extra.
                    holder.getView(R.id.Comments_Image).setOnClickListener(view -> {
                        Intent intent = new Intent(AllCommentA.this, ImagePageA.class);
                        intent.putExtra("url", list.get(position).getImgpath());
                        startActivity(intent);
                    });
                    holder.setText(R.id.tv_content, list.get(position).getBcontent());
                    holder.setText(R.id.tv_time, list.get(position).getIntime());
                    holder.setText(R.id.tv_name, list.get(position).getUsername());
                    // Shows default_icon when the avatar fails to load.
                    Glide.with(AllCommentA.this).load(list.get(position).getUserpic())
                            .error(R.mipmap.default_icon).into((CircleImageView) holder.getView(R.id.iv_icon));
                }

                @Override
                public void bind(XrvViewHolder holder, int position) {
                }

            };
            xrvAllComment.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

    }

    private void initView() {
        SetLightStausBarUtil.initStatusBar(this, getResources().getColor(R.color.blue3));

        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("全部评论");
        ivBack.setOnClickListener(view -> this.finish());
        tvNodataContent.setText("目前暂无评论");

        LinearLayoutManager layoutmanager = new LinearLayoutManager(MyApplication.mContext);
        layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        xrvAllComment.setLayoutManager(layoutmanager);

        xrvAllComment.setRefreshProgressStyle(9);
        xrvAllComment.setLoadingMoreProgressStyle(9);
        xrvAllComment.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The page and list are reset before the request so the response fills the list
                // again from page 1.
                currentPage = 1;
                list.clear();
                initData();
                // Notifies the adapter straight away so the cleared list is shown until page 1
                // arrives; refreshComplete is also called at once, not when the data comes back.
                adapter.notifyDataSetChanged();
                xrvAllComment.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // Example: with totalPage 3, pulling on page 3 moves currentPage to 4, which skips
                // the request and shows the toast; loadMoreComplete runs in both cases.
                currentPage++;
                if (currentPage <= totalPage) {
                    initData();
                } else {
                    showToast("暂无更多数据");
                }
                xrvAllComment.loadMoreComplete();
            }
        });
    }
}
