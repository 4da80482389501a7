/*
 * Lists the logged-in user's shop activities in two vertical lists: one for entries whose status
 * is 0 and one for all other entries. initView sets up the lists, the inherited empty and error
 * views and a pull-to-refresh control. initData builds both adapters over their backing lists,
 * shows the loading dialog and makes the first request. Each request, whether from launch or from
 * a pull, refills both lists from the response and notifies the adapters. The observer's
 * completion step then hides the dialog and stops the refresh spinner. When both lists end up
 * empty the error page is shown in mode 1, and a request failure shows it in mode 0.
 */
package com.evtavio.store.top.activity;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevo.tour.api.user.entity.User;
import com.peldevo.tour.api.util.NetUtil;
import com.peldevo.tour.common.BaseApplication;
import com.peldevo.tour.common.mvp.BaseMvpActivity;
import com.peldevo.tour.common.util.StringUtil;
import com.evtavio.store.top.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/*
 * 所有活动
 * */
@Route(path = "/home/AllEventsActivity")
public class AllEventsActivity extends BaseMvpActivity {

    private RecyclerView rvVail; // 有效活动
    private RecyclerView rvExpired; // 失效活动
    /**
     * Both adapters use the same class and item layout. Each renders its own list, which is
     * cleared and refilled in place, so the adapter keeps the same list reference.
     */
    private VailAdapter vailAdapter;
    private VailAdapter expiredAdapter;

    private List<JSONObject> vailData;
    private List<JSONObject> expiredData;
    private SwipeRefreshLayout srLayout;

    @Override
    public int onBindLayout() {
        return R.layout.activity_all_events;
    }

    @Override
    public void injectPresenter() {
    }

    @Override
    public void initView() {
        setTitleText("所有活动");
        setTitleLeftIconVisibility(true);
        rvVail = this.findViewById(R.id.rv_vail);
        rvExpired = this.findViewById(R.id.rv_expired);
        recylerVisible(rvVail);
        recylerVisible(rvExpired);

        // These fields are not declared in this class, so they are inherited from BaseMvpActivity
        // and are looked up here from this layout.
        showView = findViewById(R.id.show_view);
        errView = findViewById(R.id.view_em_err);
        layerIcon = findViewById(R.id.layer_icon);
        emptyTip = findViewById(R.id.tv_empty_tip);

        srLayout = findViewById(R.id.sr_layout);
        // The same theme color is passed three times, so the refresh spinner shows a single color.
        srLayout.setColorSchemeResources(R.color.color_theme, R.color.color_theme, R.color.color_theme);
        // A pull repeats the same request, and the observer stops the spinner when that request
        // finishes.
        srLayout.setOnRefreshListener(() -> findShopActivity());
    }

    @Override
    public void initData() {
        vailData = new ArrayList<>();
        expiredData = new ArrayList<>();
        vailAdapter = new VailAdapter(R.layout.item_all_events, vailData);
        expiredAdapter = new VailAdapter(R.layout.item_all_events, expiredData);
        rvVail.setAdapter(vailAdapter);
        rvExpired.setAdapter(expiredAdapter);
        // The dialog is shown only for the first load; the observer hides it and stops the spinner
        // on every finish, whether or not either was showing.
        loadingDialog.display();
        findShopActivity();
    }

    private void recylerVisible(RecyclerView rv) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(rv.getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(linearLayoutManager);
    }

    /**
     * status： 0 有效活动  1：失效活动
     */
    private void findShopActivity() {
        showPage();
        // The shop id is read from the logged-in user without a null check, so a logged-in user is
        // required here.
        User user = BaseApplication.getLoginUser();
        JSONObject json = new JSONObject();
        json.put("shopId", user.getShopId());
        NetUtil.findShopActivity(json, new Observer<JSONObject>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(JSONObject jsonObject) {
                // This calls the observer's own onComplete first, so the dialog and spinner are
                // cleared whatever the response holds.
                onComplete();
                // The lists are replaced only on a success message with status 1; otherwise they
                // keep their earlier contents.
                if ("success".equals(jsonObject.getString("msg")) && jsonObject.getIntValue("status") == 1) {
                    JSONArray jsonArray = jsonObject.getJSONArray("obj");
                    vailData.clear();
                    expiredData.clear();
                    if (jsonArray != null && jsonArray != null && jsonArray.size() > 0) {
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONObject jobj = jsonArray.getJSONObject(i);
                            // Status 0 marks a running activity; any other value, for example 1 or
                            // 2, sends the entry to the expired list.
                            if (jobj.getIntValue("status") == 0) {
                                vailData.add(jobj);
                            } else {
                                expiredData.add(jobj);
                            }
                        }
                    }
                    vailAdapter.notifyDataSetChanged();
                    expiredAdapter.notifyDataSetChanged();
                }
                // This check runs after both branches. A successful response with no entries, or a
                // failed first response, leaves both lists empty and shows error mode 1.
                if (vailData.size() <= 0 && expiredData.size() <= 0) {
                    errPage(1);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failure hides the loading indicators and shows error mode 0 without touching
                // either list.
                onComplete();
                errPage(0);
            }

            @Override
            public void onComplete() {
                loadingDialog.conceal();
                srLayout.setRefreshing(false);
            }

        });
    }


    /**
     * Renders one activity entry, using the same status-0 test as the split to choose the badge
     * text and background.
     */
    private class VailAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

        public VailAdapter(int layoutResId, List<JSONObject> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, JSONObject item) {
            helper.setText(R.id.tv_activity_name, item.getString("activityTitle"));
            helper.setText(R.id.tv_status, item.getIntValue("status") == 0 ? "进行中" : "已结束");
            helper.setBackgroundRes(R.id.tv_status, item.getIntValue("status") == 0 ? R.drawable.shape_but32 : R.drawable.shape_but55);

            // Only a rewardType of 1 sets the type label in this method.
            int rewardType = item.getIntValue("rewardType");
            if (rewardType == 1) {
                helper.setText(R.id.tv_type_name, "优惠券派发");
            }

            int isPayCoupon = item.getIntValue("isPayCoupon");
            // An isPayCoupon of 1 shows the two counters, but both texts are set either way.
            // getIntValue yields 0 for a missing field, so a missing count displays as 0.
            helper.setVisible(R.id.tv_reward_number, (isPayCoupon == 1));
            helper.setVisible(R.id.tv_consume_number, (isPayCoupon == 1));
            helper.setText(R.id.tv_reward_number, "今日领券 " + StringUtil.isEmpty("" + item.getIntValue("rewardNumber"), "0"));
            helper.setText(R.id.tv_consume_number, "总用券 " + StringUtil.isEmpty("" + item.getIntValue("consumeNumber"), "0"));
            String couponUrl = item.getString("couponUrl");
            ImageView img_hand = (ImageView) helper.itemView.findViewById(R.id.img_hand);
            // Loads the image at the entry's couponUrl into the item's image view.
            NetUtil.imageLoad(mContext, img_hand, couponUrl);
        }
    }

}
