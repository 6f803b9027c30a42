/*
 * Settings screen: a fixed menu of six entries in a non-refreshing list, plus back and log-out
 * buttons. initView reads the current cache size into cache, styles a white title bar, and builds
 * an adapter whose row clicks branch on position. Row 0 asks for confirmation, clears the cache
 * and reads its size again. Rows 1 to 3 open WebPageA on fixed pages. Row 4 opens BindAccountA.
 * Row 5 opens WebPageA on an about page that the app-wide public settings can replace. Log-out
 * asks for confirmation, then finishes the screen, posts "JumpHomeFragment" and clears the stored
 * login user.
 */
package com.xy.NetKao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.xy.NetKao.MyApplication;
import com.xy.NetKao.R;
import com.xy.NetKao.base.BaseActivity;
import com.xy.NetKao.bean.EventBusB;
import com.xy.NetKao.common.CustomProgressDialog;
import com.xy.NetKao.common.XrvAdapter;
import com.xy.NetKao.common.XrvViewHolder;
import com.xy.NetKao.util.DataCleanManagerUtils;
import com.xy.NetKao.util.DialogUtil;
import com.xy.NetKao.util.SetLightStausBarUtil;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SettingA extends BaseActivity {

    @BindView(R.id.rl_t)
    RelativeLayout rlT;
    @BindView(R.id.iv_back)
    ImageView ivBack;/*返回键*/
    @BindView(R.id.tv_title)
    TextView tvTitle;/*标题*/
    @BindView(R.id.xrv_set)
    XRecyclerView xRecyclerView;

    /**
     * The click switch branches on position, so reordering these labels changes which action each
     * row runs.
     */
    List<String> menu = Arrays.asList("清除缓存", "隐私政策", "用户协议", "账户注销", "绑定支付账号","关于学海站");

    XrvAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Size text for row 0. It stays empty until getTotalCache succeeds.
     */
    private String cache="";

    private DataCleanManagerUtils dataCleanManagerUtils=new DataCleanManagerUtils();

    /**
     * Any exception is only printed, and cache keeps its previous value.
     */
    private void getTotalCache(){
        try{
          cache=DataCleanManagerUtils.getTotalCacheSize(this);

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    private void initView() {
        SetLightStausBarUtil.initStatusBar(this, getResources().getColor(R.color.white));
        SetLightStausBarUtil.setLightStatusBar(this,true);

        // Read before the adapter is built, so row 0 shows the size on its first bind.
        getTotalCache();

        //标题栏样式
        rlT.setBackgroundColor(getResources().getColor(R.color.white));
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("设置");
        ivBack.setImageDrawable(getResources().getDrawable(R.mipmap.back_gray));
        tvTitle.setTextColor(getResources().getColor(R.color.black));


        xRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Pull-to-refresh and load-more are off because the menu never changes.
        xRecyclerView.setPullRefreshEnabled(false);
        xRecyclerView.setLoadingMoreEnabled(false);
        adapter = new XrvAdapter(R.layout.item_setting_xrv, this, menu) {

            @Override
            public void onBindViewHolder(@NonNull XrvViewHolder holder, int position) {
                holder.setText(R.id.tv_content, menu.get(position));
                // Every row gets the cache text, but only row 0 shows it.
                holder.getView(R.id.tv_cache).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                holder.setText(R.id.tv_cache,cache);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (position) {
                            case 0: {
                                // The returned view is the dialog's content; the cancel and
                                // confirm views inside it are wired below.
                                View dialog = DialogUtil.dialog(SettingA.this, R.layout.dialog_base);
                                TextView tv_content = dialog.findViewById(R.id.tv_content);
                                tv_content.setText("是否清除缓存？");
                                dialog.findViewById(R.id.tv_cancel).setOnClickListener(view -> {
                                    DialogUtil.dismiss();
                                });
                                dialog.findViewById(R.id.tv_confirm).setOnClickListener(view -> {
                                    // Clear, read the size again, then write it straight into this
                                    // row's holder so the new size shows without redrawing the
                                    // list.
                                    DataCleanManagerUtils.clearAllCache(SettingA.this);
                                    getTotalCache();
                                    holder.setText(R.id.tv_cache,cache);
                                    DialogUtil.dismiss();
                                });
                                break;
                            }
                            // Rows 1 to 3 each pass a fixed page address to WebPageA under the
                            // "url" extra.
                            case 1: {
                                //隐私政策
                                Intent intent = new Intent(SettingA.this, WebPageA.class);
                                intent.putExtra("url", "https://m.xuehai.example/yinsi.html");
                                startActivityIntent(intent);
                                break;
                            }
                            case 2: {
                                //用户协议
                                Intent intent = new Intent(SettingA.this, WebPageA.class);
                                intent.putExtra("url", "https://m.xuehai.example/xieyi.html");
                                startActivityIntent(intent);
                                break;
                            }
                            case 3: {
                                //账户注销
                                Intent intent = new Intent(SettingA.this, WebPageA.class);
                                intent.putExtra("url", "https://m.xuehai.example/zhuxiao.html");
                                startActivityIntent(intent);
                                break;
                            }
                            case 4: {
                                //绑定账号
                                startActivityMethod(BindAccountA.class);
                                break;
                            }
                            case 5:{
                                //关于
                                String url = "https://m.xuehai.example/about/aboutus.html?from=app";
                                // The default address is replaced only when the public settings
                                // exist and carry a non-empty about address.
                                if(MyApplication.getPublicClass() != null && !TextUtils.isEmpty(MyApplication.getPublicClass().getAboutus())){
                                    url = MyApplication.getPublicClass().getAboutus();
                                }
                                Intent intent = new Intent(SettingA.this, WebPageA.class);
                                // A version parameter is added with &. The default's query becomes
                                // from=app&v=V1.1.
                                intent.putExtra("url", url + "&v=V1.1");
                                startActivityIntent(intent);
                                break;
                            }

                        }
                    }
                });
            }

            @Override
            public void bind(@NonNull XrvViewHolder holder, int i) {

            }
        };
        xRecyclerView.setAdapter(adapter);
    }


    /**
     * Back closes the screen; exit first asks for confirmation.
     */
    @OnClick({R.id.iv_back, R.id.tv_exit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_exit: {
                //退出
                View dialog = DialogUtil.dialog(SettingA.this, R.layout.dialog_base);
                TextView tv_content = dialog.findViewById(R.id.tv_content);
                tv_content.setText("是否退出账户？");
                dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
                    DialogUtil.dismiss();
                });
                dialog.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
                    // Dialog first, then the screen closes, the event goes to subscribers, and
                    // only then is the login user cleared.
                    DialogUtil.dismiss();
                    finish();
                    EventBus.getDefault().post(new EventBusB("JumpHomeFragment"));
                    MyApplication.clearLoginUser();
                });

                break;
            }
        }
    }

    /**
     * Left empty, as are the other callbacks below: this screen sends no requests.
     */
    @Override
    public void closeDismiss(CustomProgressDialog dialog, String tag, boolean isShow) {

    }

    @Override
    public void dataSuccess(JSONObject jsonObject, String tag) {

    }

    @Override
    public void loadControlExceptionDismiss(CustomProgressDialog dialog, String tag, boolean isShow) {

    }
}
