/*
 * Hosts four bottom tabs as fragments in one container: question search, exercises, discovery and
 * profile. Only the chosen fragment is shown, and the status bar is recoloured per tab. At start
 * it asks the server for the latest app version, downloads the APK with a progress dialog and
 * installs it only when the archive's package name and signatures match the running app. EventBus
 * messages from other screens can switch to the exercise tab and, after an optional server-side
 * exam switch, open a chapter exercise. Server replies come back through dataSuccess, keyed by the
 * tag given to OkgoActUtils.postNormal, and each resume schedules a clipboard-search prompt.
 */
package com.xy.NetKao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.xy.NetKao.activity.ChooseOneQuestionA;
import com.xy.NetKao.activity.LoginA;
import com.xy.NetKao.activity.NewChangeExamA;
import com.xy.NetKao.activity.SearchA;
import com.xy.NetKao.activity.SubjectMessageA;
import com.xy.NetKao.base.BaseActivity;
import com.xy.NetKao.base.BaseFragment;
import com.xy.NetKao.base.FragmentFactory;
import com.xy.NetKao.bean.AppVersionB;
import com.xy.NetKao.bean.CreateExamB;
import com.xy.NetKao.bean.EventBusB;
import com.xy.NetKao.bean.LoginB;
import com.xy.NetKao.bean.UpdateExamB;
import com.xy.NetKao.common.CustomProgressDialog;
import com.xy.NetKao.common.Define;
import com.xy.NetKao.common.DownloadCircleDialog;
import com.xy.NetKao.fragment.DoExerciseF;
import com.xy.NetKao.net.OkgoActUtils;
import com.xy.NetKao.util.BaseUtil;
import com.xy.NetKao.util.DialogUtil;
import com.xy.NetKao.util.DownloadUtil;
import com.xy.NetKao.util.FinishActivity;
import com.xy.NetKao.util.FormatUtils;
import com.xy.NetKao.util.ImmerSiveUtils;
import com.xy.NetKao.util.RomUtils;
import com.xy.NetKao.util.SDUtils;
import com.xy.NetKao.util.SPUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.jessyan.progressmanager.body.ProgressInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Tab selection is driven by two numberings at once: getRoteBottonName and bottomSwitchSelected
 * use 0-based positions ("0".."3", 0..3), while roleLoadSwitch uses the 1-based constants below
 * ("1".."4"). Every tab switch must pass matching pairs, e.g. the exercise tab is position 1 and
 * role "2".
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.tab_homepage_img)
    ImageView tabHomepageImg;
    @BindView(R.id.tab_tv_homepage)
    TextView tabTvHomepage;
    @BindView(R.id.layout_tab_homepage)
    LinearLayout layoutTabHomepage;
    @BindView(R.id.tab_technology_img)
    ImageView tabTechnologyImg;
    @BindView(R.id.tab_tv_technology)
    TextView tabTvTechnology;
    @BindView(R.id.layout_technology)
    LinearLayout layoutTechnology;
    @BindView(R.id.tab_case_img)
    ImageView tabCaseImg;
    @BindView(R.id.tab_tv_case)
    TextView tabTvCase;
    @BindView(R.id.layout_case)
    LinearLayout layoutCase;
    @BindView(R.id.tab_me_img)
    ImageView tabMeImg;
    @BindView(R.id.tab_tv_me)
    TextView tabTvMe;
    @BindView(R.id.layout_me)
    LinearLayout layoutMe;
    @BindView(R.id.main_account_drawer_layout)
    LinearLayout main;
    @BindView(R.id.rl_t)
    RelativeLayout rlT;
    @BindView(R.id.tv_exam_name)
    TextView tvExamName;
    /**
     * tab的标识
     */
    private static final String tabHome = "1";
    /**
     * Role keys accepted by roleLoadSwitch; each selects one of the four fragment tags passed to
     * it.
     */
    private static final String tabTechnology = "2";
    private static final String tabCaseAnalysis = "3";
    private static final String tabMe = "4";
    /**
     * 存放fragment的tag
     */
    List<String> listFragmentTag = new ArrayList<>();
    // 当前正在显示的fragment
    private BaseFragment baseFragment;
    // 工厂
    private FragmentFactory fragmentFactory = new FragmentFactory();
    /**
     * Set in onCreate when the question bank is off; while true, JumpDoExamFragment events are
     * ignored, because that tab's button is hidden.
     */
    boolean isHideQuestion = false;

    /**
     * Order matters here: views must be bound before initView and the tab helpers touch them, the
     * fragment tag list must be filled before the first roleLoadSwitch hides fragments, and
     * dialogProgress must exist before any download can start.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Registration delivers the latest sticky EventBusB straight to backHome, so an event
        // posted before this screen existed is still handled.
        EventBus.getDefault().register(this);
        FinishActivity.addActivity(this);
        initFragmentTag();
        initData();
        initView();
        // Created once here and reused by every downloadApk call.
        dialogProgress = new DownloadCircleDialog(this);
        // Starts on the search tab, matching the tab highlighted in initView.
        roleLoadSwitch(tabHome, "SearchQuestionF", "NewDoQuestionF", "FindF", "MePageF");
        // A question bank value of 0 removes the exercise tab from the bar and blocks event-driven
        // jumps to it.
        if (MyApplication.publicClass != null) {
            if (MyApplication.publicClass.getQuestionBank() == 0) {
                layoutTechnology.setVisibility(View.GONE);
                isHideQuestion = true;
            }
        }
    }

    /**
     * Keeps the event that asked for an exam switch, so the UpdateExamID reply can continue with
     * its type, object id and menu once the server has switched exams.
     */
    EventBusB eventBusBean;

    /**
     * 返回首页
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void backHome(EventBusB bean) {
        // Handles navigation requests sent over EventBus by message text; unknown messages are
        // ignored. For JumpDoExamFragment with a non-zero eid, the user either confirms a switch
        // to that exam first or, if it is already their exam, goes straight on.
        switch (bean.getMessage()) {
            case "JumpDoExamFragment":
                if (isHideQuestion == false){
                    jumpDoExamFragment();
                    // An eid of 0 only switches tabs, with no exam opened.
                    if (bean.getEid() != 0) {
                        // A different exam needs a server switch first; confirming calls
                        // changeExam, and the rest of the flow resumes in dataSuccess under
                        // UpdateExamID.
                        if (bean.getEid() != MyApplication.getLoginUser().getEid()) {
                            View view = DialogUtil.dialog(this, R.layout.dialog_base, true);
                            view.findViewById(R.id.tv_content).setVisibility(View.GONE);
                            TextView tv_title = view.findViewById(R.id.tv_title);
                            tv_title.setText("是否帮您切换到" + bean.getExamName());
                            TextView tv_confirm = view.findViewById(R.id.tv_confirm);
                            tv_confirm.setText("切换");
                            // Stored before the dialog is shown, because the confirm path reads it
                            // later in dataSuccess.
                            eventBusBean = bean;
                            view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
                                changeExam(bean.getEid());
                                DialogUtil.dismiss();
                            });
                            view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
                                DialogUtil.dismiss();
                            });
                        } else {
                            // Type 1 opens the subject screen; any other type asks the server to
                            // create an exam for the given object and menu.
                            if (bean.getType() == 1) {
                                startActivityMethod(SubjectMessageA.class);
                            } else {
                                createExam(bean.getObjId(), bean.getMenu());
                            }
                        }
                    }
                }
                break;
            case "JumpHomeFragment":
                jumpHomeFragment();
                break;
        }
    }

    /**
     * Asks the server to make eid the user's current exam. The reply carries a new token, eid and
     * exam name, which dataSuccess writes into the logged-in user and stored preferences.
     */
    private void changeExam(int eid) {
//        根据题库id把切换后的题库名称进行保存,并且把指定字段进行更改
        String url = Define.URL_TIKU + "/appcode_tiku/user/UpdateExamID.ashx";
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getLoginUser().getToken());
        params.put("eid", eid);
        OkgoActUtils.postNormal(this, url, params, "UpdateExamID", true);
    }

    /**
     * Requests an exam for one object and menu; the CreateExam reply either resumes from the last
     * record or opens the exercise at once.
     */
    private void createExam(int id, int menu) {
        String url = Define.URL_TIKU + "/appcode_tiku/exam/CreateExam.ashx";
        HttpParams params = new HttpParams();
        params.put("menu", menu);
        params.put("objectID", id);
        params.put("token", MyApplication.getLoginUser().getToken());
        OkgoActUtils.postNormal(this, url, params, "CreateExam", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Each resume schedules a fresh clipboard check one second later on the main thread, so
     * returning to the screen can prompt again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Handler handler = new Handler(Looper.getMainLooper());
        Message message = handler.obtainMessage();
        // The one-second delay gives the window time to regain focus, since clipboard reads
        // usually need a focused window on newer Android versions.
        handler.postDelayed(new ContentRunThread(), 1000);
        handler.sendMessage(message);
    }

    /**
     * 检查版本更新
     */
    private void initData() {
        // The version check runs with or without a logged-in user; the token is added only when
        // one exists.
        String url = Define.URL + "/appcode/AppVersion.ashx";
        HttpParams params = new HttpParams();
        params.put("code", "2f283cd78617ed92e1");
        if (MyApplication.getLoginUser() != null)
            params.put("token", MyApplication.getLoginUser().getToken());
        OkgoActUtils.postNormal(this, url, params, "AppVersion", false);
    }

    /**
     * Shown when CreateExam reports a previous record: confirm resumes at the saved page, and
     * cancel leads to a second confirmation before the record is wiped.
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
            Intent intent = new Intent(MainActivity.this, ChooseOneQuestionA.class);
            intent.putExtra("CreateExamB", createExamB);
            intent.putExtra("PageState", ChooseOneQuestionA.CHAPTER);
            startActivityIntent(intent);
        });
    }

    /**
     * Second step before deleting progress; only its confirm button calls clearRecord, so one
     * stray tap on the first dialog loses nothing.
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
     * Deletes the saved answers for the session id (sid) from the earlier CreateExam reply; the
     * ClearRecord reply then opens the exercise from the start.
     */
    private void clearRecord(CreateExamB createExamB) {
        String url = Define.URL_TIKU + "/appcode_tiku/exam/ClearUserExamAnswer.ashx";
        HttpParams params = new HttpParams();
        params.put("token", MyApplication.getLoginUser().getToken());
        params.put("sid", createExamB.getData().getSid());
        OkgoActUtils.postNormal(this, url, params, "ClearRecord", true);
    }

    /**
     * Last version reply; showNewVersion and installApkO read its mandatory-update flag, so it
     * must be set before either runs.
     */
    AppVersionB versionB;

    /**
     * Single callback for all postNormal requests in this class, chosen by tag. Each branch parses
     * the whole JSON reply with Gson into the matching bean.
     */
    @Override
    public void dataSuccess(JSONObject response, String tag) {
        Gson gson = new Gson();
        switch (tag) {
            case "ClearRecord":
                CreateExamB createExamB;
                createExamB = gson.fromJson(response.toString(), CreateExamB.class);
                Intent intent = new Intent(MainActivity.this, ChooseOneQuestionA.class);
                intent.putExtra("CreateExamB", createExamB);
                intent.putExtra("PageState", ChooseOneQuestionA.CHAPTER);
                startActivityIntent(intent);
                break;
            // Any difference between the local version name and the server's triggers the prompt,
            // not only a newer one. E.g. local "1.2.0" vs server "1.2.1" shows the dialog 1.1 s
            // later; equal strings show nothing.
            case "AppVersion":
                versionB = new Gson().fromJson(response.toString(), AppVersionB.class);
                if (!BaseUtil.getVersionName(this).equals(versionB.getData().getNewVersion())) {
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            showNewVersion();
                        }
                    }, 1100);

                }
                break;
            case "CreateExam":
                createExamB = gson.fromJson(response.toString(), CreateExamB.class);
                // isLast_Record means the user has unfinished work in this exam, so they are asked
                // before resuming; otherwise the chapter exercise opens directly.
                if (createExamB.getData().isLast_Record()) {
                    dialog(createExamB);
                } else {
                    Intent intent1 = new Intent(this, ChooseOneQuestionA.class);
                    intent1.putExtra("CreateExamB", createExamB);
                    intent1.putExtra("PageState", ChooseOneQuestionA.CHAPTER);
                    startActivityIntent(intent1);
                }
                break;
            // The reply replaces the token along with eid and exam name, so later requests must
            // use the updated user object, which is also saved to preferences so it survives a
            // restart.
            case "UpdateExamID":
                UpdateExamB updateExamB = gson.fromJson(response.toString(), UpdateExamB.class);
                LoginB.DataBean dataBean = MyApplication.getLoginUser();
                dataBean.setToken(updateExamB.getData().getToken());
                dataBean.setEid(updateExamB.getData().getEid());
                dataBean.setExamName(updateExamB.getData().getExamName());
                SPUtils.putObject(MyApplication.mContext, "userBean", dataBean);
                SPUtils.putString(MyApplication.mContext, "setExamName", updateExamB.getData().getExamName());
                // Assumes the factory holds a DoExerciseF under "NewDoQuestionF"; reloading it
                // makes the exercise tab show the newly selected exam.
                DoExerciseF doExerciseF = (DoExerciseF) fragmentFactory.getFragment("NewDoQuestionF");
                doExerciseF.initData();
                // Continues the request that triggered the switch, using the same type rule as
                // backHome.
                if (eventBusBean.getType() == 1) {
                    startActivityMethod(SubjectMessageA.class);
                } else {
                    createExam(eventBusBean.getObjId(), eventBusBean.getMenu());
                }
                break;
        }
    }

    //根据新老版本区别但是弹框中的按钮内容
    private void showNewVersion() {
        // The mandatory flag is passed to the dialog helper and also hides the "later" button, so
        // a forced update leaves only the download action.
        View view = DialogUtil.dialog(MainActivity.this, R.layout.dialog_base, versionB.getData().isMandatoryupdate(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText("发现新版本");
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_content.setText("更新内容：\n" + versionB.getData().getUpdateDescription());
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_cancel.setText("下次再说");
        tv_cancel.setVisibility(versionB.getData().isMandatoryupdate() ? View.GONE : View.VISIBLE);
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        tv_confirm.setText("更新下载");
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> DialogUtil.dismiss());
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            downloadApk(this, "https://update.example/app/latest.apk");
            DialogUtil.dismiss();
        });
    }

    /**
     * Progress dialog shared by downloadApk and its listener callbacks.
     */
    DownloadCircleDialog dialogProgress;

    /**
     * Downloads to the app's download directory as "netkao.apk", keeping the screen on while it
     * runs. The file name is appended straight to the directory string, in the same way here, in
     * the success callback and in onActivityResult, so all three must stay in step.
     */
    public void downloadApk(Activity context, String url) {
        dialogProgress.show();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        DownloadUtil.getInstance().download(url, SDUtils.getDownloadPath(context), "netkao.apk", new DownloadUtil.OnDownloadListener() {

            @Override
            public void onDownloadSuccess() {
                dialogProgress.dismiss();
                Log.i("MainActivity", "恭喜你下载成功，开始安装！==" + SDUtils.getDownloadPath(context) + "netkao.apk");
                showToast("恭喜你下载成功，开始安装！");
                // Built the same way as the download target, so the installer reads the file just
                // written.
                String apkPath = SDUtils.getDownloadPath(context) + "netkao.apk";
                installApkO(MainActivity.this, apkPath);

            }

            @Override
            public void onDownloading(ProgressInfo progressInfo) {
                // Percent goes straight to the dialog each tick. A non-positive speed is shown as
                // the raw number, e.g. "(0/s)", since only positive speeds are formatted into a
                // size.
                dialogProgress.setProgress(progressInfo.getPercent());
                if (!progressInfo.isFinish()) {
                    long speed = progressInfo.getSpeed();
                    dialogProgress.setMsg("(" + (speed > 0 ? FormatUtils.formatSize(context, speed) : speed) + "/s)正在下载...");
                } else {
                    // The keep-screen-on flag is cleared when progress reports completion; the
                    // failure path clears it too.
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    dialogProgress.setMsg("下载完成！");
                }
            }

            @Override
            public void onDownloadFailed() {
                dialogProgress.dismiss();
                // The listener may run off the main thread, so the toast and window flag change
                // are posted to the UI thread.
                runOnUiThread(() -> {
                    showToast("下载失败！");
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                });
            }
        });
    }

    /**
     * 兼容位8.0
     *
     * @param context
     * @param apkPath
     */
    private void installApkO(Context context, String apkPath) {
        // Refuses to hand the file to the installer unless isSignedLikeThisApp accepts it, showing
        // the same message as a failed download.
        if (!isSignedLikeThisApp(apkPath)) {
            showToast("下载失败！");
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 8.0 installing needs the per-app unknown-sources permission. Without
            // it, a dialog sends the user to that settings page, and onActivityResult retries this
            // method on return.
            boolean canInstall = MainActivity.this.getPackageManager().canRequestPackageInstalls();
            if (canInstall) {
                //有安装未知来源应用的权限
                Log.i("MainActivity", "8.0手机已经拥有安装未知来源应用的权限，直接安装！");
                BaseUtil.installApk(context, apkPath);
            } else {
                //没有安装应用的权限
                View view = DialogUtil.dialog(this, R.layout.dialog_base, versionB.getData().isMandatoryupdate(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                TextView tv_title = view.findViewById(R.id.tv_title);
                tv_title.setText("安装APK");
                TextView tv_content = view.findViewById(R.id.tv_content);
                tv_content.setText("安装应用需要打开安装未知来源应用权限，请去设置中开启权限");
                TextView tv_cancel = view.findViewById(R.id.tv_cancel);
                tv_cancel.setText("取消");
                tv_cancel.setVisibility(versionB.getData().isMandatoryupdate() ? View.GONE : View.VISIBLE);
                TextView tv_confirm = view.findViewById(R.id.tv_confirm);
                tv_confirm.setText("申请权限");
                view.findViewById(R.id.tv_cancel).setOnClickListener(v -> DialogUtil.dismiss());
                view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
                    // The settings page is opened for this app's own package name.
                    Uri packageURI = Uri.parse("package:com.xy.NetKao");
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                    // Request code 10086 is the one onActivityResult checks to retry the install.
                    startActivityForResult(intent, 10086);
                    DialogUtil.dismiss();
                });
            }
        } else {
            //8.0以下直接安装
            BaseUtil.installApk(context, apkPath);
        }
    }


    /**
     * Accepts the APK only if it parses, has this app's package name, carries at least one
     * signature and its signature array equals the installed app's, element by element in order. A
     * file that cannot be parsed yields a null archive and so false.
     */
    private boolean isSignedLikeThisApp(String apkPath) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return archive != null && getPackageName().equals(archive.packageName)
                    && archive.signatures != null && archive.signatures.length > 0
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // Lookup of this app's own package failing also counts as a mismatch.
            return false;
        }
    }

    /**
     * Only the unknown-sources settings request is handled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 10086:
                Log.i("MainAvtivity", "设置了安装未知应用后的回调。。。");
                // Retries whatever the result code is; installApkO checks the permission again and
                // shows its dialog again if it is still missing.
                installApkO(this, SDUtils.getDownloadPath(this) + "netkao.apk");

                break;
        }
    }

    @Override
    public void loadControlExceptionDismiss(CustomProgressDialog dialog, String tag, boolean isShow) {

    }

    @Override
    public void closeDismiss(CustomProgressDialog dialog, String tag, boolean isShow) {

    }

    /**
     * 多次点击来退出程序
     */
    private long exitTime = 0;

    /**
     * Exit needs two presses within 2000 ms. With presses at 10000 and 11500 ms, the gap is 1500,
     * so the app exits; a second press at 12500 ms would give 2500, which shows the toast again
     * and restarts the window. Because exitTime starts at 0, the first press always shows the
     * toast.
     */
    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - exitTime > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = currentTime;
        } else {
            // Posts the plain string "BackHome" before finishing, for any subscriber listening for
            // String events.
            EventBus.getDefault().post("BackHome");
            finish();
        }
    }

    /**
     * 跳转到首页fragment
     */
    public void jumpHomeFragment() {
        // Position "0" selects the search button, and role "1" loads its fragment.
        bottomSwitchSelected(layoutTabHomepage, tabTvHomepage, tabHomepageImg, 0, getRoteBottonName("0"));
        initStatusBar(Color.parseColor("#339CFF"));
        setLightStatusBar(this, true);
        roleLoadSwitch("1", "SearchQuestionF", "NewDoQuestionF", "FindF", "MePageF");
    }

    /**
     * 跳转到做题fragment
     */
    public void jumpDoExamFragment() {
        // Same switch as the exercise tab button but without its login and exam checks; callers
        // must make sure a usable exam exists.
        bottomSwitchSelected(layoutTechnology, tabTvTechnology, tabTechnologyImg, 1, getRoteBottonName("1"));
        initStatusBar(Color.parseColor("#339CFF"));
        setLightStatusBar(this, true);
        roleLoadSwitch("2", "SearchQuestionF", "NewDoQuestionF", "FindF", "MePageF");
    }

    /**
     * Hides the exam-name header by default; the exercise tab sets its text when it is opened.
     */
    private void initView() {
        initStatusBar(Color.parseColor("#339CFF"));
        rlT.setVisibility(View.GONE);
        bottomSwitchSelected(layoutTabHomepage, tabTvHomepage, tabHomepageImg, 0, getRoteBottonName("0"));
    }

    /**
     * 初始化tag
     */
    private void initFragmentTag() {
        // The order matches the tags passed to roleLoadSwitch; hideFragment walks this list, so a
        // fragment missing from it would never be hidden.
        listFragmentTag.add("SearchQuestionF");
        listFragmentTag.add("NewDoQuestionF");
        listFragmentTag.add("FindF");
        listFragmentTag.add("MePageF");
    }

    /**
     * 切换底部
     */
    private void bottomSwitchSelected(LinearLayout layout, TextView textView, ImageView imageView,
                                      int index, String bottomName) {
        // All four labels are reset to the inactive colour before one is highlighted, so only one
        // tab ever appears selected.
        tabTvHomepage.setTextColor(getResources().getColor(R.color.bottomTextFalse));
        tabTvTechnology.setTextColor(getResources().getColor(R.color.bottomTextFalse));
        tabTvCase.setTextColor(getResources().getColor(R.color.bottomTextFalse));
        tabTvMe.setTextColor(getResources().getColor(R.color.bottomTextFalse));
        int[] falseDrawables = {R.mipmap.search_question_false,
                R.mipmap.do_question_false,
                R.mipmap.find_false,
                R.mipmap.me_false};
        int[] trueDrawables = {R.mipmap.search_question_true,
                R.mipmap.do_question_true,
                R.mipmap.find_true,
                R.mipmap.me_true};
        // The two arrays are indexed by the same 0..3 positions as the buttons: search, exercise,
        // discover, me.
        tabBottomColorAndDrawble(layout, textView, imageView, index, falseDrawables, trueDrawables, bottomName);
    }

    /**
     * Resets every icon to its inactive drawable, then highlights the given text and sets the
     * active icon for index.
     */
    private void tabBottomColorAndDrawble(LinearLayout layout, TextView textView,
                                          ImageView imageView,
                                          int index, int[] falseDrawables, int[] trueDrawables, String bottomName) {

        tabHomepageImg.setImageResource(falseDrawables[0]);
        tabTechnologyImg.setImageResource(falseDrawables[1]);
        tabCaseImg.setImageResource(falseDrawables[2]);
        tabMeImg.setImageResource(falseDrawables[3]);
        // With any null view, every tab is left inactive and nothing is highlighted.
        if (textView == null || imageView == null || layout == null) {
            return;
        }
        textView.setTextColor(getResources().getColor(R.color.blue));
        // An index outside 0..3 highlights the label but leaves every icon inactive.
        switch (index) {
            case 0:
                imageView.setImageResource(trueDrawables[0]);
                break;
            case 1:
                imageView.setImageResource(trueDrawables[1]);
                break;
            case 2:
                imageView.setImageResource(trueDrawables[2]);
                break;
            case 3:
                imageView.setImageResource(trueDrawables[3]);
                break;
        }
    }

    /**
     * 根据角色加载对应的界面
     *
     * @param roleType 角色
     */
    private void roleLoadSwitch(String roleType, String homePageTag,
                                String technologyTag,
                                String caseAnalysisTag,
                                String meTag) {
        // Maps a role key to its fragment tag; an unknown key or a null tag changes nothing, and
        // the current fragment stays visible.
        switch (roleType) {
            case tabHome:
                if (homePageTag != null) {
                    addFragment(homePageTag);
                }
                break;
            case tabTechnology:
                if (technologyTag != null) {
                    addFragment(technologyTag);
                }
                break;
            case tabCaseAnalysis:
                if (caseAnalysisTag != null) {
                    addFragment(caseAnalysisTag);
                }
                break;
            case tabMe:
                if (meTag != null) {
                    addFragment(meTag);
                }
                break;

        }
    }

    /**
     * 添加fragment
     */
    private void addFragment(String tag) {
        // Every added fragment is hidden first, so only the chosen one is left visible. The whole
        // scheme depends on getFragment returning the same instance for a tag each time.
        hideFragment();
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        baseFragment = fragmentFactory.getFragment(tag);
        // A fragment is added only on first use and reused after that, so its views and state
        // survive tab switches.
        if (baseFragment != null && !baseFragment.isAdded()) {
            beginTransaction.add(R.id.fl_replacement_container, baseFragment, tag);
        }
        // commitAllowingStateLoss lets a switch coming from an EventBus callback go through even
        // after instance state has been saved, at the cost of that change being lost on restore.
        beginTransaction.show(baseFragment).commitAllowingStateLoss();
    }

    /**
     * 隐藏所有的fragment
     */
    private void hideFragment() {
        // Each hide is its own transaction; fragments never added are skipped, since hiding them
        // would fail.
        for (String tag : listFragmentTag) {
            boolean added = checkIsAdded(tag);
            if (added) {
                FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
                // Overwrites baseFragment in passing; addFragment sets it again right after this
                // loop.
                baseFragment = fragmentFactory.getFragment(tag);
                beginTransaction.hide(baseFragment).commitAllowingStateLoss();
            }
        }

    }

    /**
     * @return 返回对应的fragment是否被添加
     */
    private boolean checkIsAdded(String tag) {
        // Expects the factory to return a fragment for every tag in listFragmentTag.
        BaseFragment fragment = fragmentFactory.getFragment(tag);
        return fragment.isAdded();
    }

    /**
     * 根据底部位置设置并返回对应的标签名称
     */
    private String getRoteBottonName(String roleType) {
        // Sets the tab's label and returns it; an unknown position returns "" and leaves all
        // labels as they were.
        String title = "";
        switch (roleType) {
            case "0":
                tabTvHomepage.setText("搜题");
                title = "搜题";
                break;
            case "1":
                tabTvTechnology.setText("做题");
                title = "做题";
                break;
            case "2":
                tabTvCase.setText("发现");
                title = "发现";
                break;
            case "3":
                tabTvMe.setText("我的");
                title = "我的";
                break;
        }
        return title;
    }

    /**
     * The search and discover tabs are open to everyone; the exercise and me tabs need
     * BaseUtil.isLogin to pass, otherwise the tap does nothing here.
     */
    @OnClick({R.id.layout_tab_homepage, R.id.layout_technology, R.id.layout_case, R.id.layout_me})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_tab_homepage:
                bottomSwitchSelected(layoutTabHomepage, tabTvHomepage, tabHomepageImg, 0, getRoteBottonName("0"));
                initStatusBar(Color.parseColor("#339CFF"));
                setLightStatusBar(this, true);
                roleLoadSwitch("1", "SearchQuestionF", "NewDoQuestionF", "FindF", "MePageF");
                break;
            case R.id.layout_technology:
                //如果没有登录的话，显示登录界面
                if (BaseUtil.isLogin(this)) {
                    // A logged-in user with eid 0 (or -1, set at login when no exam was ever chosen) has
                    // no exam yet, so they go to exam selection instead of the tab.
                    if (MyApplication.getLoginUser().getEid() <= 0) {
                        startActivityMethod(NewChangeExamA.class);
                    } else {
                        // A null exam name is shown as empty text.
                        tvExamName.setText(MyApplication.getLoginUser().getExamName() == null ? "" : MyApplication.getLoginUser().getExamName());
                        bottomSwitchSelected(layoutTechnology, tabTvTechnology, tabTechnologyImg, 1, getRoteBottonName("1"));
                        setLightStatusBar(this, false);
                        initStatusBar(Color.parseColor("#339CFF"));
                        roleLoadSwitch("2", "SearchQuestionF", "NewDoQuestionF", "FindF", "MePageF");
                    }
                }
                break;
            case R.id.layout_case:
                bottomSwitchSelected(layoutCase, tabTvCase, tabCaseImg, 2, getRoteBottonName("2"));
                setLightStatusBar(this, false);
                initStatusBar(Color.parseColor("#339CFF"));
                roleLoadSwitch("3", "SearchQuestionF", "NewDoQuestionF", "FindF", "MePageF");
                break;
            case R.id.layout_me:
                if (BaseUtil.isLogin(this)) {
                    bottomSwitchSelected(layoutMe, tabTvMe, tabMeImg, 3, getRoteBottonName("3"));
                    setLightStatusBar(this, false);
                    initStatusBar(Color.parseColor("#339CFF"));
                    roleLoadSwitch("4", "SearchQuestionF", "NewDoQuestionF", "FindF", "MePageF");
                }
                break;
        }
    }

    /**
     * Switches to a full-screen layout, then adds a status view in the given colour, so content
     * does not sit under a transparent bar.
     */
    private void initStatusBar(int color) {
        ImmerSiveUtils.fullScreen(this);
        ImmerSiveUtils.addStatusViewWithColor(this, color, false);
    }

    /**
     * 设置状态栏黑色字体图标，
     * 适配4.4以上版本MIUIV、Flyme和6.0以上版本其他Android
     */
    public static void setLightStatusBar(Activity activity, boolean dark) {
        // Before KitKat nothing is changed. From KitKat on, the ROM type chooses the method; a
        // type other than 1, 2 or 3 also leaves the bar as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int type = RomUtils.getLightStatusBarAvailableRomType();

            if (type == 1) {
                MIUISetStatusBarLightMode(activity, dark);

            } else if (type == 2) {
                setFlymeLightStatusBar(activity, dark);

            } else if (type == 3) {
                setAndroidNativeLightStatusBar(activity, dark);

            }
        }
    }

    //false代表设置失败，适用于小米
    public static boolean MIUISetStatusBarLightMode(Activity activity, boolean darkmode) {
        // Returns true if either the reflective extra-flag call or the later system-flag call
        // succeeded.
        boolean result = false;
        Window window = activity.getWindow();
        if (window != null) {
            Class clazz = activity.getWindow().getClass();
            try {
                int darkModeFlag = 0;
                // Reads the dark-mode flag through reflection from a vendor window class that only
                // exists on that ROM; on other systems the lookup throws and this method returns
                // false.
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (darkmode) {
                    // setExtraFlags(value, mask) sets the bits chosen by mask to value, so passing
                    // the flag as both turns dark icons on.
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    // A value of 0 with the flag as mask clears only that bit, leaving the other
                    // extra flags unchanged.
                    extraFlagField.invoke(window, 0, darkModeFlag);
                }
                result = true;
            } catch (Exception e) {
                // Returns at once on any reflection failure, so the system-flag step below is also
                // skipped.
                return false;
            }

            //MIUI V7 及以上还需同时通过系统API设置
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && RomUtils.isMiUIV7OrAbove()) {
                // On newer versions of this ROM, the standard light-status-bar flag must also be
                // set for the change to take effect.
                try {
                    if (darkmode) {
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    } else {
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    }

                    result = true;
                } catch (Exception e) {

                }
            }
        }
        return result;
    }

    //设置魅族状态栏字体为黑色

    private static boolean setFlymeLightStatusBar(Activity activity, boolean dark) {

        // Returns false when activity is null or any reflective step fails.
        boolean result = false;

        if (activity != null) {

            try {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The dark-icon bit is a static field, read with a null target; the flags word is
                // read from this window's own layout params.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                // 修改原理见魅族开发文档
                if (dark) {
                    // Sets or clears only that bit. E.g. with flags 0b0100 and bit 0b0001, dark
                    // gives 0b0101 and light gives back 0b0100.
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                // Changes to the params object take effect only after they are passed back to the
                // window.
                meizuFlags.setInt(lp, value);
                activity.getWindow().setAttributes(lp);
                result = true;
            } catch (Exception e) {
            }
        }
        return result;
    }

    //android6.0以上设置方式

    private static void setAndroidNativeLightStatusBar(Activity activity,
                                                       boolean dark) {
        // Replaces the whole system UI flag set rather than adding to it, so any other visibility
        // flags set earlier on the decor view are dropped.
        View decor = activity.getWindow().getDecorView();

        // The light-status-bar flag makes the bar's icons dark, for use over a light background.
        if (dark) {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * Undoes the EventBus registration and activity tracking from onCreate, so this destroyed
     * screen receives no more events.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        FinishActivity.removeActivity(this);
    }

    /**
     * Clipboard prompt scheduled by onResume: if a question bank is chosen and the clipboard has
     * content, it shows that text in a full-screen dialog offering to search it.
     */
    class ContentRunThread implements Runnable {
        @Override
        public void run() {

            // An eid of -1 means no question bank has been chosen yet, so no prompt is shown.
            if (MyApplication.getEid() == -1) {
                return;
            }

            if (!BaseUtil.isClipboardContent(MainActivity.this)) {
                return;
            }

            // DialogUtil.dismiss() takes no dialog handle, so any dialog it is showing is closed
            // before this one replaces it.
            if (DialogUtil.isShowing()) {
                DialogUtil.dismiss();
            }
            // The text sits in an EditText, so the user can edit it before searching, though the
            // search button reads the clipboard again rather than this field.
            View view = DialogUtil.dialog(MainActivity.this, R.layout.dialog_check_clipboard, true, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            EditText tv_content = view.findViewById(R.id.tv_content);
            tv_content.setText(BaseUtil.getClipboardContent(MainActivity.this));
            view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
                BaseUtil.clearClipboard(MainActivity.this);
                DialogUtil.dismiss();
            });
            // Tapping the background counts as cancel: the clipboard is cleared so the same text
            // is not left for the next resume check.
            view.findViewById(R.id.ll_bg).setOnClickListener(v -> {
                BaseUtil.clearClipboard(MainActivity.this);
                DialogUtil.dismiss();
            });
            // Without a logged-in user, the login screen opens and the dialog and clipboard are
            // kept. Otherwise the clipboard text is passed to search, then cleared.
            view.findViewById(R.id.tv_search).setOnClickListener(v -> {
                if (MyApplication.getLoginUser() == null) {
                    startActivityMethod(LoginA.class);
                } else {
                    Intent intent = new Intent(MainActivity.this, SearchA.class);
                    intent.putExtra("searchContent", BaseUtil.getClipboardContent(MainActivity.this));
                    startActivityIntent(intent);
                    BaseUtil.clearClipboard(MainActivity.this);
                    DialogUtil.dismiss();

                }
            });

        }
    }

}
