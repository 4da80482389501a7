/*
 * Shows the invitation screen: binds activity_invitation_join, sets the title text and shows the
 * title bar's left icon, with no presenter and no data loading.
 */
package com.evtavio.openstore.activity;

import com.peldevo.tour.common.mvp.BaseMvpActivity;
import com.evtavio.openstore.R;

public class InvitationJoinActivity extends BaseMvpActivity {
    @Override
    public void injectPresenter() {

    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_invitation_join;
    }

    @Override
    public void initView() {
        setTitleText("店老板邀请你加入他的店铺~");
        setTitleLeftIconVisibility(true);
    }

    @Override
    public void initData() {

    }
}
