/*
 * Coupon detail screen that ARouter opens by its annotated path. Its two tap targets navigate
 * through ARouter to the participant list and the event poster screens, and initData loads
 * nothing.
 */
package com.evtavio.store.tools.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.peldevo.tour.common.mvp.BaseMvpActivity;
import com.evtavio.store.tools.R;

@Route(path = "/activity/CouponDetailsActivity")
public class CouponDetailsActivity extends BaseMvpActivity {

    @Override
    public int onBindLayout() {
        return R.layout.activity_coupon_details;
    }

    @Override
    public void initView() {
        setTitleText("优惠券详情页");
        setTitleLeftIconVisibility(true);

        // Navigation goes by route path string, so these targets must match the paths the other
        // screens register.
        findViewById(R.id.relative_select).setOnClickListener(v ->
                ARouter.getInstance().build("/activity/ParticipateListActivity").navigation());

        findViewById(R.id.linear_new_event_poster).setOnClickListener(v ->
                ARouter.getInstance().build("/activity/EventPosterActivity").navigation());
    }


    @Override
    public void injectPresenter() {
    }

    @Override
    public void initData() {

    }
}
