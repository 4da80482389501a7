/*
 * Settings screen that only sets its title and shows the back icon, using the activity_set layout.
 */
package com.evtavio.openstore.activity.my;

import android.widget.Button;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldevo.tour.common.mvp.BaseMvpActivity;
import com.evtavio.openstore.R;

/**
 * @package: com.evtavio.openstore.activity.my
 * @className: SetActivity
 * @description: 我的-设置
 */
@Route(path = "/my/SetActivity")
public class SetActivity extends BaseMvpActivity {

    private Button butOk;

    @Override
    public void initView() {
        setTitleText("设置");
        setTitleLeftIconVisibility(true);
    }

    /**
     * There is no data to load and no presenter to inject, so both hooks are empty.
     */
    @Override
    public void initData() {

    }

    @Override
    public void injectPresenter() {

    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_set;
    }
}
