/*
 * Gives each grid cell offsets so that every column and row is separated by the same gap, the
 * outer edges of the grid included.
 */
package com.xy.NetKao.common;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格间距：每列左右、每行上下留 space，边上也留
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private int spanCount;

    public SpaceItemDecoration(int space, int spanCount) {
        this.space = space;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view being removed or not yet bound has position -1, so this returns without setting
        // any offsets for it.
        if (position < 0) {
            return;
        }
        // Assumes each item takes one span and items fill rows left to right.
        int column = position % spanCount;
        // Splits the gaps evenly, e.g. space 15 in 3 columns: 15/5, 10/10, 5/15 left/right.
        outRect.left = space - column * space / spanCount;
        outRect.right = (column + 1) * space / spanCount;
        // Only the first row gets a top gap; every later row is spaced by the bottom gap of the
        // row above it.
        if (position < spanCount) {
            outRect.top = space;
        }
        outRect.bottom = space;
    }
}
