/*
 * Declares a detail screen whose layout id is 0 and whose view, data and presenter hooks do
 * nothing.
 */
package com.evtavio.store.tools.activity;

import com.peldevo.tour.common.mvp.BaseMvpActivity;

/**
 * 秒杀详情
 */
public class SpikeDetailsActivity extends BaseMvpActivity {
    @Override
    public int onBindLayout() {
        return 0;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void injectPresenter() {

    }
}
