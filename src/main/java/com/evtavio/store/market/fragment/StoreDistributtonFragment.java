/*
 * Store-distribution screen that inflates fragment_store_distributton through the base fragment
 * and hides the shared toolbar in initView; it injects no presenter, loads no data and returns a
 * null toolbar title.
 */
package com.evtavio.store.market.fragment;

import android.view.View;

import com.peldevo.tour.common.mvp.BaseMvpFragment;
import com.evtavio.store.market.R;

/**
 * 门店分销
 *
 */
public class StoreDistributtonFragment extends BaseMvpFragment {

    @Override
    public int onBindLayout() {
        return R.layout.fragment_store_distributton;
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
