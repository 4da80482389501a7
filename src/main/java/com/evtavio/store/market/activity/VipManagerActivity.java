/*
 * Member management screen that sets its title and back icon and, once initListener has run, opens
 * VipDetailsActivity when iv_staff_manager is tapped.
 */
package com.evtavio.store.market.activity;

import android.content.Intent;
import android.view.View;

import com.peldevo.tour.common.mvp.BaseMvpActivity;
import com.evtavio.store.market.R;

/**
 * 会员管理
 * */
public class VipManagerActivity extends BaseMvpActivity {
    @Override
    public int onBindLayout() {
        return R.layout.activity_vip_manager;
    }

    @Override
    public void initView() {
        setTitleText("会员管理");
        setTitleLeftIconVisibility(true);

    }

    @Override
    public void initListener() {
        super.initListener();
        findViewById(R.id.iv_staff_manager).setOnClickListener(view -> {
            // No extras are attached, so the details screen gets no indication of which member was
            // tapped.
            startActivity(new Intent(VipManagerActivity.this, VipDetailsActivity.class));
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void injectPresenter() {

    }
}
