/*
 * Fan-fission screen that only inflates fragment_fans_fission through the base fragment and hides
 * the shared toolbar; it binds no presenter, loads no data and supplies no toolbar title.
 */
package com.evtavio.store.market.fragment;

import android.view.View;

import com.peldevo.tour.common.mvp.BaseMvpFragment;
import com.evtavio.store.market.R;

/**
 * 粉丝裂变
 *
 */
public class FansFissionFragment extends BaseMvpFragment {

    @Override
    public int onBindLayout() {
        return R.layout.fragment_fans_fission;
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
