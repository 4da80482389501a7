/*
 * Member details screen with the "会员详情" title and back icon; it reuses the iv_staff_manager id,
 * which must be present in activity_vip_details for the listener call in initListener to work.
 */
package com.evtavio.store.market.activity;

import android.view.View;

import com.peldevo.tour.common.mvp.BaseMvpActivity;
import com.evtavio.store.market.R;

/**
 * 会员详情
 */
public class VipDetailsActivity extends BaseMvpActivity {
    @Override
    public int onBindLayout() {
        return R.layout.activity_vip_details;
    }

    @Override
    public void initView() {
        setTitleText("会员详情");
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
