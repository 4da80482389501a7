/*
 * Detail screen with two navigation entries: relative_select routes to
 * /activity/ParticipateListActivity and linear_new_event_poster to /activity/EventPosterActivity
 * through ARouter. It loads no data and injects no presenter.
 */
package com.evtavio.store.tools.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.peldevo.tour.common.mvp.BaseMvpActivity;
import com.evtavio.store.tools.R;

/**
 * 大转盘详情页
 */
@Route(path = "/activity/TurntableDetailsActivity")
public class TurntableDetailsActivity extends BaseMvpActivity {
    @Override
    public int onBindLayout() {
        return R.layout.activity_turntable_details;
    }

    @Override
    public void initView() {
        setTitleText("大转盘详情页");
        setTitleLeftIconVisibility(true);
        findViewById(R.id.relative_select).setOnClickListener(v -> {
            // This path must equal the @Route value on ParticipateListActivity for navigation to
            // resolve.
            ARouter.getInstance().build("/activity/ParticipateListActivity").navigation();
        });
        findViewById(R.id.linear_new_event_poster).setOnClickListener(v -> {
            ARouter.getInstance().build("/activity/EventPosterActivity").navigation();
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void injectPresenter() {

    }
}
