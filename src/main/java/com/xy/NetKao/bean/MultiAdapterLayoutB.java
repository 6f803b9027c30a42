/*
 * Wraps one list item's data with an item type and a layout int, letting a multi-type adapter from
 * the BaseRecyclerViewAdapterHelper library tell items apart by type.
 */
package com.xy.NetKao.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 多布局列表项：数据、条目类型与布局
 */
public class MultiAdapterLayoutB<T> implements MultiItemEntity {

    private int layout;
    private T data;
    private int itemType;

    public MultiAdapterLayoutB(T data, int itemType, int layout) {
        this.data = data;
        this.itemType = itemType;
        this.layout = layout;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getLayout() {
        return layout;
    }

    public void setLayout(int layout) {
        this.layout = layout;
    }

    /**
     * The adapter reads this through MultiItemEntity; nothing keeps itemType and layout in step.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
