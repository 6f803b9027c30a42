/*
 * A BaseQuickAdapter that binds each item through a SimpleRecyclerViewAdapterCallback, so a screen
 * supplies only the binding code and a layout id. It also holds a static flag that all adapters
 * share.
 */
package com.xy.NetKao.common;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * @ClassName SimpleRecyclerViewAdapter
 * @Description 简单适配器
 */
public class SimpleRecyclerViewAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    private SimpleRecyclerViewAdapterCallback simpleRecyclerViewAdapterCallback;
    //是否显示无网取代图
    private static boolean isNoNetWork = true;

    public SimpleRecyclerViewAdapter(int layoutResId, Context context, List data, SimpleRecyclerViewAdapterCallback simpleRecyclerViewAdapterCallback) {
        super(layoutResId, data);
        this.simpleRecyclerViewAdapterCallback = simpleRecyclerViewAdapterCallback;
    }

    public SimpleRecyclerViewAdapter(int layoutResId, Context context, List data, SimpleRecyclerViewAdapterCallback simpleRecyclerViewAdapterCallback, int type) {
        super(layoutResId, data);
        this.simpleRecyclerViewAdapterCallback = simpleRecyclerViewAdapterCallback;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        // Binding is handed off as it is. The callback must not be null, because it is called here
        // for every bound item.
        simpleRecyclerViewAdapterCallback.convert(holder, o);
    }

    public static boolean isIsNoNetWork() {
        return isNoNetWork;
    }

    public static void setIsNoNetWork(boolean isNoNetWork) {
        SimpleRecyclerViewAdapter.isNoNetWork = isNoNetWork;
    }
}
