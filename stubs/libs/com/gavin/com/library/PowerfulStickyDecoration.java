// Stand-in for StickyDecoration (not served here): draws a group header view above the first row of each group, the current one pinned at the top.
package com.gavin.com.library;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gavin.com.library.listener.PowerGroupListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * The offset below is the header view's measured height in this stub, while the library reserves a
 * fixed group height set through its builder.
 */
public class PowerfulStickyDecoration extends RecyclerView.ItemDecoration {
    private final PowerGroupListener listener;
    private final int headerCount;
    private final Map<String, View> views = new HashMap<>();

    private PowerfulStickyDecoration(PowerGroupListener listener, int headerCount) {
        this.listener = listener;
        this.headerCount = headerCount;
    }

    // The group row index, or -1 for the list's own header rows and positions out of range.
    private int group(RecyclerView parent, int position) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int g = position - headerCount;
        return position == RecyclerView.NO_POSITION || adapter == null || position >= adapter.getItemCount() ? -1 : g;
    }

    private boolean isFirstInGroup(RecyclerView parent, int position) {
        int g = group(parent, position);
        return g == 0 || g > 0 && !Objects.equals(listener.getGroupName(g), listener.getGroupName(g - 1));
    }

    private View header(RecyclerView parent, int g) {
        View v = views.get(listener.getGroupName(g));
        if (v == null) views.put(listener.getGroupName(g), v = listener.getGroupView(g));
        int w = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        v.measure(View.MeasureSpec.makeMeasureSpec(Math.max(w, 0), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        return v;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (isFirstInGroup(parent, position)) outRect.top = header(parent, group(parent, position)).getMeasuredHeight();
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        boolean pinned = false;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            int g = group(parent, position);
            if (g < 0) continue;
            int top;
            View v;
            if (!pinned) {
                // The first visible row's group sticks to the top, pushed up by the next group's header.
                pinned = true;
                v = header(parent, g);
                top = parent.getPaddingTop();
                View next = nextGroupStart(parent, i);
                if (next != null) {
                    int nextTop = next.getTop() - header(parent, group(parent, parent.getChildAdapterPosition(next))).getMeasuredHeight();
                    top = Math.min(top, nextTop - v.getMeasuredHeight());
                }
            } else if (isFirstInGroup(parent, position)) {
                v = header(parent, g);
                top = child.getTop() - v.getMeasuredHeight();
            } else {
                continue;
            }
            c.save();
            c.translate(left, top);
            v.draw(c);
            c.restore();
        }
    }

    private View nextGroupStart(RecyclerView parent, int from) {
        for (int i = from + 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isFirstInGroup(parent, parent.getChildAdapterPosition(child))) return child;
        }
        return null;
    }

    public static class Builder {
        private final PowerGroupListener listener;
        private int headerCount;

        private Builder(PowerGroupListener listener) {
            this.listener = listener;
        }

        public static Builder init(PowerGroupListener listener) {
            return new Builder(listener);
        }

        public Builder setHeaderCount(int headerCount) {
            this.headerCount = headerCount;
            return this;
        }

        public PowerfulStickyDecoration build() {
            return new PowerfulStickyDecoration(listener, headerCount);
        }
    }
}
