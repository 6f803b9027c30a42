/*
 * Shows a bottom dialog that records speech, turns it into text with the iFlytek recognizer, and
 * passes the text to a Callback. Callers get the single instance, set a callback, then call
 * setDialogWindow, which builds and shows the dialog and must run before any other method. The
 * start button calls beginOnClick, which creates a recognizer and switches the button to state 2.
 * Each onResult appends to searchStr. The last result either submits the text and closes the
 * dialog, or moves to retry state 4. isBegin, searchStr and mIat are shared between the button
 * handler and the recognizer listener.
 */
package com.xy.NetKao.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.xy.NetKao.MyApplication;
import com.xy.NetKao.R;
import com.xy.NetKao.bean.ResultBean;
import com.xy.NetKao.util.DensityUtil;

import java.util.List;

import jaygoo.widget.wlv.WaveLineView;

/**
 * Singleton for the voice search dialog while it is shown. Closing the dialog drops the instance,
 * so no screen is held after it; the next showing builds a new one.
 */
public class RecordingDialog {
    private static RecordingDialog recordingDialog;
    private WaveLineView waveLineView;
    private Dialog dialog;
    private View view;
    private Window dialogWindow;
    private WindowManager.LayoutParams lp;
    private TextView Recording_Submit, Recording_Times, Recording_Text;
    private int time = 10;//定义时间
    /**
     * When true, the next button tap starts listening; when false, it submits whatever searchStr
     * holds.
     */
    private boolean isBegin = true;//点击按钮时是否开始识别
    Context context;
    /**
     * Collects the text across onResult calls. It is reset to "" each time the dialog is built and
     * on every recognizer error.
     */
    String searchStr;//搜索的字符串

    private RecordingDialog() {

    }

    /**
     * Creates the instance lazily on first use. Because the dismiss listener sets it back to null,
     * the call after a dismissal returns a fresh object.
     */
    public static RecordingDialog getRecordingDialog() {
        if (recordingDialog == null) {
            recordingDialog = new RecordingDialog();
        }
        return recordingDialog;
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    private RecordingDialog.Callback mCallback;

    /**
     * With a null context the whole build is skipped. waveLineView.startAnim() then runs on a
     * field that was never assigned.
     */
    public void setDialogWindow(Context context) {
        this.context = context;
        if (context != null) {
            // Registers the speech SDK with its application id string before any recognizer is
            // created in beginListener.
            SpeechUtility.createUtility(context, "appid=YOUR_APP_ID");

            dialog = new Dialog(context, R.style.NormalDialogStyle);
            dialogWindow = dialog.getWindow();
            // Adds 10 dp of padding on each side of the window's decor view.
            dialog.getWindow().getDecorView().setPadding(DensityUtil.dip2px(10), DensityUtil.dip2px(10), DensityUtil.dip2px(10), DensityUtil.dip2px(10));
            lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值

            //设置宽度
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // The view is inflated from the application context, while the Dialog itself uses the
            // given context.
            view = View.inflate(MyApplication.mContext, R.layout.recordingview_dialog, null);
            waveLineView = view.findViewById(R.id.waveLineView);
            Recording_Submit = view.findViewById(R.id.Recording_Submit);
            Recording_Text = view.findViewById(R.id.Recording_Text);
            Recording_Times = view.findViewById(R.id.Recording_Times);
            Recording_Times.setVisibility(View.GONE);
            //初始化视图
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(true); //外部点击取消
            //设置在底部
            lp.gravity = Gravity.BOTTOM;
            dialogWindow.setAttributes(lp);
            view.findViewById(R.id.iv_exit).setOnClickListener(view1 -> stopDialog());
            Recording_Submit.setOnClickListener(view1 -> beginOnClick());
            // Closing the dialog any way, including an outside tap, stops the animation and any
            // ongoing listening, and lets go of this instance with its screen.
            dialog.setOnDismissListener(dialog2 -> {
                waveLineView.stopAnim();
                if (mIat != null) {
                    mIat.stopListening();
                }
                recordingDialog = null;
            });
            searchStr = "";
            dialog.show();
        }
        // Each call restarts the wave animation and returns the button to the "not started" state
        // 1.
        waveLineView.startAnim();
        changeSubmitState(1);
    }

    /**
     * Sets the button and text for one state: 1 not started, 2 recognizing (button disabled), 3
     * speech captured, 4 retry. Any other value leaves the UI unchanged. States 1 and 4 set
     * isBegin to true, so the next tap listens again.
     */
    public void changeSubmitState(int type) {
        if (type == 1) {
            //未开始
            isBegin = true;
            Recording_Text.setText("请点击开始后说出你想搜的试题");
            Recording_Submit.setText("开始");
            Recording_Submit.setBackgroundColor(ContextCompat.getColor(context, R.color.blue2));
            Recording_Submit.setEnabled(true);
            waveLineView.setVolume(10);
        } else if (type == 2) {
            //识别中...
            isBegin = false;
            Recording_Text.setText("正在努力识别语音...");
            Recording_Submit.setText("识别中...");
            Recording_Submit.setBackgroundColor(ContextCompat.getColor(context, R.color.gray3));
            Recording_Submit.setEnabled(false);
        } else if (type == 3) {
            //说完了
            isBegin = false;
            Recording_Submit.setText("说完了");
            Recording_Submit.setBackgroundColor(ContextCompat.getColor(context, R.color.blue2));
            Recording_Submit.setEnabled(true);
            waveLineView.setVolume(10);
        } else if (type == 4) {
            //重试
            isBegin = true;
            Recording_Text.setText("没听清你说什么，请点击重试");
            Recording_Submit.setText("重试");
            Recording_Submit.setBackgroundColor(ContextCompat.getColor(context, R.color.blue2));
            Recording_Submit.setEnabled(true);
            waveLineView.setVolume(10);
        }
    }

    /**
     * 开始识别
     */
    public void beginOnClick() {
        if (isBegin) {
            beginListener();
            changeSubmitState(2);
        } else {
            // A tap in state 3 submits searchStr, which may be partial, and closes the dialog.
            isBegin = true;
            if (mCallback != null) {
                mCallback.endOfSpeech(searchStr);
            }
            stopDialog();
        }
    }

    public void stopDialog() {
        if (mIat != null) {
            mIat.stopListening();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Null until the first start. Each start creates a new recognizer and replaces the previous
     * reference.
     */
    SpeechRecognizer mIat;

    public void beginListener() {
        // 1.创建SpeechRecognizer对象，第二个参数：本地听写时传InitListener
        mIat = SpeechRecognizer.createRecognizer(context, mInitListener);
        //2.设置听写参数
        mIat.setParameter(SpeechConstant.CLOUD_GRAMMAR, null);
        mIat.setParameter(SpeechConstant.SUBJECT, null);
        //设置返回结果格式 返回Json字符串
        mIat.setParameter(SpeechConstant.RESULT_TYPE, "json");
        //设置引擎：有互联网用“cloud”，没有互联网用“local”
        mIat.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
        //设置返回结果语言
        mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        //设置语言区域
        mIat.setParameter(SpeechConstant.ACCENT, "mandarin");

        //设置语音前端点:静音超时时间，单位ms，即用户多长时间不说话则当做超时处理
        //取值范围{1000～10000}
        mIat.setParameter(SpeechConstant.VAD_BOS, "10000");
        //设置语音后端点:后端点静音检测时间，单位ms，即用户停止说话多长时间内即认为不再输入，
        //自动停止录音，范围{0~10000}
        mIat.setParameter(SpeechConstant.VAD_EOS, "10000");
        //设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter(SpeechConstant.ASR_PTT, "0");
        //3.开始听写
        mIat.startListening(mRecogListener);
    }

    public interface Callback {
        /**
         * @param words 识别出的文字
         */
        void endOfSpeech(String words);
    }


    /**
     * 听写监听器
     */
    RecognizerListener mRecogListener = new RecognizerListener() {
        @Override//听写结果回调接口(返回Json格式结果)
        public void onResult(RecognizerResult results, boolean isLast) {
            //即时语音转文字信息处理：
            Gson gson = new Gson();
            // Each ws entry holds cw candidates, and every candidate's w is joined in order. For
            // example, ws [{cw:[{w:"数学"}]},{cw:[{w:"题"}]}] gives "数学题".
            ResultBean data = gson.fromJson(results.getResultString(), ResultBean.class);

            List<ResultBean.WsBean> ws = data.getWs();
            String words = "";
            for (int i = 0; i < ws.size(); i++) {
                List<ResultBean.WsBean.CwBean> cw = ws.get(i).getCw();
                for (int j = 0; j < cw.size(); j++) {
                    words = words + cw.get(j).getW();
                }
            }
            // Partial results are appended, so text from earlier callbacks in the same session is
            // kept.
            searchStr = searchStr + words;
            // The button only turns to "说完了" once some text exists; empty partial results leave
            // state 2 showing.
            if (!"".equals(searchStr)) {
                changeSubmitState(3);
                Recording_Text.setText(searchStr);
            }
            // The last result ends recognition: with no text it offers a retry; otherwise the
            // text is submitted and the dialog closed automatically.
            if (isLast) {
                isBegin = true;
                if ("".equals(searchStr)) {
                    changeSubmitState(4);
                } else {
                    if (mCallback != null) {
                        mCallback.endOfSpeech(searchStr);
                    }
                    stopDialog();
                }
            }
        }

        //音量值0~30
        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            // Scales the reported volume and clamps it to 20..100 for the wave. For example, 0 → 0
            // → 20, 2 → 70, and 3 → 105 → 100.
            volume = volume * 35;
            if (volume < 20) {
                waveLineView.setVolume(20);
            } else if (volume > 100) {
                waveLineView.setVolume(100);
            } else {
                waveLineView.setVolume(volume);
            }
        }

        //开始说话
        @Override
        public void onBeginOfSpeech() {
            //此回调表示：sdk内部录音机已经准备好了，用户可以开始语音输入
        }

        //错误
        @Override
        public void onError(SpeechError error) {
            //当sdk内部出现任何错误，会进入这个回调
            searchStr = "";
            // Any SDK error clears the collected text and offers a retry. The recognizer is not
            // stopped here.
            changeSubmitState(4);
        }

        //结束说话
        @Override
        public void onEndOfSpeech() {
            //此回调表示：检测到了语音的尾端点，已经进入识别过程，不再接受语音输入
            // The text still follows in onResult, which ends recognition with its last result.
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    public InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            // Logs the recognizer's initialization code under the tag "语音测试"; the code is not
            // checked.
            Log.i("语音测试", code + "");
        }
    };


}
