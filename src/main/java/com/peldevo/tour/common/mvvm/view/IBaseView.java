/*
 * Contract a view implements so shared code can run its view, listener and data setup and toggle
 * loading, empty and network-error displays.
 */
package com.peldevo.tour.common.mvvm.view;

import android.content.Context;

public interface IBaseView {

    /**
     * 初始化View.
     */
    void initView();

    /**
     * 初始化监听.
     */
    void initListener();

    /**
     * 初始化业务逻辑.
     */
    void initData();

    /**
     * 结束当前界面的显示.
     */
    void finishActivity();

    /**
     * Supplies an Android Context to callers holding only this interface.
     */
    Context getContext();

    /**
     * 显示初始化加载动画.
     */
    void showInitLoadView(boolean showLoading);

    /**
     * 显示加载中对话框.
     */
    void showTransLoadingView(boolean showLoading);

    /**
     * 显示无数据界面.
     */
    void showNoDataView(boolean showNoData);

    /**
     * 显示网络错误界面.
     */
    void showNetWorkErrView(boolean showFault);
}
