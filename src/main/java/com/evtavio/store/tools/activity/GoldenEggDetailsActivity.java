/*
 * Golden-egg detail screen with two entries that open other screens through ARouter paths: one
 * goes to the participant list and the other to the event poster screen. It loads no data itself.
 */
package com.evtavio.store.tools.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.peldevo.tour.common.mvp.BaseMvpActivity;
import com.evtavio.store.tools.R;

@Route(path = "/activity/GoldenEggDetailsActivity")
public class GoldenEggDetailsActivity extends BaseMvpActivity {

    @Override
    public int onBindLayout() {
        return R.layout.activity_golden_egg_details;
    }

    @Override
    public void initView() {
        setTitleText("砸金蛋详情页");
        setTitleLeftIconVisibility(true);
        // Each route string must match a target's @Route path exactly, e.g.
        // "/activity/EventPosterActivity".
        findViewById(R.id.relative_select).setOnClickListener(v -> {
            ARouter.getInstance().build("/activity/ParticipateListActivity").navigation();
        });//活动中奖列表
        findViewById(R.id.linear_new_event_poster).setOnClickListener(v -> {
            ARouter.getInstance().build("/activity/EventPosterActivity").navigation();
        });//新建活动海报
    }

    @Override
    public void initData() {

    }

    @Override
    public void injectPresenter() {

    }
}
