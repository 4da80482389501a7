/*
 * Shows a left menu of tool titles and, for the selected one, a header with hint text and icon
 * plus two lists of the shop's activities, split into ongoing and ended rows. Tapping a menu entry
 * moves position and type, then either reloads through findShopActivity or, past entry 4, hides
 * both lists. findShopActivity posts the logged-in shop's id and type, shows a loading dialog, and
 * fills the lists from the reply's coupon array. The create button and row taps route by position
 * to other screens, and any ActivityEvent triggers a reload.
 */
package com.evtavio.store.tools.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ArrayUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevo.tour.api.user.entity.User;
import com.peldevo.tour.api.util.NetUtil;
import com.peldevo.tour.common.BaseApplication;
import com.peldevo.tour.common.event.ActivityEvent;
import com.peldevo.tour.common.mvp.BaseMvpFragment;
import com.evtavio.openstore.utils.LayoutManagerUtil;
import com.peldevo.tour.common.util.StringUtil;
import com.peldevo.tour.common.util.ToastUtil;
import com.evtavio.store.tools.R;
import com.evtavio.store.tools.baen.LeftBaen;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ToolsFragment extends BaseMvpFragment {

    /**
     * Order defines the positions used by the create button, click(), type and each row's tool
     * label.
     */
    private List<String> toolsTitles;
    private RecyclerView rvRight1, rvRight2, rvLeftList;
    private List<LeftBaen> baens = new ArrayList<>();
    /**
     * Index of the selected menu entry; starts at 0 to match the first entry, which initData marks
     * selected.
     */
    private int position = 0;
    /**
     * Sent as "type" in the query: the kind of the selected left entry, 1 to 5 for entries 0 to 4,
     * as the create screens store it.
     */
    private int type = 1;
    /**
     * rightList1 holds rows with status 0, rightList2 all others; each backs its own RightAdapter.
     */
    private List<JSONObject> rightList1, rightList2;
    private RightAdapter rightAdapter1, rightAdapter2;
    private TextView tvTitle, tvHint;
    private ImageView imgHint;
    /**
     * Headers over the two lists, made visible when a reply fills their list.
     */
    private TextView startActivity, endActivity;

    public static ToolsFragment newInstance() {
        return new ToolsFragment();
    }

    @Override
    public void injectPresenter() {

    }

    @Override
    public int onBindLayout() {
        return R.layout.fragment_tools_layout;
    }

    @Override
    public void initView(View rootView) {
        setToolbarVisibility(true);
        setTitleText("引流");
        rvRight1 = rootView.findViewById(R.id.rv_right1);
        rvRight2 = rootView.findViewById(R.id.rv_right2);
        rvLeftList = rootView.findViewById(R.id.rv_left_list);
        LayoutManagerUtil.recylerVisible(rvRight1);
        LayoutManagerUtil.recylerVisible(rvRight2);
        LayoutManagerUtil.recylerVisible(rvLeftList);
        tvTitle = rootView.findViewById(R.id.tv_title);
        tvHint = rootView.findViewById(R.id.tv_hint);
        imgHint = rootView.findViewById(R.id.img_hint);
        startActivity = rootView.findViewById(R.id.tv_start_activity);
        endActivity = rootView.findViewById(R.id.tv_end_activity);
        // Positions 0 to 4 each open one create screen; other positions do nothing.
        rootView.findViewById(R.id.linear_create).setOnClickListener(v -> {
            switch (position) {
                case 0:
                    ARouter.getInstance().build("/activity/CreateCouponActivity").navigation();
                    break;
                case 1:
                    ARouter.getInstance().build("/activity/CreateTurntableActivity").navigation();
                    break;
                case 2:
                    ARouter.getInstance().build("/activity/CreateGoldenEggActivity").navigation();
                    break;
                case 3:
                    ARouter.getInstance().build("/activity/MakeGroupActivity").navigation();
                    break;
                case 4:
                    ARouter.getInstance().build("/spike/CreateSpikeActivity").navigation();
                    break;
            }
        });
    }

    @Override
    public void initData() {
        toolsTitles = ArrayUtils.asArrayList("优惠券派发", "大转盘", "砸金蛋"
                , "推荐有礼", "秒杀","砍价","分时优惠", "主题活动", "拼团", "会员裂变","敬请期待");
        // Only the first entry starts selected, matching position 0 and type 1.
        for (int i = 0; i < toolsTitles.size(); i++) {
            if (i == 0) {
                baens.add(new LeftBaen(true, toolsTitles.get(i)));
            } else {
                baens.add(new LeftBaen(false, toolsTitles.get(i)));
            }
        }
        rvLeftList.setAdapter(new BaseQuickAdapter<LeftBaen, BaseViewHolder>(R.layout.item_left, baens) {
            @Override
            protected void convert(BaseViewHolder helper, LeftBaen item) {
                // Registering item_click as a child view is what lets the child-click listener
                // below fire.
                helper.addOnClickListener(R.id.item_click);
                helper.setText(R.id.tv_title, item.title);
                helper.setBackgroundRes(R.id.item_click, item.select ? R.color.white : R.color.color_eeeeee);
            }
        });
        // Read back from the RecyclerView as a raw BaseQuickAdapter to attach the listener.
        BaseQuickAdapter adapter = (BaseQuickAdapter) rvLeftList.getAdapter();
        // Registered before rightList1 and rightList2 exist, which holds up because it only runs
        // on a tap, after initData has created them.
        adapter.setOnItemChildClickListener((adapter1, view, position1) -> {
            position = position1;
            // Set before findShopActivity reads it: tapping entry 2 gives position 2 and type 3.
            type = position1 + 1;
            // Clears every flag and sets the tapped one, keeping exactly one entry highlighted.
            for (int i = 0; i < baens.size(); i++) {
                baens.get(i).select = false;
            }
            baens.get(position1).select = true;
            adapter1.notifyDataSetChanged();
            switch (position1) {
                case 0:
                    setTextAndIcon("优惠券派发", R.string.text0, R.mipmap.group0);
                    rightList1.clear();
                    rightList2.clear();
                    findShopActivity();
                    break;
                case 1:
                    setTextAndIcon("大转盘", R.string.text3, R.mipmap.group4);
                    rightList1.clear();
                    rightList2.clear();
                    findShopActivity();
                    break;
                case 2:
                    setTextAndIcon("砸金蛋", R.string.text4, R.mipmap.group5);
                    rightList1.clear();
                    rightList2.clear();
                    findShopActivity();
                    break;
                case 3:
                    setTextAndIcon("推荐有礼", R.string.text5, R.mipmap.group6);
                    rightList1.clear();
                    rightList2.clear();
                    findShopActivity();
                    break;
                case 4:
                    setTextAndIcon("秒杀", R.string.text8, R.mipmap.group8);
                    rightList1.clear();
                    rightList2.clear();
                    findShopActivity();
                    break;
                // Entries 5 and beyond load nothing; both lists are emptied and hidden, and a
                // later reload shows a list again only if its reply has rows.
                default:
                    ToastUtil.show("该功能正在开发中...");
                    rightList1.clear();
                    rightList2.clear();
                    rvRight1.setVisibility(View.GONE);
                    rvRight2.setVisibility(View.GONE);
                    break;
            }
        });
        // Created here, before the first findShopActivity call below, which clears and fills them.
        rightList1 = new ArrayList<>();
        rightList2 = new ArrayList<>();
        rightAdapter1 = new RightAdapter(R.layout.item_right, rightList1);
        rightAdapter2 = new RightAdapter(R.layout.item_right, rightList2);
        rvRight1.setAdapter(rightAdapter1);
        rvRight2.setAdapter(rightAdapter2);
        // Both lists send every row tap to click(), which acts on the menu position rather than
        // the tapped row.
        rightAdapter1.setOnItemChildClickListener((adapter1, view, position1) -> click());
        rightAdapter2.setOnItemChildClickListener(((adapter1, view, position2) -> click()));
        // Initial header and load mirror a tap on entry 0.
        setTextAndIcon("优惠券派发", R.string.text0, R.mipmap.group0);
        findShopActivity();
    }

    private void setTextAndIcon(String title, int resId, int resIcon) {
        tvTitle.setText(title);
        // Hint text comes from a string resource through getText, which keeps any styling spans.
        CharSequence text = getResources().getText(resId);
        tvHint.setText(text);
        imgHint.setImageResource(resIcon);
    }

    private void click() {
        // Only entries 0 and 1 open a details screen, and no row data is passed to it.
        switch (position) {
            case 0:
                ARouter.getInstance().build("/activity/CouponDetailsActivity").navigation();
                break;
            case 1:
                ARouter.getInstance().build("/activity/TurntableDetailsActivity").navigation();
                break;
        }
    }

    private void findShopActivity() {
        // Needs a logged-in user: its shop id goes into the query unguarded.
        User user = BaseApplication.getLoginUser();
        // Cleared here as well as by callers, so a repeated call never appends to old rows; the
        // lists show the clearing at once, also when the reply brings no rows.
        rightList1.clear();
        rightList2.clear();
        rightAdapter1.notifyDataSetChanged();
        rightAdapter2.notifyDataSetChanged();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("shopId", user.getShopId());
        jsonObject.put("type", type);
        NetUtil.findMchShopActivity(jsonObject, new Observer<JSONObject>() {
            @Override
            public void onSubscribe(Disposable d) {
                loadingDialog.display();
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                // onComplete is called here directly to hide the loading dialog before the reply
                // is handled.
                onComplete();
                // Status 1 marks success; any other reply shows its msg as a toast and leaves the
                // lists empty.
                if (jsonObject.getIntValue("status") == 1) {
                    JSONObject obj = jsonObject.getJSONObject("obj");
                    if (obj != null) {
                        // Rows are read from obj.coupon for every type; a reply missing obj or
                        // coupon leaves both lists empty with no message.
                        JSONArray coupon = obj.getJSONArray("coupon");
                        if (coupon != null) {
                            // status 0 = ongoing, anything else = ended
                            for (int i = 0; i < coupon.size(); i++) {
                                JSONObject object = coupon.getJSONObject(i);
                                // For statuses 0, 2, 0 the first and third rows go to rightList1
                                // and the second to rightList2.
                                if (object.getIntValue("status") == 0) {
                                    rightList1.add(object);
                                } else {
                                    rightList2.add(object);
                                }
                            }
                            // This method only raises visibility: a list shown by an earlier reply
                            // stays visible, and empty, when a reload brings it no rows.
                            if (rightList1.size() > 0) {
                                startActivity.setVisibility(View.VISIBLE);
                                rvRight1.setVisibility(View.VISIBLE);
                            }
                            if (rightList2.size() > 0) {
                                endActivity.setVisibility(View.VISIBLE);
                                rvRight2.setVisibility(View.VISIBLE);
                            }
                            rightAdapter1.notifyDataSetChanged();
                            rightAdapter2.notifyDataSetChanged();
                        }
                    }
                } else {
                    ToastUtil.show(jsonObject.getString("msg"));
                }
            }

            @Override
            public void onError(Throwable e) {
                // An error also hides the loading dialog before the toast.
                onComplete();
                ToastUtil.show(e);
            }

            @Override
            public void onComplete() {
                loadingDialog.conceal();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActivityEvent<String> event) {
        rightList1.clear();
        rightList2.clear();
        findShopActivity();
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    /**
     * Binds one activity row; both right-hand lists use it.
     */
    private class RightAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

        public RightAdapter(int layoutResId, @Nullable List<JSONObject> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, JSONObject item) {
            helper.addOnClickListener(R.id.item_click);
            String couponUrl = item.getString("couponUrl");
            // getIntValue yields 0 for a missing key, so a row without counts or status shows 0
            // and counts as ongoing.
            int consumeNumber = item.getIntValue("consumeNumber");
            int rewardNumber = item.getIntValue("rewardNumber");
            String activityTitle = item.getString("activityTitle");
            int status = item.getIntValue("status");
            helper.setText(R.id.tv_activity_title, activityTitle);
            ImageView imageView = helper.itemView.findViewById(R.id.iv_hand);
            NetUtil.imageLoad(getActivity(), imageView, couponUrl);
            // Status 0 shows the ongoing text and background, any other value the ended ones.
            helper.setText(R.id.tv_status, status == 0 ? "进行中" : "已结束");
            helper.setBackgroundRes(R.id.tv_status, status == 0 ? R.drawable.shape_but37 : R.drawable.shape_but38);
            helper.setText(R.id.tv_isPayCoupon, "今日领券 " + StringUtil.isEmpty(rewardNumber + "", "0"));
            helper.setText(R.id.tv_isNewCustomer, "总用券 " + StringUtil.isEmpty(consumeNumber + "", "0"));
            // The tool label follows the fragment's selected position, not the row: with entry 1
            // selected every row shows the second title.
            helper.setText(R.id.tv_activity_name, toolsTitles.get(position));
        }
    }
}
