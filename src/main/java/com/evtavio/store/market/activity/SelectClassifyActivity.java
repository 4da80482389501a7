/*
 * Shows service categories fetched from the server and lets the user pick some, then returns the
 * picks to the screen that started it. initView builds the RecyclerView and adapter around
 * serviceClassifyBeans, initData fills that list from getServiceCategory, and the save button
 * reads the adapter's current selection back out. Both initListener and initData use
 * classifyAdapter, so they need initView to have run first.
 */
package com.evtavio.store.market.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.peldevo.tour.api.RetrofitManager;
import com.peldevo.tour.api.http.RxAdapter;
import com.peldevo.tour.common.mvp.BaseMvpActivity;
import com.evtavio.store.market.R;
import com.evtavio.store.market.adapter.SelectClassifyAdapter;
import com.evtavio.store.market.bean.ServiceClassifyBean;
import com.orhanobut.logger.Logger;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 请选择分类
 */
public class SelectClassifyActivity extends BaseMvpActivity {
    private RecyclerView rv_classify_view;
    private SelectClassifyAdapter classifyAdapter;
    /**
     * Handed to the adapter in initView; initData appends to this same object and then notifies
     * the adapter, so the reference is never replaced.
     */
    private List<ServiceClassifyBean> serviceClassifyBeans=new ArrayList<>();
    @Override
    public int onBindLayout() {
        return R.layout.activity_select_classify;
    }

    @Override
    public void initView() {
        setTitleText("请选择分类");
        setTitleLeftIconVisibility(true);
        // The management screen is opened with startActivity, so no result comes back here from
        // it.
        setRightBt("管理分类", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转到服务分类管理
                Intent intent = new Intent(SelectClassifyActivity.this,ServiceClassifyManageActivity.class);
                startActivity(intent);
            }
        });
        rv_classify_view = findViewById(R.id.rv_classify_view);
        List<String> datas = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            datas.add(String.valueOf(i));
        }
        rv_classify_view.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with the still-empty list, and rows appear once initData's response
        // arrives.
        classifyAdapter = new SelectClassifyAdapter(this, R.layout.select_classify_item, serviceClassifyBeans);
        rv_classify_view.setAdapter(classifyAdapter);
    }

    @Override
    public void initListener() {
        super.initListener();
        findViewById(R.id.rl_save_classify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection goes back under "selectClassifys" with RESULT_OK, and finishing
                // right after setResult is what delivers it to the caller's onActivityResult.
                List<ServiceClassifyBean> selectClassifys = classifyAdapter.getSelectClassifys();
                Intent intent = new Intent();
                // The cast needs getSelectClassifys to return an ArrayList at runtime.
                intent.putExtra("selectClassifys",(ArrayList<ServiceClassifyBean>)selectClassifys);
                setResult(Activity.RESULT_OK,intent);
                finish();
            }
        });
    }

    @Override
    public void initData() {
        Map<String, String> categoryRequest = new HashMap<>();
        // The request map is empty, so no parameters are sent; observeOn(mainThread) comes after
        // the other operators, so the callbacks below run on the UI thread where the adapter may
        // be touched.
        RetrofitManager.getInstance().getOpenStoreService().getServiceCategory(categoryRequest)
                .compose(RxAdapter.schedulersTransformer())
                .compose(RxAdapter.exceptionTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(JSONObject value) {
                        Logger.t(TAG).d("onNext:" + value.toString());
                        JSONArray jsonArray = value.getJSONArray("category");
                        // Entries of the response's "category" array become ServiceClassifyBean
                        // objects and go after whatever the list already holds.
                        serviceClassifyBeans.addAll(jsonArray.toJavaList(ServiceClassifyBean.class));
                        classifyAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is only logged, and the list keeps its earlier contents.
                        Logger.t(TAG).d("onError:" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void injectPresenter() {

    }
}
