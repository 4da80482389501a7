/*
 * Shows a RecyclerView list with an optional title inside a PopupLayout sized to 330 by 310 dp.
 * The caller supplies the adapter, and show and dismiss are forwarded to the popup. Unlike the
 * other popups here, it has no cancel or touch-outside settings.
 */
package com.telvedex.popuplayout;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ListPopupView {
    /**
     * Built once in the constructor and shared by every show, dismiss and size call.
     */
    private final PopupLayout popupLayout;
    private final TextView tvTitle;
    private final RecyclerView rvContent;

    /**
     * Gravity values compared by show(int); a value such as Gravity.START matches none of them.
     */
    public static int POSITION_LEFT = Gravity.LEFT;
    public static int POSITION_RIGHT = Gravity.RIGHT;
    public static int POSITION_CENTER = Gravity.CENTER;
    public static int POSITION_TOP = Gravity.TOP;
    public static int POSITION_BOTTOM = Gravity.BOTTOM;

    public ListPopupView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_popup_view, null);
        tvTitle = view.findViewById(R.id.tv_title);
        rvContent = view.findViewById(R.id.rv_content);

        // LinearLayoutManager defaults to a vertical list; without a layout manager RecyclerView
        // would lay out no rows.
        rvContent.setLayoutManager(new LinearLayoutManager(context));
        popupLayout = PopupLayout.init(context, view);
        popupLayout.setWidth(330, true);
        popupLayout.setHeight(310, true);
    }

    /**
     * 设置Adapter
     */
    public void setAdapter(RecyclerView.Adapter mAdapter) {
        // Can be called before or after show; rows appear once an adapter is set.
        rvContent.setAdapter(mAdapter);
    }

    /**
     * 展示
     */
    public void show() {
        popupLayout.show(PopupLayout.POSITION_CENTER);
    }

    /**
     * 根据位置展示
     */
    public void show(int position) {
        // Only these five values show the popup; any other int does nothing.
        if (position == POSITION_LEFT) {
            popupLayout.show(PopupLayout.POSITION_LEFT);
        } else if (position == POSITION_RIGHT) {
            popupLayout.show(PopupLayout.POSITION_RIGHT);
        } else if (position == POSITION_CENTER) {
            popupLayout.show(PopupLayout.POSITION_CENTER);
        } else if (position == POSITION_TOP) {
            popupLayout.show(PopupLayout.POSITION_TOP);
        } else if (position == POSITION_BOTTOM) {
            popupLayout.show(PopupLayout.POSITION_BOTTOM);
        }
    }

    /**
     * 隐藏
     */
    public void dismiss() {
        popupLayout.dismiss();
    }

    /**
     * 设置是否使用圆角
     *
     * @param use true 圆角， false 非圆角
     */
    public void setUseRadius(boolean use) {
        popupLayout.setUseRadius(use);
    }

    /**
     * 设置自定义标题
     */
    public void setTitle(String title) {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
    }

    /**
     * 设置宽度
     *
     * @param width 宽度
     * @param isDp  true 转换成按照目前手机分辨率的宽度，false为实际像素
     */
    public void setWidth(int width, boolean isDp) {
        popupLayout.setWidth(width, isDp);
    }

    /**
     * 设置高度
     *
     * @param height 高度
     * @param isDp   true 转换成按照目前手机分辨率的高度，false为实际像素
     */
    public void setHeight(int height, boolean isDp) {
        popupLayout.setHeight(height, isDp);
    }

}
