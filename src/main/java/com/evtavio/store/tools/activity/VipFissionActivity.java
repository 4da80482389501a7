/*
 * Shows the activity_vip_fission layout with a title and back icon; it loads no data and injects
 * no presenter, so the screen stays static.
 */
package com.evtavio.store.tools.activity;

import com.peldevo.tour.common.mvp.BaseMvpActivity;
import com.evtavio.store.tools.R;

/**
 * 会员裂变
 */
public class VipFissionActivity extends BaseMvpActivity {
    @Override
    public int onBindLayout() {
        return R.layout.activity_vip_fission;
    }

    @Override
    public void initView() {
        setTitleText("会员裂变");
        setTitleLeftIconVisibility(true);
    }

    @Override
    public void initData() {

    }

    @Override
    public void injectPresenter() {

    }
}
