/*
 * Shows a shop's services as a paged list with pull-to-refresh and load-more. Each row offers
 * preview and share actions, which open or share a WeChat mini-program page built from the shop id
 * and the row's mchServiceId. initView binds views, creates the loading dialog and reads the
 * logged-in user; initData then creates the backing list, starts the first request and attaches
 * the adapter. getMserviceList is the single fetch path for first load, load-more, refresh and the
 * NewService event, and all of them share the page counter. Pull-to-refresh and the event reset
 * that counter to 1, so the next response replaces the list instead of appending to it.
 */
package com.evtavio.openstore.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevo.tour.api.user.entity.User;
import com.peldevo.tour.common.BaseApplication;
import com.peldevo.tour.common.event.NewService;
import com.peldevo.tour.common.mvp.BaseMvpActivity;
import com.peldevo.tour.common.util.WXConstants;
import com.evtavio.openstore.R;
import com.evtavio.openstore.StoreApplication;
import com.evtavio.openstore.utils.LayoutManagerUtil;
import com.evtavio.openstore.utils.NetUtil;
import com.evtavio.openstore.widget.LoadingDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 服务管理
 */
@Route(path = "/service/ServiceManagerActivity")
public class ServiceManagerActivity extends BaseMvpActivity {

    /**
     * Filled when ButterKnife.bind runs in initView; both views are null before that.
     */
    @BindView(R.id.rv_explosive_view)
    RecyclerView serviceView;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout refreshLayout;
    private BaseQuickAdapter adapter;
    /**
     * Backing list handed to the adapter, so fetch results are added here and then announced with
     * notifyDataSetChanged.
     */
    private List<JSONObject> serviceList;
    /**
     * One-based page number of the next request; it advances only after a full page of 10 rows
     * arrives.
     */
    private int page = 1;
    private LoadingDialog dialog;
    private User user;

    @Override
    public int onBindLayout() {
        return R.layout.activity_service_manager;
    }

    @Override
    public void initView() {
        setTitleText("服务管理");
        setTitleLeftIconVisibility(true);
        // Must run before the lines below, which use the bound views.
        ButterKnife.bind(this);
        LayoutManagerUtil.recylerVisible(serviceView);
        refreshLayout.setRefreshing(false);
        dialog = new LoadingDialog(this);
        refreshLayout.setColorSchemeResources(R.color.color_theme, R.color.color_theme, R.color.color_theme);
        // Read once here; every request and both row actions take the shop id from this user.
        user = StoreApplication.getLoginUser();
        // Registers the content, error, icon and tip view ids with the base class, which uses them
        // in its showPage and errPage calls.
        setErrView(R.id.show_view, R.id.view_em_err, R.id.layer_icon, R.id.tv_empty_tip);
    }

    @Override
    public void initData() {
        serviceList = new ArrayList<>();
        dialog.display();
        getMserviceList();
        serviceView.setAdapter(new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_service_magnager, serviceList) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                // Each field is filled only when its key is present in the row's JSON.
                if (item.containsKey("soldCount")) {
                    helper.setText(R.id.item_tv_num, item.getIntValue("soldCount") + "");
                }
                helper.itemView.findViewById(R.id.item_linear_preview).setOnClickListener((v) -> {
                    // The preview path carries isPreview=true, the shop id, payType=2, the row's
                    // mchServiceId and a fixed distance of 10km.
                    String shopId = user.getShopId();
                    String mchServiceId = item.getString("mchServiceId");
                    WXConstants.sendApplets((BaseApplication) getApplication(), "pages/ServiceDetails/ServiceDetails?isPreview=true&shopId=" + shopId
                            + "&payType=2&mserviceId=" + mchServiceId + "&distance=10km");
                });
                // The share path is the preview path without isPreview, plus fromUserId set to the
                // logged-in user's shop person id; the row's tileUrl and the shop name are passed
                // along with it.
                helper.itemView.findViewById(R.id.item_linear_share).setOnClickListener((v) -> {
                    String shopId = user.getShopId();
                    String mchServiceId = item.getString("mchServiceId");
                    String fromUserId = user.getShopPersonId();
                    WXConstants.shareWX((BaseApplication) getApplication(),
                            "pages/ServiceDetails/ServiceDetails?shopId=" + shopId
                                    + "&payType=2&mserviceId=" + mchServiceId + "&distance=10km" + "&fromUserId=" + fromUserId,item.getString("tileUrl"),user.getShopName());
                });
                ImageView view = helper.itemView.findViewById(R.id.item_tv_hand);
                if (item.containsKey("tileUrl")) {
                    // The image request carries the user's token.
                    NetUtil.imgLoad(getContext(), view, item.getString("tileUrl"), user.getToken());
                }
                if (item.containsKey("serviceName"))
                    helper.setText(R.id.item_tv_project, item.getString("serviceName"));
                if (item.containsKey("serviceTime")) {
                    int serviceTime = item.getIntValue("serviceTime");
                    // serviceTime is in minutes and is split into hours and remainder: 135 gives 2
                    // hours 15 minutes, 60 gives only the hour part, 45 only the minute part, and
                    // 0 leaves just the label.
                    int hours = serviceTime / 60;
                    int minutes = serviceTime % 60;
                    StringBuilder buff = new StringBuilder();
                    buff.append("服务时长：");
                    if (hours != 0) {
                        buff.append(hours);
                        buff.append("小时");
                    }
                    if (minutes != 0) {
                        buff.append(minutes);
                        buff.append("分钟");
                    }

                    helper.setText(R.id.item_tv_service_date, buff.toString());
                }
                if (item.containsKey("showPrice"))
                    helper.setText(R.id.item_tv_money, "￥" + item.getString("showPrice"));

            }
        });
        adapter = (BaseQuickAdapter) serviceView.getAdapter();
        // Runs while the list is still empty, before any response has arrived.
        adapter.disableLoadMoreIfNotFullPage(serviceView);
        // Load-more requests the current page, which the previous full response has already
        // advanced.
        adapter.setOnLoadMoreListener(() -> {
            getMserviceList();
        }, serviceView);
        refreshLayout.setOnRefreshListener(() -> {
            // Resetting to 1 makes the next response clear serviceList before adding rows.
            page = 1;
            getMserviceList();
        });
    }


    @OnClick(R.id.tv_create_manage)
    public void click(View view) {
        startActivity(new Intent(this, CreateServiceActivity.class));
    }

    /**
     * Sends the page and shop id. The response either replaces the list (page 1) or appends to it,
     * and then updates the adapter's load-more state.
     */
    private void getMserviceList() {
        showPage();
        JSONObject param = new JSONObject();
        param.put("page", page);
        param.put("shopId", user.getShopId());
        NetUtil.getMserviceList(param, new Observer<JSONObject>() {
            private Disposable d;

            @Override
            public void onSubscribe(Disposable d) {
                this.d = d;
            }

            @Override
            public void onNext(JSONObject json) {
                // Clears the spinner and dialog first, so they close on every response whatever
                // the payload holds.
                onComplete();
                JSONObject jsonObject = json.getJSONObject("obj");
                JSONArray jsonArray = jsonObject.getJSONArray("dataList");
                // A missing or empty dataList leaves serviceList and page as they were.
                if (jsonArray != null && jsonArray.size() > 0) {
                    if (page == 1) serviceList.clear();
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JSONObject entity = jsonArray.getJSONObject(i);
                        serviceList.add(entity);
                    }
                    adapter.notifyDataSetChanged();

                    // Fewer than 10 rows marks the last page. For example, 7 rows end loading and
                    // leave page unchanged, while 10 rows move page from 1 to 2 and allow another
                    // load.
                    if (jsonArray.size() < 10) {
                        adapter.loadMoreEnd();
                    } else {
                        page++;
                        adapter.loadMoreComplete();
                    }

                }
                // If the list is still empty after the response, including an empty first page,
                // the screen switches to errPage(1); errors use errPage(0).
                if (serviceList.size() <= 0) errPage(1);
            }

            @Override
            public void onError(Throwable e) {
                onComplete();
                adapter.loadMoreFail();
                errPage(0);
            }

            @Override
            public void onComplete() {
                // Also called directly from onNext and onError, so this cleanup can run more than
                // once for one request.
                refreshLayout.setRefreshing(false);
                dialog.conceal();
                disposable();
            }
        });
    }

    @Override
    public void injectPresenter() {

    }

    /**
     * Reloads from the first page when a NewService event arrives, showing the dialog first.
     */
    @Subscribe
    public void onEvent(NewService event) {
        page = 1;
        dialog.display();
        getMserviceList();
    }
}
