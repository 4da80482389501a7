/*
 * An activity with no content: onBindLayout returns 0, and the view, data and presenter hooks are
 * all empty.
 */
package com.evtavio.openstore.activity.businessdistrict;

import com.peldevo.tour.common.mvp.BaseMvpActivity;

public class BusinessDistrictActivity extends BaseMvpActivity {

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
