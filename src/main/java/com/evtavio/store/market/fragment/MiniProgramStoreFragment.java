/*
 * Mini-program store screen. The base fragment inflates fragment_mini_program_store, and initView
 * hides the toolbar and finds the service-management row. initListener then registers the fragment
 * itself as that row's click listener, and a click opens ServiceManageActivity; no presenter or
 * data is involved.
 */
package com.evtavio.store.market.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.peldevo.tour.common.mvp.BaseMvpFragment;
import com.evtavio.store.market.R;
import com.evtavio.store.market.activity.ServiceManageActivity;

/**
 * 小程序门店
 *
 */
public class MiniProgramStoreFragment extends BaseMvpFragment implements View.OnClickListener{

    private LinearLayout serviceManage;

    @Override
    public int onBindLayout() {
        return R.layout.fragment_mini_program_store;
    }

    @Override
    public void injectPresenter() {

    }

    @Override
    public void initView(View view) {
        setToolbarVisibility(false);
        serviceManage = view.findViewById(R.id.ll_service_manage);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        super.initListener();
        // Needs serviceManage to have been assigned by initView already.
        serviceManage.setOnClickListener(this);
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_service_manage) {//服务管理
            Intent intent = new Intent(getActivity(), ServiceManageActivity.class);
            getActivity().startActivity(intent);
        }
    }
}
