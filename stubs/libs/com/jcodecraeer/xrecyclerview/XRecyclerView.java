// Stand-in for XRecyclerView (not served here): a RecyclerView that calls onRefresh on a pull down at the top and onLoadMore on reaching the last row.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class XRecyclerView extends RecyclerView {
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private LoadingListener loadingListener;
    private float downY = -1;
    private final float threshold;

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        threshold = 60 * context.getResources().getDisplayMetrics().density;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    // The progress animation styles are not drawn here.
    public void setRefreshProgressStyle(int style) {
    }

    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void refreshComplete() {
        refreshing = false;
    }

    public void loadMoreComplete() {
        loadingMore = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = canScrollVertically(-1) ? -1 : ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Unlike the library, which grows a refresh header row with the pull, this stub
                // slides the whole list down by half the pull, at most one threshold.
                if (downY >= 0 && pullRefreshEnabled) setTranslationY(Math.max(0, Math.min(ev.getRawY() - downY, threshold * 2) / 2));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean pulled = downY >= 0 && ev.getRawY() - downY > threshold && ev.getActionMasked() == MotionEvent.ACTION_UP;
                downY = -1;
                setTranslationY(0);
                if (pulled && pullRefreshEnabled && !refreshing && loadingListener != null) {
                    refreshing = true;
                    loadingListener.onRefresh();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) checkLoadMore();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // A jump (scrollToPosition) moves the list without a scroll state change.
        if (getScrollState() == SCROLL_STATE_IDLE) checkLoadMore();
    }

    private void checkLoadMore() {
        if (!loadingMoreEnabled || loadingMore || refreshing || loadingListener == null || getAdapter() == null) return;
        int count = getAdapter().getItemCount();
        View last = getChildAt(getChildCount() - 1);
        if (count > 0 && last != null && getChildAdapterPosition(last) == count - 1 && canScrollVertically(-1)) {
            // No loading footer row is shown here, unlike the library.
            loadingMore = true;
            // Posted: this can run inside a layout pass, where the listener may not change the adapter.
            post(() -> loadingListener.onLoadMore());
        }
    }
}
