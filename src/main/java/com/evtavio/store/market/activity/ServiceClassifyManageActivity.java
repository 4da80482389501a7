/*
 * Lists all service categories and opens ClassifyModifyActivity either to create one or to edit a
 * tapped one, reloading when that screen reports a save. initData fetches categories into
 * serviceClassifyBeans, which backs serviceClassifyAdapter. The create button and item taps both
 * launch for a result under the same request code, and onActivityResult calls initData again when
 * the returned intent has isSaveSuccess set. The list is cleared before each refill, so reloads
 * replace rows rather than stacking them.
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
import com.evtavio.store.market.adapter.ServiceClassifyAdapter;
import com.evtavio.store.market.bean.ServiceClassifyBean;
import com.orhanobut.logger.Logger;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务分类管理
 */
public class ServiceClassifyManageActivity extends BaseMvpActivity {

    private static final String TAG = ServiceClassifyManageActivity.class.getSimpleName();

    /**
     * Shared by the create and edit launches, so onActivityResult handles both alike and cannot
     * tell which one returned.
     */
    private static final int START_CLASSIFY_PAGE = 101;

    private RecyclerView rv_expand_view;
    private ServiceClassifyAdapter serviceClassifyAdapter;
    /**
     * Backing list given to the adapter in initView; initData clears and refills this same object
     * instead of swapping in a new one.
     */
    private List<ServiceClassifyBean> serviceClassifyBeans = new ArrayList<>();

    @Override
    public int onBindLayout() {
        return R.layout.activity_service_classisfy_manage;
    }

    @Override
    public void initView() {
        setTitleText("服务分类管理");
        setTitleLeftIconVisibility(true);
        rv_expand_view = findViewById(R.id.rv_explosive_view);
        List<String> datas = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            datas.add(String.valueOf(i));
        }
        rv_expand_view.setLayoutManager(new LinearLayoutManager(this));
        serviceClassifyAdapter = new ServiceClassifyAdapter(this, R.layout.classisfy_item, serviceClassifyBeans);
        rv_expand_view.setAdapter(serviceClassifyAdapter);
    }

    @Override
    public void initListener() {
        super.initListener();
        findViewById(R.id.rl_create_classify).setOnClickListener(view -> {
            Intent intent = new Intent(this, ClassifyModifyActivity.class);
            // The "titleName" extra tells the next screen which heading to show; create sends no
            // bean, while edit also sends the tapped one.
            intent.putExtra("titleName", "创建分类");
            startActivityForResult(intent, START_CLASSIFY_PAGE);
        });
        serviceClassifyAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(ServiceClassifyManageActivity.this, ClassifyModifyActivity.class);
                intent.putExtra("titleName", "修改分类");
                // The position indexes the adapter's own data list, and the element is cast to
                // ServiceClassifyBean before going out under "serviceClassifyBean".
                intent.putExtra("serviceClassifyBean", (ServiceClassifyBean) serviceClassifyAdapter.getDatas().get(position));
                startActivityForResult(intent, START_CLASSIFY_PAGE);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Long presses are reported as not handled.
                return false;
            }
        });
    }

    @Override
    public void initData() {
        //调接口，查出所有的服务分类
        Map<String, String> serviceCategoryRequest = new HashMap<>();
        RetrofitManager.getInstance().getOpenStoreService().getServiceCategory(serviceCategoryRequest)
                .compose(RxAdapter.schedulersTransformer())
                .compose(RxAdapter.exceptionTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JSONObject>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(JSONObject jsonObject) {
                Logger.t(TAG).d("onNext:" + jsonObject.toString());
                JSONArray jsonArray = jsonObject.getJSONArray("category");
                // Clearing first means a refetch after a save replaces the rows: three categories
                // plus one newly created give four rows, not seven.
                serviceClassifyBeans.clear();
                serviceClassifyBeans.addAll(jsonArray.toJavaList(ServiceClassifyBean.class));
                serviceClassifyAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                Logger.t(TAG).d("onError:" + e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both conditions must hold, so a cancelled child or another request code leaves the list
        // as it is; isSaveSuccess reads as false when the extra is missing.
        if (Activity.RESULT_OK == resultCode && requestCode == START_CLASSIFY_PAGE) {
            if (data.getBooleanExtra("isSaveSuccess", false)) {
                //重新查询分类数据
                initData();
            }
        }
    }

    @Override
    public void injectPresenter() {

    }
}
