/*
 * Screen that binds the task-distribute layout and sets a title with a back icon; it sets up no
 * presenter, views or data.
 */
package com.evtavio.store.top.activity;

import com.peldevo.tour.common.mvp.BaseMvpActivity;
import com.evtavio.store.top.R;

public class DistributeActivity extends BaseMvpActivity {

    @Override
    public int onBindLayout() {
        return R.layout.activity_task_distribute;
    }

    @Override
    public void injectPresenter() {

    }

    @Override
    public void initView() {
        setTitleText("发布任务");
        setTitleLeftIconVisibility(true);

    }

    @Override
    public void initData() {

    }


}
