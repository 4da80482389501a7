package com.peldevo.tour.common.widget.pickerview;

import android.view.View;

/**
 * Receives the three column indices chosen in the picker, plus the view the picker passes back.
 */
public interface OnOptionsSelectListener {

    /**
     * 回调方法，返回选中的option坐标
     *
     * @param options1
     * @param option2
     * @param options3
     * @param v        弹出时的view 可根据项目自行修改
     */
    void onOptionsSelect(int options1, int option2, int options3, View v);

}
