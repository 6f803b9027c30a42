/*
 * Fragment that shows a web page in a WebView. It enables JavaScript, keeps link navigation inside
 * the view with a plain WebViewClient, and loads the find address from the application's cached
 * PublicClassB data when that data exists.
 */
package com.xy.NetKao.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xy.NetKao.MyApplication;
import com.xy.NetKao.R;
import com.xy.NetKao.base.BaseFragment;
import com.xy.NetKao.bean.PublicClassB;

//发现
public class FindF extends BaseFragment {
    @BindView(R.id.wv_find)
    WebView wvFind;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find, container, false);
        ButterKnife.bind(this, view);
        wvFind.getSettings().setJavaScriptEnabled(true);
        // Without a WebViewClient, clicked links would go to an external browser.
        wvFind.setWebViewClient(new WebViewClient());
        PublicClassB.DataBean publicClass = MyApplication.getPublicClass();
        // If the data is not cached yet, the WebView stays blank; this method does not reload it
        // later.
        if (publicClass != null) {
            wvFind.loadUrl(publicClass.getFindaddress());
        }
        return view;
    }
}
