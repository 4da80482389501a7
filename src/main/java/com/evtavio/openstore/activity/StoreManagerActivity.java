/*
 * Shows the store management screen: it supplies the layout and sets the title, and has no data
 * loading or presenter.
 */
package com.evtavio.openstore.activity;

import com.peldevo.tour.common.mvp.BaseMvpActivity;
import com.evtavio.openstore.R;

public class StoreManagerActivity extends BaseMvpActivity {
    @Override
    public int onBindLayout() {
        return R.layout.activity_store_manager;
    }

    @Override
    public void initView() {
        setTitleText("店铺管理");
    }

    @Override
    public void initData() {

    }

    @Override
    public void injectPresenter() {

    }
}
