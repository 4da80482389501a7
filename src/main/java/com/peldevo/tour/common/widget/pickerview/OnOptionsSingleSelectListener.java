package com.peldevo.tour.common.widget.pickerview;

import android.view.View;

/**
 * Receives the selected CardBean and its index within the single column.
 */
public interface OnOptionsSingleSelectListener<T> {

    /**
     * 回调方法，返回选中的option坐标
     *
     * @param cardBean
     * @param options1
     * @param v        弹出时的view 可根据项目自行修改
     */
    void onOptionsSelect(CardBean<T> cardBean, int options1, View v);

}
