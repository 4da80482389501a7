/*
 * Sets up the service management screen: a RecyclerView backed by serviceBeans through
 * ServiceManageAdapter, and a create button that opens CreateServiceActivity for a result. The
 * activity itself is the click listener, registered in initListener and dispatched by view id in
 * onClick, and onActivityResult checks the returned intent for an isFinish flag.
 */
package com.evtavio.store.market.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldevo.tour.common.mvp.BaseMvpActivity;
import com.evtavio.store.market.R;
import com.evtavio.store.market.adapter.ServiceManageAdapter;
import com.evtavio.store.market.bean.ServiceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 美业服务管理
 */
public class ServiceManageActivity extends BaseMvpActivity implements View.OnClickListener {

    private static final String TAG = ServiceManageActivity.class.getSimpleName();
    /**
     * Ties the launch in onClick to its result in onActivityResult; the value matches the one in
     * ServiceClassifyManageActivity, but request codes are only compared inside the activity that
     * started the launch.
     */
    private static final int START_CREATE_SERVICE = 101;
    private RecyclerView rv_expand_view;
    private ServiceManageAdapter serviceManageAdapter;
    private List<ServiceBean> serviceBeans = new ArrayList<>();

    @Override
    public int onBindLayout() {
        return R.layout.activity_service_manage;
    }

    @Override
    public void initView() {
        setTitleText("美业服务管理");
        setTitleLeftIconVisibility(true);
        rv_expand_view = findViewById(R.id.rv_explosive_view);
        List<String> datas = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            datas.add(String.valueOf(i));
        }
        rv_expand_view.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the serviceBeans list and the server_item row layout.
        serviceManageAdapter = new ServiceManageAdapter(this, R.layout.server_item, serviceBeans);
        rv_expand_view.setAdapter(serviceManageAdapter);
    }

    @Override
    public void initListener() {
        super.initListener();
        findViewById(R.id.rl_create_service).setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void injectPresenter() {

    }

    @Override
    public void onClick(View view) {
        // Only rl_create_service is registered with this listener, so it is the only id handled.
        switch (view.getId()) {
            case R.id.rl_create_service:
                Intent createServiceIntent = new Intent(this, CreateServiceActivity.class);
                startActivityForResult(createServiceIntent,START_CREATE_SERVICE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results for START_CREATE_SERVICE are looked at, and isFinish reads as
        // false when absent.
        if (Activity.RESULT_OK == resultCode && requestCode == START_CREATE_SERVICE) {
            if (data.getBooleanExtra("isFinish",false)) {

            }
        }
    }
}
