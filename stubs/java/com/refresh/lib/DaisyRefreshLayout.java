/*
 * Stand-in for DaisyRefreshLayout (com.refresh.lib, not served by any registry here): a
 * pull-to-refresh layout (Android's SwipeRefreshLayout) that also loads more when its content is
 * scrolled to the end, and calls its listeners back.
 */
package com.refresh.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class DaisyRefreshLayout extends SwipeRefreshLayout {
    private boolean enableLoadMore;
    private boolean loadingMore;
    private OnLoadMoreListener onLoadMoreListener;

    public DaisyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableLoadMore(boolean enable) {
        enableLoadMore = enable;
    }

    public void setEnableRefresh(boolean enable) {
        setEnabled(enable);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    /** false: the load that was asked for is done, and the end may ask again. */
    public void setLoadMore(boolean loading) {
        loadingMore = loading;
    }

    /** The content: its scrolling is watched for its end. */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (!(child instanceof ImageView)) child.setOnScrollChangeListener((v, x, y, oldX, oldY) -> checkEnd(v));
    }

    /** The content scrolled to its end: load more, once until setLoadMore(false). */
    private void checkEnd(View content) {
        if (!enableLoadMore || loadingMore || onLoadMoreListener == null) return;
        if (!content.canScrollVertically(1) && content.canScrollVertically(-1)) {
            loadingMore = true;
            onLoadMoreListener.onLoadMore();
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
