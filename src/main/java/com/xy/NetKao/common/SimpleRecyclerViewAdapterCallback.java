/*
 * Binds one list item's data to its view holder.
 */
package com.xy.NetKao.common;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public interface SimpleRecyclerViewAdapterCallback{
    void convert(BaseViewHolder holder, Object o);
}
