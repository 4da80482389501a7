/*
 * Activity shell whose lifecycle hooks are all empty and whose layout id is returned as zero.
 */
package com.evtavio.store.top.activity;

import com.peldevo.tour.common.mvp.BaseMvpActivity;

public class MerchantsJoinActivity extends BaseMvpActivity {

    @Override
    public int onBindLayout() {
        return 0;
    }

    @Override
    public void injectPresenter() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}
