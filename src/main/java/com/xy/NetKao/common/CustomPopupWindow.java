/*
 * A full-screen share popup: the constructor inflates the share layout, sizes and styles the
 * window, then routes clicks on all five text views to this class. Each click goes to one external
 * listener, which receives the clicked view and must tell the buttons apart itself. Lifting a
 * finger on the dimmed area above id_pop_layout dismisses the popup. init must run before
 * setPopupWindow and the click wiring, because both read mPopView and the view fields that init
 * fills.
 */
package com.xy.NetKao.common;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.xy.NetKao.R;

/**
 * 分享pop
 */
public class CustomPopupWindow extends PopupWindow implements View.OnClickListener {

    public TextView tvWechat;
    public TextView tvFriends;
    public TextView tvSavePic;
    public TextView tv_cancel;
    public TextView tvCopyUrl;


    private View mPopView;

    /**
     * Only one listener is held. A later call to setOnItemClickListener replaces it, and while it
     * is null clicks are ignored.
     */
    private OnItemClickListener mListener;

    public CustomPopupWindow(Context context) {

        super(context);

        init(context);

        setPopupWindow(context);

        //监听器
        tvWechat.setOnClickListener(this);
        tvFriends.setOnClickListener(this);
        tvSavePic.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tvCopyUrl.setOnClickListener(this);
    }

    private void init(Context context) {
        // Inflated with no parent; setContentView later makes the popup window its container.
        mPopView = LayoutInflater.from(context).inflate(R.layout.share_custom_popup_window, null);

        tvWechat = mPopView.findViewById(R.id.tv_wechat);
        tvFriends = mPopView.findViewById(R.id.tv_friends);
        tvSavePic = mPopView.findViewById(R.id.tv_save_pic);
        tv_cancel = mPopView.findViewById(R.id.tv_cancel);
        tvCopyUrl = mPopView.findViewById(R.id.tv_copy_url);
    }

    /**
     * 做一些初始化操作
     *
     * @param mContext
     */
    private void setPopupWindow(Context mContext) {
        this.setContentView(mPopView);// 设置View
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);// 设置弹出窗口的宽
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);// 设置弹出窗口的高
        this.setFocusable(true);// 设置弹出窗口可获取焦点

        // With clipping off, the popup may extend past the screen bounds, so the full-screen
        // overlay can also cover system areas.
        this.setClippingEnabled(false);

        this.setAnimationStyle(R.style.mypopwindow_anim_style);// 设置动画
        // ARGB value: black at alpha 0x50 (80 of 255, about 31%), which dims whatever lies behind
        // the popup.
        this.setBackgroundDrawable(new ColorDrawable(0x50000000));// 设置背景颜色


        // 点击弹出内容上方的区域时关闭
        mPopView.setOnTouchListener(new View.OnTouchListener() {


            public boolean onTouch(View v, MotionEvent event) {
                // getTop is relative to the panel's parent, while event y is in mPopView
                // coordinates. For example, with a top of 600, a lift at y 400 dismisses and one
                // at y 700 does not.
                int height = mPopView.findViewById(R.id.id_pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Clickable child views such as the share buttons consume their own touches first.
                // Returning true here keeps the rest of each gesture on the root until ACTION_UP.
                return true;
            }
        });
    }


    @Override
    public void onClick(View v) {
        if (mListener != null) {
            // The clicked view is passed unchanged; compare it with the public fields or its id.
            mListener.setOnItemClick(v);
        }
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {

        void setOnItemClick(View v);
    }

}
