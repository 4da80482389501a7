/*
 * Static helpers that give a RecyclerView its layout manager: a vertical list, a horizontal list
 * or a grid. Each builds the manager from the view's own context and installs it at once,
 * replacing any manager the view had.
 */
package com.evtavio.openstore.utils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView统一处理类
 */
public class LayoutManagerUtil {
    /**
     * 竖向
     *
     * @param recyclerView
     */
    public static void recylerVisible(RecyclerView recyclerView) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(recyclerView.getContext());
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
    }

    /**
     * 横向
     */
    public static void recylerHorizontal(RecyclerView recyclerView) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(recyclerView.getContext());
        mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(mLayoutManager);
    }

    /**
     * 宫格
     *
     * @param recyclerView
     * @param column       宫格列数
     */
    public static void recylerGridLayoutManager(RecyclerView recyclerView, int column) {
        // column goes straight to the grid manager as its span count, so 3 puts three items in
        // each row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(recyclerView.getContext(), column);
        recyclerView.setLayoutManager(gridLayoutManager);
    }
}
