/*
 * Pages a RecyclerView automatically: every three seconds it scrolls down by the rows currently on
 * screen and, once the whole content height is covered, scrolls back to the top. A self-reposting
 * Handler runnable does the paging, window attach restarts it and detach stops it; the constructor
 * taking size also jumps to row 0 when the first visible row reaches size.
 */
package com.privolix.mywidget.sensoremptyview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PageUpLinearLayoutManager extends LinearLayoutManager {

    private long time = 3000;    //每次滚动的间隔时长
    private int height; //item的高度
    private int position = 0;
    private int countHeight;//整个rv内容的高度
    private int slideCountHeight;//累计已滚动的距离
    private int slideHeight;//每次滚动的高度
    private int itemSize;//每次滚动的item个数

    private Handler mHandler;
    private RecyclerView recyclerView;
    private int size;

    public PageUpLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, RecyclerView rv) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.recyclerView = rv;
        init();
    }

    public PageUpLinearLayoutManager(Context context, int orientation, boolean reverseLayout, RecyclerView rv) {
        super(context, orientation, reverseLayout);
        this.recyclerView = rv;
        init();
    }

    /**
     * The runnable reposts itself, so the scroll loop keeps running while the list is attached to
     * its window.
     */
    private void init() {
        // new Handler() uses the calling thread's Looper, so build this on a looper thread such as
        // the UI thread; runnable is already set here because field initializers run before the
        // constructor body.
        mHandler = new Handler();
        mHandler.postDelayed(runnable, time);
    }

    public PageUpLinearLayoutManager(Context context, RecyclerView rv, final int size) {
        super(context);
        this.recyclerView = rv;
        this.size = size;
        init();
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int endPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();//第一条可见的position
                // E.g. size 5 jumps to 0 once row 5 is first on screen.
                if (endPosition - 1 == size - 1) {
                    recyclerView.scrollToPosition(0);
                }
            }
        });
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mHandler.removeCallbacks(runnable);
        mHandler.postDelayed(runnable, time);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        mHandler.removeCallbacks(runnable);
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (getItemCount() != 0) {
                // Height is read once from the first child and used for every row; while there are
                // no children it stays 0 and each tick scrolls by 0.
                if (getChildCount() != 0 && height == 0) {
                    View itemView = getChildAt(0);
                    height = itemView.getHeight();
                }

                itemSize = findLastVisibleItemPosition() - findFirstVisibleItemPosition();
                slideCountHeight = slideCountHeight + (slideHeight = height * itemSize);
                countHeight = height * getItemCount();
                // E.g. height 100, 10 items, rows 0 to 3 visible: 300 per tick against 1000; the
                // fourth tick reaches 1200, so it scrolls by -1000 and resets the count.
                if (countHeight - slideCountHeight <= 0) {
                    slideHeight = 0 - countHeight;
                    slideCountHeight = 0;
                }

                recyclerView.smoothScrollBy(0, slideHeight);
            }
            // Reposted even with no items, so paging starts once data arrives.
            mHandler.postDelayed(this, time);
        }
    };
}
