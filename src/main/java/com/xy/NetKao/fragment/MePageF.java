/*
 * Shows the signed-in user's profile page: name, avatar and exam name come from the application's
 * login user, and a vertical menu list's first row shows a remaining search count fetched from the
 * server. When onVisible runs with a logged-in user, the token is posted to the searchpack
 * endpoint. The reply reaches dataSuccess under the tag "SearchPack", is parsed into searchPackB,
 * and the menu adapter is refreshed so row 0 redraws with the count. initView builds the adapters
 * once the view exists. Menu rows open activities by position, and the exit button asks for
 * confirmation before clearing the login user.
 */
package com.xy.NetKao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.model.HttpParams;
import com.xy.NetKao.MainActivity;
import com.xy.NetKao.MyApplication;
import com.xy.NetKao.R;
import com.xy.NetKao.activity.AnswerQuestionsRecordA;
import com.xy.NetKao.activity.ConsumptionRecordA;
import com.xy.NetKao.activity.NewChangeExamA;
import com.xy.NetKao.activity.NewSearchQuestionRecordA;
import com.xy.NetKao.activity.OrderA;
import com.xy.NetKao.activity.SearchQuestionCountA;
import com.xy.NetKao.activity.SettingA;
import com.xy.NetKao.activity.WebPageA;
import com.xy.NetKao.activity.WrongCollectionNotesA;
import com.xy.NetKao.base.BaseFragment;
import com.xy.NetKao.bean.SearchPackB;
import com.xy.NetKao.common.CircleImageView;
import com.xy.NetKao.common.Define;
import com.xy.NetKao.common.XrvAdapter;
import com.xy.NetKao.common.XrvViewHolder;
import com.xy.NetKao.net.OkgoFrgUtils;
import com.xy.NetKao.util.DialogUtil;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class MePageF extends BaseFragment {

    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_type)
    TextView tvUserType;
    @BindView(R.id.xrv_me_menu2)
    XRecyclerView xrvMeMenu2;
    private XrvAdapter xrvMeMenuAdapter;
    /**
     * Adapter for the menu list that is attached to xrvMeMenu2; it is created in initView and
     * refreshed from dataSuccess.
     */
    private XrvAdapter xrvMeMenu2Adapter;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_exit)
    TextView tv_exit;
    /**
     * Holds the last parsed search pack reply and stays null until the first "SearchPack"
     * response, so until then row 0 shows an empty count and its click passes null as the extra.
     */
    SearchPackB searchPackB;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_page_me, container, false);
        // Binding fills the annotated view fields here, before onViewCreated calls initView, which
        // needs xrvMeMenu2 to be non-null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // initData reads the token from the login user, so it must only run inside this non-null
        // check.
        if (MyApplication.getLoginUser() != null) {// 已登录状态下，获取个人用户的信息
            initData();
            tvUserName.setText(MyApplication.getLoginUser().getUsername());
            // If the avatar fails to load, Glide shows default_icon instead.
            Glide.with(getContext()).load(MyApplication.getLoginUser().getUserimg()).error(R.mipmap.default_icon).into(ivHead);
            tvUserType.setText(MyApplication.getLoginUser().getExamName());
        }
    }

    private void initData() {
        String url = Define.URL+"/appcode/user/searchpack.ashx";
        HttpParams httpParams = new HttpParams();
        httpParams.put("token",MyApplication.getLoginUser().getToken());
        // The "SearchPack" tag is what routes the reply to the matching case in dataSuccess.
        OkgoFrgUtils.postNormal(this,url,httpParams,"SearchPack",false);
    }

    @Override
    public void dataSuccess(JSONObject jsonObject, String tag, String page,boolean isShow) {
        super.dataSuccess(jsonObject, tag, page,isShow);
        // Replies with any other tag are passed to the base class only and ignored here.
        switch (tag) {
            case "SearchPack":
                searchPackB = new Gson().fromJson(jsonObject.toString(), SearchPackB.class);
                // searchPackB is assigned before the notify call, so rebinding row 0 reads the new
                // count.
                xrvMeMenu2Adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * Both views share this handler, and it switches on the clicked view's id.
     */
    @OnClick({R.id.tv_exit,R.id.tv_change})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_exit:
                View dialogExit = DialogUtil.dialog(getContext(), R.layout.dialog_base);
                TextView tvContent = dialogExit.findViewById(R.id.tv_content);
                tvContent.setText("是否退出账户？");
                dialogExit.findViewById(R.id.tv_cancel).setOnClickListener(v -> DialogUtil.dismiss());
                // The host is switched to the home fragment only while the fragment is still
                // attached, and the cast requires that host to be MainActivity. The login user is
                // cleared either way, and the dialog is dismissed last.
                dialogExit.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
                    if(getActivity()!=null){
                        ((MainActivity)getActivity()).jumpHomeFragment();
                    }
                    MyApplication.clearLoginUser();
                    DialogUtil.dismiss();
                });
                break;
            case R.id.tv_change:
                startActivityMethod(NewChangeExamA.class);
                break;
        }
    }

    private void initView() {

        // Labels and icons are parallel arrays (5 each): label i pairs with icon i, so adding a
        // label without an icon makes item_arr[position] throw.
        List<String> menu = Arrays.asList("搜题记录", "答题记录", "我的错题", "我的收藏", "我的笔记");
        int[] item_arr = {R.mipmap.search_record, R.mipmap.questions_record, R.mipmap.me_wrong_question, R.mipmap.me_collection, R.mipmap.me_notes};
        xrvMeMenuAdapter = new XrvAdapter(R.layout.item_me_menu, getContext(), menu) {
            @Override
            public void bind(XrvViewHolder holder, int position) {

            }

            @Override
            public void onBindViewHolder(XrvViewHolder holder, final int position) {
                holder.setText(R.id.tv_menu_name, menu.get(position));
                Glide.with(getContext()).load(item_arr[position]).into((ImageView) holder.getView(R.id.iv_menu_icon));
                // The click switch uses the same positions as the label list, so reordering the
                // labels also requires reordering these cases.
                holder.itemView.setOnClickListener(v -> {
                    switch (position) {
                        case 0:
                            Intent intent = new Intent(getActivity(), NewSearchQuestionRecordA.class);
                            startActivityIntent(intent);
                            break;
                        case 1:
                            startActivityMethod(AnswerQuestionsRecordA.class);
                            break;
                        case 2:
                            // Cases 2 to 4 open the same activity and differ only in the PageState
                            // extra.
                            intent = new Intent(getActivity(), WrongCollectionNotesA.class);
                            intent.putExtra("PageState", WrongCollectionNotesA.MY_WRONG_TOPIC);
                            startActivity(intent);
                            break;
                        case 3:
                            intent = new Intent(getActivity(), WrongCollectionNotesA.class);
                            intent.putExtra("PageState", WrongCollectionNotesA.MY_COLLECTION);
                            startActivity(intent);
                            break;
                        case 4:
                            intent = new Intent(getActivity(), WrongCollectionNotesA.class);
                            intent.putExtra("PageState", WrongCollectionNotesA.MY_NOTES);
                            startActivity(intent);
                            break;
                    }
                });
            }
        };

        // There are six labels and six icons, and position 0 is the special count row.
        List<String> menu2 = Arrays.asList("剩余搜题次数", "搜题记录", "搜题包购买记录", "做题题库订单", "联系客服", "设置");
        int[] item_arr2 = {R.mipmap.me_search_count, R.mipmap.me_search, R.mipmap.me_buy_record, R.mipmap.me_order, R.mipmap.me_kefu, R.mipmap.me_setting};

        xrvMeMenu2Adapter = new XrvAdapter(R.layout.item_me_menu2, getContext(), menu2) {
            @Override
            public void bind(XrvViewHolder holder, int position) {

            }

            @Override
            public void onBindViewHolder(XrvViewHolder holder, final int position) {
                holder.setText(R.id.tv_content, menu2.get(position));
                Glide.with(getContext()).load(item_arr2[position]).into((ImageView) holder.getView(R.id.iv_menu2_icon));
                // Rows are recycled, so both visibilities are set on every bind. Row 0 shows the
                // count block and hides the arrow, and every other row does the opposite.
                holder.getView(R.id.ll_search_num).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                holder.getView(R.id.iv_more).setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                // The count text is set on every row but is visible only in row 0. Before the
                // reply it is "", and afterwards it is the getStnum value.
                holder.setText(R.id.tv_search_num, searchPackB == null ? "" : searchPackB.getData().getStnum());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (position) {
                            case 0:
                                Intent intent = new Intent(getActivity(), SearchQuestionCountA.class);
                                intent.putExtra("SearchPackB",searchPackB);
                                startActivityIntent(intent);
                                break;
                            case 1:
                                intent = new Intent(getActivity(), NewSearchQuestionRecordA.class);
                                startActivityIntent(intent);
                                break;
                            case 2:
                                startActivityMethod(ConsumptionRecordA.class);
                                break;
                            case 3:
                                startActivityMethod(OrderA.class);
                                break;
                            case 4:
                                intent = new Intent(getContext(), WebPageA.class);
                                // When getPublicClass is null, tapping the customer service row
                                // does nothing.
                                if(MyApplication.getPublicClass()!=null){
                                    intent.putExtra("url",MyApplication.getPublicClass().getHelplink());
                                    getContext().startActivity(intent);
                                }

                                break;
                            case 5:
                                startActivityMethod(SettingA.class);
                                break;
                        }
                    }
                });
            }
        };
        // Pull-to-refresh and load-more are turned off because this list has a fixed set of six
        // rows.
        xrvMeMenu2.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        xrvMeMenu2.setPullRefreshEnabled(false);
        xrvMeMenu2.setLoadingMoreEnabled(false);
        xrvMeMenu2.setAdapter(xrvMeMenu2Adapter);
    }
}
