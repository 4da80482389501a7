/*
 * Shows one status tab of a shop's appointment records as a paged, pull-to-refresh list, and a
 * tapped row opens the service-order screen. The appStatus argument picks the tab. initView must
 * run before initData, because getShopAppRecord uses the refresh layout and loading dialog made
 * there. Each request sends appStatus, page, the login user's shopId and any trimmed search text.
 * Page 1 replaces the rows, and a batch of 10 or more moves page on for the next load-more.
 * setSearch lets the host re-query after putting new search text into the arguments.
 */
package com.evtavio.store.top.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvedex.popuplayout.LoadingDialog;
import com.peldevo.tour.api.user.entity.User;
import com.peldevo.tour.api.util.NetUtil;
import com.peldevo.tour.common.BaseApplication;
import com.peldevo.tour.common.mvp.BaseMvpFragment;
import com.evtavio.openstore.utils.LayoutManagerUtil;
import com.peldevo.tour.common.util.StringUtil;
import com.evtavio.store.top.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约管理 Fragment
 **/
public class AllManageFragment extends BaseMvpFragment {

    private RecyclerView rvReserveManage;
    private SwipeRefreshLayout sLayout;
    private int appStatus = 0;
    private String inputParam = "";
    /**
     * Next page to ask for. Refresh, search and initData reset it to 1, and only a response with
     * 10 or more records raises it.
     */
    private int page = 1;
    private LoadingDialog loadingDialog;
    /**
     * Shared with the adapter and changed in place, so it must stay the same list instance that
     * ReserveManageAdapter was given.
     */
    private List<JSONObject> data;
    private ReserveManageAdapter adapter;

    public static AllManageFragment getInstance() {
        return new AllManageFragment();
    }


    @Override
    public int onBindLayout() {
        return R.layout.view_reserve_manage;
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    public void injectPresenter() {

    }

    @Override
    public void initView(View view) {

        // getArguments() must be non-null, so the fragment needs a Bundle, and a missing appStatus
        // key reads as 0.
        appStatus = getArguments().getInt("appStatus");

        // 隐藏界面头部
        setToolbarVisibility(false);

        loadingDialog = new LoadingDialog(getActivity());
        rvReserveManage = view.findViewById(R.id.rv_reserve_manage);
        LayoutManagerUtil.recylerVisible(rvReserveManage);
        sLayout = view.findViewById(R.id.sl_layout);
        sLayout.setColorSchemeResources(R.color.color_theme, R.color.color_theme, R.color.color_theme);
        // Resetting to page 1 makes the response clear the old rows before adding the new ones.
        sLayout.setOnRefreshListener(() -> {
            page = 1;
            getShopAppRecord();
        });

        setErrView(view,R.id.rv_reserve_manage, R.id.view_em_err, R.id.layer_icon, R.id.tv_empty_tip);
    }

    @Override
    public void initData() {

        data = new ArrayList<>();
        adapter = new ReserveManageAdapter(R.layout.item_manage, data);
        rvReserveManage.setAdapter(adapter);
        // The child click fires from item_click, which convert registers, and position indexes
        // data directly because the adapter holds this same list.
        adapter.setOnItemChildClickListener((adapter1, view, position) ->
                ARouter.getInstance()
                        .build("/home/ServiceOrderActivity")
                        .withString("appRecordId", data.get(position).getString("appRecordId"))
                        .withString("customerId", data.get(position).getString("customerId"))
                        .navigation());
        // Load-more asks for the current page, which the last full batch already advanced.
        adapter.setOnLoadMoreListener(() -> getShopAppRecord(), rvReserveManage);

        page = 1;
        getShopAppRecord();
    }

    /**
     * 预约列表
     */
    private void getShopAppRecord() {
        showPage();

        User user = BaseApplication.getLoginUser();
        JSONObject param = new JSONObject();
        param.put("appStatus", appStatus);
        param.put("page", page);
        // Requires a logged-in user, since getShopId is called on the result without a check.
        param.put("shopId", user.getShopId());
        if (!TextUtils.isEmpty(inputParam)) {
            param.put("inputParam", inputParam.trim());
        }

        NetUtil.getShopAppRecord(param, new Observer<JSONObject>(){

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(JSONObject jsonObject) {
                // Calling onComplete first hides the loading dialog and stops the refresh spinner
                // whatever the response holds.
                onComplete();
                // Only a response with msg "success" and status 1 is applied, and any other
                // response leaves data as it was.
                if ("success".equals(jsonObject.getString("msg")) && jsonObject.getIntValue("status") == 1){
                    JSONArray jsArray = jsonObject.getJSONArray("obj");
                    if (jsArray != null){
                        if (page == 1){
                            data.clear();
                        }

                        // From page 1, a batch of 10 moves page to 2 and calls loadMoreComplete,
                        // so the next load-more asks for page 2. A batch of 7 keeps page at 1 and
                        // calls loadMoreEnd(false) instead.
                        if (jsArray.size() >= 10){
                            page++;
                        }
                        for (int i = 0; i < jsArray.size(); i++) {
                            data.add(jsArray.getJSONObject(i));
                        }
                        adapter.notifyDataSetChanged();

                        if (jsArray.size() >= 10){
                            adapter.loadMoreComplete();
                        }else {
                            adapter.loadMoreEnd(false);
                        }

                    }
                }
                // Empty data after a response calls errPage(1). A failed request calls errPage(0)
                // in onError and leaves any shown rows in place.
                if (data.size() <= 0){
                    errPage(1);
                }
            }

            @Override
            public void onError(Throwable e) {
                onComplete();
                errPage(0);
            }

            @Override
            public void onComplete() {

                loadingDialog.conceal();
                sLayout.setRefreshing(false);
            }
        });

    }

    /**
     * 搜索
     */
    public void setSearch() {
        // Reads the search text and a flag that the host must have placed in the arguments
        // beforehand, and only a true flag restarts the query from page 1. A null search text is
        // stored as is and then left out of the request by the TextUtils.isEmpty check.
        Bundle mb = getArguments();
        inputParam = mb.getString("inputParam");
        boolean flag = mb.getBoolean("flag");
        if (flag) {
            page = 1;
            getShopAppRecord();
        }
    }

    private class ReserveManageAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

        public ReserveManageAdapter(int layoutResId, @Nullable List<JSONObject> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, JSONObject item) {
            // Registers item_click so taps reach the child-click listener set in initData.
            helper.addOnClickListener(R.id.item_click);
            helper.setText(R.id.tv_vip_id, "会员 "+item.getString("customerId"));
            helper.setText(R.id.tv_service_name, item.getString("serviceName"));
            helper.setText(R.id.tv_service_name, item.getString("serviceName"));
            // A missing card name shows as the bare label "卡名称：".
            helper.setText(R.id.tv_card_name, "卡名称：" + StringUtil.isEmpty(item.getString("cardName"), ""));
            StringBuilder timeText = new StringBuilder();
            timeText.append("预约时段：");
            timeText.append(item.getString("appBegTime"));
            // The date part of appEndTime is dropped. An end value whose second space-separated
            // part is 18:00 adds "-18:00" after the begin time.
            String[] timeArr = item.getString("appEndTime").split(" ");
            if (timeArr != null && timeArr.length > 1){
                timeText.append("-").append(timeArr[1]);
            }

            helper.setText(R.id.tv_time, timeText.toString());

            // Statuses 3, 4 and 5 each set a label. Any other value leaves tv_type_class with the
            // layout's text or with the text of the row this holder showed before.
            if (item.getIntValue("appStatus") == 3){
                helper.setText(R.id.tv_type_class, "已预约");
            }else if (item.getIntValue("appStatus") == 4){
                helper.setText(R.id.tv_type_class, "服务中");
            }else if (item.getIntValue("appStatus") == 5){
                helper.setText(R.id.tv_type_class, "已服务");
            }

        }
    }
}
