/*
 * Member screen that inflates fragment_vip through the base fragment and hides the shared toolbar
 * in initView; it injects no presenter, loads nothing and returns a null toolbar title.
 */
package com.evtavio.store.market.fragment;

import android.view.View;

import com.peldevo.tour.common.mvp.BaseMvpFragment;
import com.evtavio.store.market.R;

/**
 * 会员
 *
 */
public class VipFragment extends BaseMvpFragment {

    @Override
    public int onBindLayout() {
        return R.layout.fragment_vip;
    }

    @Override
    public void injectPresenter() {

    }

    @Override
    public void initView(View view) {
        setToolbarVisibility(false);
    }

    @Override
    public void initData() {

    }

    @Override
    public String getToolbarTitle() {
        return null;
    }
}
