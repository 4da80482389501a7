/*
 * Shows one article's detail screen, opened through the "/details/DetailsActivity" route with the
 * article carried as a serializable intent extra. initView checks three possible extra beans and,
 * for each one present, fills the header views, parses its articleContent JSON array into the
 * content list and starts findExpandCaseInfo for its article id. initView creates both lists, and
 * initData wraps them in the two inner adapters. The network callback appends coupon objects to
 * the shared activity list and refreshes its adapter. It shows the coupon section only when at
 * least one coupon came back.
 */
package com.evtavio.stroe.area.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevo.tour.api.user.entity.HomeBottomBean;
import com.peldevo.tour.api.user.entity.User;
import com.peldevo.tour.api.util.NetUtil;
import com.peldevo.tour.common.BaseApplication;
import com.peldevo.tour.common.mvp.BaseMvpActivity;
import com.peldevo.tour.common.util.DateUtil;
import com.peldevo.tour.common.util.StringUtil;
import com.peldevo.tour.common.util.ToastUtil;
import com.evtavio.stroe.area.R;
import com.evtavio.stroe.area.adapter.TestLayoutBean;
import com.evtavio.openstore.utils.LayoutManagerUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/details/DetailsActivity")
public class DetailsActivity extends BaseMvpActivity {
    private ImageView ivEye;
    private TextView tvTitle, tvNum, tvClassTxt, crateDate;
    private RecyclerView rvContent, rvActivity;
    /**
     * Article body blocks parsed from articleContent; each block is a JSON object whose "type"
     * decides between text and image rendering in ContentAdapter.
     */
    private List<JSONObject> content;
    /**
     * Coupon objects from the findExpandCaseInfo response, appended on each successful call and
     * shown by ActivityAdapter.
     */
    private List<JSONObject> activity;
    private ContentAdapter contentAdapter;
    private ActivityAdapter activityAdapter;
    private TextView shopNameTv;

    @Override
    public int onBindLayout() {
        return R.layout.activity_details;
    }

    @Override
    public void initView() {
        setTitleText("详情页");
        setTitleLeftIconVisibility(true);
        tvTitle = findViewById(R.id.tv_title);
        ivEye = findViewById(R.id.iv_eye);
        tvNum = findViewById(R.id.tv_num);
        tvClassTxt = findViewById(R.id.tv_class_txt);
        crateDate = findViewById(R.id.tv_create_date);
        rvContent = findViewById(R.id.rv_content);
        rvActivity = findViewById(R.id.rv_activity);
        shopNameTv = findViewById(R.id.tv_shop_name);
        LayoutManagerUtil.recylerVisible(rvContent);
        LayoutManagerUtil.recylerVisible(rvActivity);
        content = new ArrayList<>();
        activity = new ArrayList<>();
        // Article passed under the "expandFragment" key; its create date is shown as given, unlike
        // the "industryFragment" case below.
        HomeBottomBean.ObjBean.ExtendedLessonBean.ExtendedLessonInfoBean expand = (HomeBottomBean.ObjBean.ExtendedLessonBean.ExtendedLessonInfoBean) getIntent().getSerializableExtra("expandFragment");
        if (expand != null) {
            findExpandCaseInfo(expand.getAuthorId(), expand.getArticleId());
            tvClassTxt.setText(expand.getClassTxt());
            crateDate.setText(expand.getCreateDate());
            shopNameTv.setText(expand.getShopName());
            tvTitle.setText(expand.getTitleContent());
            HomeBottomBean.ObjBean.StatisticsBean bean = expand.getStatistics();
            if (bean != null) {
                // Statistics sum followed by a fixed suffix, e.g. a sum of 12 shows as "12次"; the
                // view is left untouched when no statistics bean is attached.
                tvNum.setText(bean.getSum() + "次");
            }
            String articleContent = expand.getArticleContent();
            // articleContent is a JSON array of blocks, e.g.
            // [{"type":"img","value":"f1","url":"u1"},{"type":"text","value":"hi"}] as
            // HairRingActivity builds it, which adds two entries to content.
            if (!TextUtils.isEmpty(articleContent)) {
                JSONArray array = JSON.parseArray(articleContent);
                for (int i = 0; i < array.size(); i++) {
                    content.add(array.getJSONObject(i));
                }
            }
        }
        // Each of the three extras is checked on its own, so when more than one is present, later
        // ones overwrite the header views, append more blocks to content and start another coupon
        // request.
        HomeBottomBean.ObjBean.InformationBeanX.InformationBean information = (HomeBottomBean.ObjBean.InformationBeanX.InformationBean) getIntent().getSerializableExtra("industryFragment");
        if (information != null) {
            findExpandCaseInfo(information.getAuthorId(), information.getArticleId());
            tvClassTxt.setText(information.getClassTxt());
            // This bean's create date is turned into a String by concatenation and then formatted
            // to a day string by DateUtil.
            crateDate.setText(DateUtil.formatTimeToDay("" + information.getCreateDate()));
            shopNameTv.setText(information.getShopName());
            tvTitle.setText(information.getTitleContent());
            HomeBottomBean.ObjBean.StatisticsBean bean = information.getStatistics();
            if (bean != null) {
                tvNum.setText(bean.getSum() + "次");
            }
            String articleContent = information.getArticleContent();
            if (!TextUtils.isEmpty(articleContent)) {
                JSONArray array = JSON.parseArray(articleContent);
                for (int i = 0; i < array.size(); i++) {
                    content.add(array.getJSONObject(i));
                }
            }
        }
        // Third source, keyed by the TestLayoutBean class name; its category text comes from
        // getFeaturesName and its date is shown as given.
        TestLayoutBean testLayoutBean = (TestLayoutBean) getIntent().getSerializableExtra(TestLayoutBean.class.getName());
        if (testLayoutBean != null) {
            findExpandCaseInfo(testLayoutBean.getAuthorId(), testLayoutBean.getArticleId());
            tvClassTxt.setText(testLayoutBean.getFeaturesName());
            crateDate.setText(testLayoutBean.getDate());
            shopNameTv.setText(testLayoutBean.getShopName());
            tvTitle.setText(testLayoutBean.getTitleContent());
            TestLayoutBean.StatisticsBean bean = testLayoutBean.getStatistics();
            if (bean != null) {
                tvNum.setText(bean.getSum() + "次");
            }
            String articleContent = testLayoutBean.getArticleContent();
            if (!TextUtils.isEmpty(articleContent)) {
                JSONArray array = JSON.parseArray(articleContent);
                for (int i = 0; i < array.size(); i++) {
                    content.add(array.getJSONObject(i));
                }
            }
        }
    }

    @Override
    public void initData() {
        // The adapters get the same list instances that initView filled and the coupon callback
        // appends to, so later notifyDataSetChanged calls see those additions.
        contentAdapter = new ContentAdapter(R.layout.item_details_content, content);
        activityAdapter = new ActivityAdapter(R.layout.item_details_activity, activity);
        rvContent.setAdapter(contentAdapter);
        rvActivity.setAdapter(activityAdapter);
    }

    /**
     * Requests coupon activity for an article. The body carries articleId and, when a user is
     * logged in, the user id under "phone" plus the shop id. The coupon section container is
     * looked up once here and captured by the callback.
     */
    private void findExpandCaseInfo(String authorId, String articleId) {
        LinearLayout linear = findViewById(R.id.linear);
        User user = BaseApplication.getLoginUser();
        JSONObject jsonObject = new JSONObject();
        if (user != null) {
            jsonObject.put("phone", user.getUserId());
            jsonObject.put("shopId", user.getShopId());
        }
        jsonObject.put("articleId", articleId);
        NetUtil.findExpandCaseInfo(jsonObject, new Observer<JSONObject>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Stored in the inherited disposable field so that the disposable() call in
                // onComplete can release it.
                disposable = d;
            }

            @Override
            public void onNext(JSONObject jsonObject1) {
                // Calls onComplete first, so the subscription is released and the loading dialog
                // hidden before the response is handled, whatever the result.
                onComplete();
                // Only a response with msg "success" and status 1 is treated as data; anything
                // else hides the coupon section and shows the server's msg.
                if ("success".equals(jsonObject1.getString("msg")) && jsonObject1.getIntValue("status") == 1) {
                    JSONObject obj = jsonObject1.getJSONObject("obj");
                    if (obj != null) {
                        JSONArray jsonArray = obj.getJSONArray("coupon");
                        // The section becomes visible only with at least one coupon; a missing
                        // obj, a missing coupon array or an empty one all hide it.
                        if (jsonArray != null && jsonArray.size() > 0) {
                            linear.setVisibility(View.VISIBLE);
                            for (int i = 0; i < jsonArray.size(); i++) {
                                activity.add(jsonArray.getJSONObject(i));
                            }
                            // activityAdapter is assigned in initData, so this refresh needs
                            // initData to have run before a successful response arrives.
                            activityAdapter.notifyDataSetChanged();
                        } else {
                            linear.setVisibility(View.GONE);
                        }
                    } else {
                        linear.setVisibility(View.GONE);
                    }
                } else {
                    linear.setVisibility(View.GONE);
                    ToastUtil.show(jsonObject1.getString("msg"));
                }
            }

            @Override
            public void onError(Throwable e) {
                onComplete();
                // A failed request also hides the coupon section and reports the error through
                // ToastUtil.
                linear.setVisibility(View.GONE);
                ToastUtil.show(e);
            }

            @Override
            public void onComplete() {
                disposable();
                loadingDialog.conceal();
            }
        });
    }

    @Override
    public void injectPresenter() {

    }

    /**
     * Renders one article block per row, switching between the text view and the image view of the
     * same item layout.
     */
    private class ContentAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

        public ContentAdapter(int layoutResId, List<JSONObject> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, JSONObject item) {
            TextView tv_item_txt = helper.itemView.findViewById(R.id.tv_item_txt);
            ImageView iv_item_img = helper.itemView.findViewById(R.id.iv_item_img);
            // A "text" block shows its value; an "img" block loads its url, passing the logged-in
            // user to NetUtil.imageLoad; any other type leaves the visibility of both views
            // unchanged.
            String type = item.getString("type");
            switch (type) {
                case "text":
                    tv_item_txt.setText(item.getString("value"));
                    tv_item_txt.setVisibility(View.VISIBLE);
                    iv_item_img.setVisibility(View.GONE);
                    break;
                case "img":
                    tv_item_txt.setVisibility(View.GONE);
                    iv_item_img.setVisibility(View.VISIBLE);
                    String url = item.getString("url");
                    User user = BaseApplication.getLoginUser();
                    NetUtil.imageLoad(DetailsActivity.this, iv_item_img, url, user);
                    break;
            }
        }
    }

    /**
     * Renders one coupon activity per row from the coupon objects of the response.
     */
    private class ActivityAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
        public ActivityAdapter(int layoutResId, List<JSONObject> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, JSONObject item) {
            helper.setText(R.id.tv_name, item.getString("activityTitle"));
            // The activity type label is set only when rewardType is 1.
            if (item.getIntValue("rewardType") == 1) {
                helper.setText(R.id.tv_acivity_type_name, "优惠券派发");
            }
            // Counts are read with fastjson getIntValue, which yields 0 for a missing key, so an
            // absent rewardNumber shows as a count of 0.
            helper.setText(R.id.tv_reward_number, "今日领券 " + StringUtil.isEmpty(item.getIntValue("rewardNumber") + "", "0"));
            helper.setText(R.id.tv_consume_number, "总用券 " + StringUtil.isEmpty(item.getIntValue("consumeNumber") + "", "0"));
            // Status 0, which is also what a missing key reads as, selects the first label and
            // shape_but25; any other value selects the second label and shape_but55.
            helper.setText(R.id.tv_status, item.getIntValue("status") == 0 ? "进行中" : "已结束");
            helper.setBackgroundRes(R.id.tv_status, item.getIntValue("status") == 0 ? R.drawable.shape_but25 : R.drawable.shape_but55);
            String couponUrl = item.getString("couponUrl");
            ImageView img_hand = helper.itemView.findViewById(R.id.img_hand);
            // The coupon image loads from couponUrl with the adapter's context and no user
            // argument, unlike the image blocks in ContentAdapter.
            NetUtil.imageLoad(mContext, img_hand, couponUrl);
        }
    }
}
