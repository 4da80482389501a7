/*
 * Builds a shop dashboard screen. initView binds the views and sets up the click targets, most of
 * them gated by allow(). It also builds a two-page pager whose tab strip has a second, sticky
 * copy, and sets the swipe-refresh and load-more handlers. initData starts loading: with a
 * logged-in user, findShopInfo fetches the shop header and performance figures, copies the shop
 * fields into the stored user, then chains into findActivityClassification; without a user only
 * findActivityClassification runs. That call fills the coupon row, both child pages and the
 * pending-task list, and it shares the page counter and defLoadFlag with the refresh and load-more
 * listeners.
 */
package com.evtavio.store.top.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.peldevo.tour.api.RetrofitManager;
import com.peldevo.tour.api.user.entity.HomeBean;
import com.peldevo.tour.api.user.entity.HomeBottomBean;
import com.peldevo.tour.api.user.entity.User;
import com.peldevo.tour.api.util.NetUtil;
import com.peldevo.tour.common.BaseApplication;
import com.peldevo.tour.common.db.UserInfoDao;
import com.peldevo.tour.common.event.LoginEvent;
import com.peldevo.tour.common.mvp.BaseRefreshFragment;
import com.evtavio.openstore.utils.LayoutManagerUtil;
import com.peldevo.tour.common.util.StringUtil;
import com.peldevo.tour.common.util.ToastUtil;
import com.evtavio.store.top.R;
import com.evtavio.store.top.activity.PendingTaskActivity;
import com.evtavio.store.top.activity.PostTaskActivity;
import com.evtavio.store.top.activity.TotalPerformanceActivity;
import com.evtavio.store.top.adapter.AllActivityAdapter;
import com.evtavio.store.top.adapter.ContentAdapter;
import com.leaf.library.StatusBarUtil;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.refresh.lib.DaisyRefreshLayout;
import com.privolix.mywidget.sensoremptyview.HeightViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopFragment extends BaseRefreshFragment {
    /**
     * Tab titles are matched to fragments by index, so the order here must follow the order in
     * which initView adds the two pages; a page without a title would make getPageTitle index past
     * this array.
     */
    private String[] mFragmentTitles = {
            "拓客案例",
            "店学院"
    };
    /**
     * Pages of top_rank_vp, filled once in initView; the adapter reads this same list, so it must
     * not be replaced afterwards.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private HeightViewPager top_rank_vp;
    /**
     * rank_tabLayout scrolls with the content, while bottom_tabLayout is a second strip on the
     * same pager that is shown only once rank_tabLayout has scrolled above the toolbar.
     */
    private SmartTabLayout rank_tabLayout, bottom_tabLayout;
    private DaisyRefreshLayout refview_top_list;
    private RelativeLayout allEvents;
    private SwipeRefreshLayout topRefresh;
    private TextView textAddress, textMc, orderPoor, orderNowadays, fansOrderPoor, fansOrderPoorDay, activity1, activity2,
            serviceNumber1, serviceNumber2, reservation2, reservation1, untreated, renwu, orderNumberPoor, orderNumberDay,
            shopMumberPoor, shopMumberDay, content, content2;
    private ProgressBar service, reservationProBar, activityBar;
    private CircleImageView imgHand;
    private ExpandFragment expandFragment;
    private IndustryFragment industryFragment;
    private RecyclerView rvAllActivity, pendRecy;
    private LinearLayout taskLinear;
    private AllActivityAdapter allActivityAdapter;
    private List<HomeBottomBean.ObjBean.CouponBean> couponBeans;
    private ContentAdapter contentAdapter;
    private NestedScrollView topScrollView;
    private HomeBean.ObjBean.ShopInfoBean shopInfoBean;
    /**
     * Kept from the last task-list response so the all-tasks click can pass its abnormal count; it
     * stays null until that response arrives.
     */
    private HomeBottomBean.ObjBean.UPComingBean upcoming;
    /**
     * Next page requested by findActivityClassification; a refresh resets it to 1 and a full
     * response advances it.
     */
    private int page = 1;
    /**
     * True only for the first automatic load, which shows the loading dialog; the swipe and
     * load-more listeners set it to false so later loads rely on their own indicators instead.
     */
    private boolean defLoadFlag = true;
    // The shop-info request, released when the fragment is destroyed.
    private Disposable shopInfoDisposable;

    public static TopFragment newInstance() {
        return new TopFragment();
    }


    @Override
    public int onBindLayout() {
        return R.layout.fragment_top_main;
    }

    @Override
    public void loadMoreData(List list) {

    }

    @Override
    public void refreshData(List list) {

    }

    @Override
    public void initView(View v) {
        setTitleText("工作台");
        setToolbarVisibility(true);
        StatusBarUtil.setGradientColor(getActivity(), mToolbar);
        refview_top_list = v.findViewById(R.id.refview_top_list);
        topScrollView = v.findViewById(R.id.top_scroll_view);
        // Pull-to-refresh is turned off on this layout because refreshing is handled by the outer
        // SwipeRefreshLayout; this layout only pages further.
        refview_top_list.setEnableLoadMore(true);
        refview_top_list.setEnableRefresh(false);
        taskLinear = v.findViewById(R.id.linear_task);
        untreated = v.findViewById(R.id.tv_untreated);
        rank_tabLayout = v.findViewById(R.id.rank_tabLayout);
        top_rank_vp = v.findViewById(R.id.top_rank_vp);
        bottom_tabLayout = v.findViewById(R.id.bottom_tabLayout);
        rvAllActivity = v.findViewById(R.id.rv_all_activity);
        pendRecy = v.findViewById(R.id.pend_recy);
        imgHand = v.findViewById(R.id.img_tit);
        textMc = v.findViewById(R.id.text_mc);
        textAddress = v.findViewById(R.id.text_addres);
        orderPoor = v.findViewById(R.id.tv_order_poor);
        orderNowadays = v.findViewById(R.id.tv_order_nowadays);
        fansOrderPoor = v.findViewById(R.id.tv_fans_order_poor);
        fansOrderPoorDay = v.findViewById(R.id.tv_fans_order_days);
        orderNumberPoor = v.findViewById(R.id.tv_order_number_poor);
        orderNumberDay = v.findViewById(R.id.tv_order_number_days);
        shopMumberPoor = v.findViewById(R.id.tv_shop_member_order_poor);
        shopMumberDay = v.findViewById(R.id.tv_shop_member_order_days);
        service = v.findViewById(R.id.progress_bar_service);
        serviceNumber1 = v.findViewById(R.id.tv_service_number1);
        serviceNumber2 = v.findViewById(R.id.tv_service_number2);
        reservationProBar = v.findViewById(R.id.pb_reservation);
        reservation2 = v.findViewById(R.id.tv_reservation2);
        reservation1 = v.findViewById(R.id.tv_reservation1);
        activityBar = v.findViewById(R.id.pd_activity);
        activity1 = v.findViewById(R.id.tv_activity1);
        activity2 = v.findViewById(R.id.tv_activity2);
        renwu = v.findViewById(R.id.renwu);
        content = v.findViewById(R.id.tv_content1);
        v.findViewById(R.id.rl_task_distribute).setOnClickListener(view -> {
            // Each gated click stops here when there is no logged-in user or no shop, and allow()
            // has already routed to the login or create-store screen.
            if (!allow()) return;
            Intent intent = new Intent(getActivity(), PostTaskActivity.class);
            getActivity().startActivity(intent);
        });
        v.findViewById(R.id.tv_today_task_detaile).setOnClickListener(view -> {
            if (!allow()) return;
            ARouter.getInstance().build("/home/TaskExamineActivity")
                    .navigation();
        });
        v.findViewById(R.id.tv_all_task).setOnClickListener(view -> {
            if (!allow()) return;
            Intent intent = new Intent(getActivity(), PendingTaskActivity.class);
            if (upcoming != null) {
                // The extra is added only after a task-list response has set upcoming, so the
                // target screen may get no pendNumber at all.
                intent.putExtra("pendNumber",upcoming.getAbnormalNumber());
            }
            getActivity().startActivity(intent);
        });
        v.findViewById(R.id.tv_total_performance).setOnClickListener(view -> {
            if (!allow()) return;
            Intent intent = new Intent(getActivity(), TotalPerformanceActivity.class);
            getActivity().startActivity(intent);
        });
        // Unlike the other entries, this click is not gated by allow(), so it also works for
        // visitors; the url and title are handed to the web screen through a Bundle.
        v.findViewById(R.id.rl_realname).setOnClickListener(view -> {
            StringBuilder stringBuilder=new StringBuilder();
            stringBuilder.append("https://shop.example");
            stringBuilder.append("/#/MerchantsToJoin");
            Bundle bundle = new Bundle();
            bundle.putString("url", stringBuilder.toString());
            bundle.putString("title", "招商加盟");
            ARouter.getInstance().build("/web/WebViewActivity")
                    .with(bundle)
                    .navigation();
        });
        expandFragment = new ExpandFragment();
        // Both child pages get a reference to the pager before it has an adapter, so they can work
        // with it once attached.
        expandFragment.setVp(top_rank_vp);
        industryFragment = new IndustryFragment();
        industryFragment.setVp(top_rank_vp);
        fragments.add(expandFragment);
        fragments.add(industryFragment);
        // getChildFragmentManager keeps the pages owned by this fragment, so they are kept and
        // destroyed together with it.
        top_rank_vp.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mFragmentTitles[position];
            }
        });
        // Both tab strips follow the same pager, so a tap on either one changes the page and both
        // strips show the same selection.
        bottom_tabLayout.setViewPager(top_rank_vp);
        rank_tabLayout.setViewPager(top_rank_vp);

        // Posting delays the pager sizing until after layout, when the toolbar and tab strip
        // report real heights rather than 0.
        mToolbar.post(() -> dealWithViewPager());
        topScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            int lastScrollY = 0;
            int h = ConvertUtils.dp2px(170);

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int[] location = new int[2];
                rank_tabLayout.getLocationOnScreen(location);
                // The on-screen top of rank_tabLayout is compared with the toolbar height. Once it
                // passes above it, the sticky copy is shown. For example, a top at 120 px against
                // a 168 px toolbar shows it, and 400 px hides it. Until dealWithViewPager runs,
                // toolBarPositionY is 0, so the copy only appears if the strip has a negative top.
                if (location[1] < toolBarPositionY) {
                    bottom_tabLayout.setVisibility(View.VISIBLE);
                } else {
                    bottom_tabLayout.setVisibility(View.GONE);
                }
            }
        });
        // A limit of 3 exceeds the two pages, so neither page is ever destroyed while swiping, and
        // each keeps the data that findActivityClassification gave it.
        top_rank_vp.setOffscreenPageLimit(3);
        top_rank_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                top_rank_vp.resetHeight(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        allEvents = v.findViewById(R.id.relative_all_events);
        allEvents.setOnClickListener(view -> {
            if (!allow()) return;
            ARouter.getInstance().build("/home/AllEventsActivity")
                    .navigation();
        });

        v.findViewById(R.id.rl_order_manager).setOnClickListener(view -> {
            if (!allow()) return;
            ARouter.getInstance().build("/home/ReserveManageActivity")
                    .navigation();
        });
        v.findViewById(R.id.rl_advise).setOnClickListener(view -> {
            if (!allow()) return;
            ARouter.getInstance().build("/home/ScanCodeActivity")
                    .navigation();
        });
        v.findViewById(R.id.title_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!allow()) return;
                ARouter.getInstance().build("/store/CreateStoreActivity").navigation();
            }
        });
        topRefresh = v.findViewById(R.id.sr_top_refresh);
        topRefresh.setRefreshing(false);
        topRefresh.setColorSchemeResources(R.color.color_theme, R.color.color_theme, R.color.color_theme);
        // A swipe starts a full reload from page 1. For a logged-in user it goes through
        // findShopInfo, which then chains into the list load; a visitor goes straight to the list.
        topRefresh.setOnRefreshListener(() -> {
            defLoadFlag = false;
            page = 1;
            User user = BaseApplication.getLoginUser();
            if (user != null) {
                findShopInfo(user.getUserId(), user.getShopId());
            } else {
                findActivityClassification();
            }
        });
        // Load more reuses the current page value, which the previous full response already
        // advanced.
        refview_top_list.setOnLoadMoreListener(() -> {
            defLoadFlag = false;
            findActivityClassification();
        });
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    public void injectPresenter() {

    }

    @Override
    public void initData() {
        setAllActivity();
    }

    private void setAllActivity() {
        LayoutManagerUtil.recylerHorizontal(rvAllActivity);
        couponBeans = new ArrayList<>();
        // The adapter holds couponBeans itself, so later responses clear and add to this same list
        // and then notify, rather than replacing it.
        allActivityAdapter = new AllActivityAdapter(getActivity(), R.layout.item_all_activity, couponBeans);
        rvAllActivity.setAdapter(allActivityAdapter);
        User user = BaseApplication.getLoginUser();
        // The token is registered with the request manager before any request below is sent.
        if (user != null && !TextUtils.isEmpty(user.getToken())) {
            RetrofitManager.getInstance().addToken(user.getToken());
        }
        // Only a user id counts as logged in here; a user with a token but no id is treated like a
        // visitor and loads the list only.
        if (user != null && !TextUtils.isEmpty(user.getUserId())) {
            loadingDialog.display();
            findShopInfo(user.getUserId(), user.getShopId());
        } else {//未过去登录
            findActivityClassification();
        }
    }

    @Override
    public void onAutoLoadEvent() {
    }

    @Override
    public void onLoadMoreEvent() {
    }

    @Override
    public void onRefreshEvent() {
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    @Override
    protected int onBindRreshLayout() {
        return R.id.refview_top_list;
    }

    @Override
    public void onDestroy() {
        // Disposing stops the shop-info callbacks from touching views after the fragment is gone.
        if (shopInfoDisposable != null) shopInfoDisposable.dispose();
        super.onDestroy();
    }

    /**
     * Filled from the toolbar height in dealWithViewPager and read by the scroll listener to
     * decide when to show the sticky tab strip.
     */
    int toolBarPositionY = 0;

    private void dealWithViewPager() {
        toolBarPositionY = mToolbar.getHeight();
        ViewGroup.LayoutParams layoutParams = top_rank_vp.getLayoutParams();
        // Pager height is the full real screen height, minus the toolbar height, minus the second
        // tab strip's measured height, plus 1. This only gives real values after layout, which is
        // why it is called through mToolbar.post.
        layoutParams.height = getScreenHeightPx(getContext()) - toolBarPositionY - bottom_tabLayout.getHeight() + 1;
        // For example, a 2340 px screen, a 168 px toolbar and a 120 px tab strip give 2340 − 168 −
        // 120 + 1 = 2053 px for the pager.
        top_rank_vp.setLayoutParams(layoutParams);
    }

    //获取店铺头部信息
    public void findShopInfo(String phone, String shopId) {
        JSONObject object = new JSONObject();
        object.put("phone", phone);
        if (!TextUtils.isEmpty(shopId)) {
            object.put("shopId", shopId);
        }
        NetUtil.findShopInfo(object, new Observer<HomeBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The handle is stored so onDestroy can release this request; each call overwrites
                // the handle of any earlier one.
                shopInfoDisposable = d;
            }

            @Override
            public void onNext(HomeBean value) {
                // The loading dialog and the swipe spinner are dismissed before the response is
                // handled, so they go away even if processing below fails.
                onComplete();
                // Only msg "success" together with status 1 counts as a shop response; anything
                // else shows the no-shop placeholders and default image.
                if ("success".equals(value.getMsg()) && value.getStatus() == 1) {
                    HomeBean.ObjBean obj = value.getObj();
                    if (obj != null)
                    {
                        List<HomeBean.ObjBean.ShopInfoBean> shopInfo = obj.getShopInfo();
                        if (shopInfo != null && shopInfo.size() > 0) {
                            // Each entry overwrites the stored user and the header, so when the
                            // list has several shops, the last non-null one is what remains saved
                            // and shown.
                            for (int i = 0; i < shopInfo.size(); i++) {
                                shopInfoBean = shopInfo.get(i);
                                if (shopInfoBean != null) {
                                    //更新用户信息
                                    User user = BaseApplication.getLoginUser();
                                    user.setShopId(shopInfoBean.getShopId());
                                    user.setShopName(shopInfoBean.getShopName());
                                    user.setBannerUrl(shopInfoBean.getBannerUrl());
                                    user.setAddress(shopInfoBean.getAddress());
                                    user.setAddressDetail(shopInfoBean.getAddressDetail());
                                    UserInfoDao.getInstance().saveUserInfo(user);
                                    // The shop image is loaded with the user's token as a request
                                    // header, because circleImgLoad sends it with every image
                                    // fetch.
                                    circleImgLoad(imgHand, shopInfoBean.getBannerUrl(), user.getToken());
                                    textAddress.setText(shopInfoBean.getAddress());
                                    textMc.setText(shopInfoBean.getShopName());
                                }
                            }
                        } else {
                            //清除本地用户信息
                            UserInfoDao.getInstance().clearUserInfo();
                        }
                        HomeBean.ObjBean.PerformanceBean performance = obj.getPerformance();
                        if (performance != null) {

                            HomeBean.ObjBean.PerformanceBean.OrderPriceBean orderPrice = performance.getOrderPrice();
                            if (orderPrice != null) {
                                setTextAndColor(orderPoor, StringUtil.isEmpty("" + orderPrice.getOrderPoor(), "0"));
                                setTextAndColor(orderNowadays, StringUtil.isEmpty("" + orderPrice.getOrderNowadays(), "0"));
                            }
                            HomeBean.ObjBean.PerformanceBean.ShopFansBean shopFans = performance.getShopFans();
                            if (shopFans != null) {
                                setTextAndColor(fansOrderPoor, StringUtil.isEmpty("" + shopFans.getOrderPoor(), "0"));
                                setTextAndColor(fansOrderPoorDay, StringUtil.isEmpty("" + shopFans.getOrderNowadays(), "0"));
                            }
                            HomeBean.ObjBean.PerformanceBean.OrderNumberBean orderNumber = performance.getOrderNumber();
                            if (orderNumber != null) {
                                setTextAndColor(orderNumberPoor, StringUtil.isEmpty("" + orderNumber.getOrderPoor(), "0"));
                                setTextAndColor(orderNumberDay, StringUtil.isEmpty("" + orderNumber.getOrderNowadays(), "0"));
                            }
                            HomeBean.ObjBean.PerformanceBean.ShopMemberBean shopMember = performance.getShopMember();
                            if (shopMember != null) {
                                setTextAndColor(shopMumberPoor, StringUtil.isEmpty("" + shopMember.getOrderPoor(), "0"));
                                setTextAndColor(shopMumberDay, StringUtil.isEmpty("" + shopMember.getOrderNowadays(), "0"));
                            }
                            HomeBean.ObjBean.PerformanceBean.ServiceNumberBean serviceNumber = performance.getServiceNumber();
                            if (serviceNumber != null) {
                                // The max is set before the progress because ProgressBar clamps
                                // progress to the current max. For example, with the default max
                                // of 100, a progress of 150 would otherwise be cut to 100 before
                                // the real max of 200 is applied.
                                service.setMax(serviceNumber.getExpectedNumber());
                                service.setProgress(serviceNumber.getServiceNumber());
                                //服务数量进度
                                serviceNumber1.setText(StringUtil.isEmpty("" + serviceNumber.getServiceNumber(), "0"));
                                serviceNumber2.setText(StringUtil.isEmpty("" + serviceNumber.getExpectedNumber(), "0"));
                            }
                            HomeBean.ObjBean.PerformanceBean.ReservationBean reservation = performance.getReservation();
                            if (reservation != null) {
                                reservationProBar.setMax(reservation.getExpectedNumber());
                                reservationProBar.setProgress(reservation.getReservationNumber());
                                //设置预约数量
                                reservation1.setText(StringUtil.isEmpty("" + reservation.getReservationNumber(), "0"));
                                reservation2.setText(StringUtil.isEmpty("" + reservation.getExpectedNumber(), "0"));
                            }
                            HomeBean.ObjBean.PerformanceBean.ActivityBean activity = performance.getActivity();
                            if (activity != null) {
                                activityBar.setMax(activity.getExpectedNumber());
                                activityBar.setProgress(activity.getActivityNumber());
                                //设置活动的数量
                                activity1.setText(StringUtil.isEmpty("" + activity.getActivityNumber(), "0"));
                                activity2.setText(StringUtil.isEmpty("" + activity.getExpectedNumber(), "0"));
                            }
                        }
                    }
                } else {
                    textAddress.setText("点击添加门店信息");
                    textMc.setText("未添加门店");
                    imgHand.setImageResource(R.mipmap.sy_tu1);
                }
                // The list load follows each successful shop response, including the no-shop case,
                // so the two requests run one after the other and never in parallel. An error goes
                // to onError, which does not chain.
                findActivityClassification();
            }

            @Override
            public void onError(Throwable e) {
                onComplete();
                ToastUtil.show(e);
            }

            @Override
            public void onComplete() {
                loadingDialog.conceal();
                topRefresh.setRefreshing(false);
            }
        });
    }

    public void circleImgLoad(ImageView imageView, String url, String token) {
        // An empty or null url leaves whatever image the view already shows.
        if (TextUtils.isEmpty(url)) return;
        StringBuilder sb = new StringBuilder();
        // relative paths are resolved against the image server
        if (!url.startsWith("http")) {
            sb.append("https://admin.shop.example").append("/opendoor").append(url);
        } else {
            sb.append(url);
        }
        // The token header is attached to this request only, and it is included even when the url
        // is absolute.
        GlideUrl glideUrl = new GlideUrl(sb.toString(), new LazyHeaders.Builder()
                .addHeader("appRegisterOrLoginToken", token)
                .build());
        Glide.with(getContext())
                .load(glideUrl)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(imageView);
    }


    /**
     * getRealMetrics gives the full display height, including system bars, not just the app
     * window. The result is 0 when no WindowManager is available, which would make the pager
     * height in dealWithViewPager negative.
     */
    public int getScreenHeightPx(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metric = new DisplayMetrics();
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getRealMetrics(metric);
            return metric.heightPixels;
        }
        return 0;
    }

    /*
     *正增长;红色"+"
     * 负增长;绿色"-"
     *
     * */
    private void setTextAndColor(TextView textView, String notice) {
        // A minus sign is checked first, so a value containing both signs takes the green branch;
        // for example "-3" is shown as is in green. A value with neither sign keeps its current
        // color.
        if (notice.contains("-")) {//绿色 -
            textView.setTextColor(getResources().getColor(R.color.color_09b411));
            textView.setText(notice);
        } else if (notice.contains("+")) {
            // For a value containing "+", the text color changes and one more "+" is put in front
            // of the text.
            textView.setTextColor(getResources().getColor(R.color.color_46fff));
            textView.setText("+" + notice);
        } else {
            textView.setText(notice);
        }
    }

    //获取首页分类
    private void findActivityClassification() {
        // A visitor's request has no shopId and only carries the page and the fixed page size of
        // 10.
        User user = BaseApplication.getLoginUser();
        JSONObject jsonObject = new JSONObject();
        if (user != null) {
            jsonObject.put("shopId", user.getShopId());
        }
        jsonObject.put("page", page);
        jsonObject.put("pageSize", 10);
        NetUtil.findActivityClassification(jsonObject, new Observer<HomeBottomBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The dialog appears only on the first automatic load; later loads show the swipe
                // or load-more indicator instead.
                if (defLoadFlag)
                    loadingDialog.display();
            }

            @Override
            public void onNext(HomeBottomBean value) {
                onComplete();
                if ("success".equals(value.getMsg()) && 1 == value.getStatus()) {
                    HomeBottomBean.ObjBean obj = value.getObj();
                    // When page 1 comes back, the coupon list and both child pages are cleared
                    // first, so a refresh replaces their content, while later pages append to it.
                    if (page == 1) {
                        couponBeans.clear();
                        industryFragment.clear();
                        expandFragment.clear();
                    }
                    if (obj != null) {
                        List<HomeBottomBean.ObjBean.CouponBean> coupon = obj.getCoupon();
                        // The coupon row is only ever made visible here, never hidden, so an empty
                        // later response leaves it as it was.
                        if (coupon != null && coupon.size() > 0) {
                            allEvents.setVisibility(View.VISIBLE);
                            rvAllActivity.setVisibility(View.VISIBLE);
                            couponBeans.addAll(coupon);
                            allActivityAdapter.notifyDataSetChanged();
                        }
                    }
                    if (obj != null) {
                        HomeBottomBean.ObjBean.InformationBeanX information = obj.getInformation();
                        if (information != null) {
                            // Both child pages receive data on every successful response, so each
                            // must accept appended data for pages after the first.
                            industryFragment.setData(information.getInformation());
                        }
                    }
                    if (obj != null) {
                        HomeBottomBean.ObjBean.ExtendedLessonBean extendedLesson = obj.getExtendedLesson();
                        if (extendedLesson != null) {
                            expandFragment.setData(extendedLesson.getExtendedLessonInfo());
                        }
                    }
                    if (obj != null && obj.getUpcoming() != null) {
                        // The field is kept so the all-tasks click can pass upcoming's abnormal
                        // count on to the next screen.
                        upcoming = obj.getUpcoming();
                        if (upcoming != null) {
                            taskLinear.setVisibility(View.VISIBLE);
                            int abnormalNumber = upcoming.getAbnormalNumber();
                            untreated.setText("您有 " + abnormalNumber + " 个项目未处理");
                            List<HomeBottomBean.ObjBean.UPComingBean.AbnormalInfo> abnormalInfo = upcoming.getAbnormalInfo();
                            if (abnormalInfo != null && abnormalInfo.size() > 0) {
                                // A new adapter and layout manager are created on every response
                                // that has entries, which replaces the earlier list rather than
                                // adding to it.
                                contentAdapter = new ContentAdapter(getActivity());
                                contentAdapter.setList(abnormalInfo);
                                pendRecy.setLayoutManager(new LinearLayoutManager(getActivity()));
                                pendRecy.setAdapter(contentAdapter);
                            }
                        } else {
                            taskLinear.setVisibility(View.GONE);
                        }
                    }
                    if (obj != null) {
                        // The page number advances only when either list came back full (10 or
                        // more items, matching pageSize); after a short response the feed asks no
                        // more until a refresh. For example, counts of 10 and 4 move page 1 to 2,
                        // while counts of 7 and 4 end loading more.
                        boolean full = (obj.getInformation() != null && obj.getInformation().getCount() >= 10) ||
                                (obj.getExtendedLesson() != null && obj.getExtendedLesson().getCount() >= 10);
                        if (full) {
                            page++;
                        }
                        // Loading more is turned off after a short response; only the swipe
                        // refresh turns it back on, since it restarts at page 1 and a full
                        // response enables it again.
                        refview_top_list.setEnableLoadMore(full);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                onComplete();
                ToastUtil.show(e);
            }

            @Override
            public void onComplete() {
                loadingDialog.conceal();
                // Ends the load-more indicator whether the request succeeded or failed.
                refview_top_list.setLoadMore(false);
                topRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * Returns true only for a logged-in user who has a shop id. Otherwise it opens the login
     * screen when there is no user, or the create-store screen when there is no shop, and returns
     * false so the caller stops.
     */
    private boolean allow() {
        User user = BaseApplication.getLoginUser();
        if (user == null) {
            ARouter.getInstance().build("/login/LoginActivity")
                    .navigation();
            return false;
        }
        if (TextUtils.isEmpty(user.getShopId())) {
            ARouter.getInstance().build("/store/CreateStoreActivity")
                    .navigation();
            return false;
        }
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent<String> event) {
        User user = BaseApplication.getLoginUser();
        if (user != null && !TextUtils.isEmpty(user.getToken())) {
            RetrofitManager.getInstance().addToken(user.getToken());
        }
        if (user != null && !TextUtils.isEmpty(user.getUserId())) {
            loadingDialog.display();
            findShopInfo(user.getUserId(), user.getShopId());
        }
    }

}
