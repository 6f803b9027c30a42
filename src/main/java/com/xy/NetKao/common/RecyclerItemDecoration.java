/*
 * Adds spacing offsets to the items of a grid-like RecyclerView with itemNum items per row. The
 * column is worked out from each item's layout position modulo itemNum.
 */
package com.xy.NetKao.common;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 设置 itemDecoration 的值
 */
public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {
    private int itemSpace;        //item之间的距离
    private int itemNum;      //显示的item的总数量
    private boolean flag;       //设置是否去除上下边界的距离

    public RecyclerItemDecoration(int itemSpace, int itemNum) {
        this.itemSpace = itemSpace;
        this.itemNum = itemNum;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        //设置第一列的item的左边距；其他左边距与右边距一起给
        if (parent.getChildLayoutPosition(view) % itemNum == 0) {
            outRect.left = 0;
            outRect.left = itemSpace;
        } else {
            if (parent.getChildLayoutPosition(view) % itemNum == itemNum - 1) {
                outRect.right = 0;
            }
            outRect.left = itemSpace;
        }

    }
}
