/*
 * Staff data screen: sets the "员工数据" title with a back icon, and in initListener attaches a click
 * listener to iv_staff_manager, a view that must exist in activity_staff_manager or findViewById
 * returns null.
 */
package com.evtavio.store.market.activity;

import android.view.View;

import com.peldevo.tour.common.mvp.BaseMvpActivity;
import com.evtavio.store.market.R;

/**
 * 员工管理
 */
public class StaffManagerActivity extends BaseMvpActivity {
    @Override
    public int onBindLayout() {
        return R.layout.activity_staff_manager;
    }

    @Override
    public void initView() {
        setTitleText("员工数据");
        setTitleLeftIconVisibility(true);

    }

    @Override
    public void initListener() {
        super.initListener();
        findViewById(R.id.iv_staff_manager).setOnClickListener(view -> {

        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void injectPresenter() {

    }
}
