/*
 * Shows a shop's task progress for four days, from three days ago through today, as four ViewPager
 * pages picked by swiping or by tapping the tab rows. Each page is built once with three lists of
 * task rows. Selecting a page calls findShopTask for that day, which stores the response in obj
 * and the day in date, fills the page's totals and rebinds its lists. When a row binds, getBean
 * finds its figures in obj by reflection, using the row's two field keys. Tapping a row opens or
 * shuts it, and opening fetches per-employee progress for the stored date and the row's type into
 * a nested three-column grid.
 */
package com.evtavio.store.top.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevo.tour.api.user.entity.TaskExaminBean;
import com.peldevo.tour.api.user.entity.User;
import com.peldevo.tour.api.util.NetUtil;
import com.peldevo.tour.common.BaseApplication;
import com.peldevo.tour.common.mvp.BaseMvpActivity;
import com.peldevo.tour.common.util.StringUtil;
import com.peldevo.tour.common.util.ToastUtil;
import com.evtavio.store.top.R;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The class is routed by path, so other screens open it through ARouter. It is also the
 * child-click listener for every ContentAdapter.
 */
@Route(path = "/home/TaskExamineActivity")
public class TaskExamineActivity extends BaseMvpActivity implements BaseQuickAdapter.OnItemChildClickListener {

    private LinearLayout linearItem1;
    private LinearLayout linearItem2;
    private LinearLayout linearItem3;
    private LinearLayout linearItem4;
    private View viewLine1;
    private View viewLine2;
    private View viewLine3;
    private View viewLine4;
    private ViewPager vpView;
    private TabLayout tabLayout;
    /**
     * Holds one inflated page per day for the activity's whole life. A page's position in this
     * list is its page index, so the pager adapter and findShopTask both reach a page's views with
     * views.get(index).
     */
    private List<View> views = new ArrayList<>();
    /**
     * Holds the yyyy-MM-dd day of the latest findShopTask call. findShopTaskInfo sends it, so
     * opening a row asks about whichever day was requested last.
     */
    private String date;
    /**
     * Only the latest findShopTask response is kept here. Every page's row adapters read it
     * through getBean whenever they rebind.
     */
    private TaskExaminBean.ObjBean obj;

    @Override
    public int onBindLayout() {
        return R.layout.activity_task;
    }

    @Override
    public void initView() {
        setTitleText("任务查看");
        setTitleLeftIconVisibility(true);
        vpView = findViewById(R.id.vp_view);
        linearItem1 = findViewById(R.id.linear_item1);
        linearItem2 = findViewById(R.id.linear_item2);
        linearItem3 = findViewById(R.id.linear_item3);
        linearItem4 = findViewById(R.id.linear_item4);
        viewLine1 = findViewById(R.id.view_line1);
        viewLine2 = findViewById(R.id.view_line2);
        viewLine3 = findViewById(R.id.view_line3);
        viewLine4 = findViewById(R.id.view_line4);
        TextView tvDate1 = findViewById(R.id.tv_date1);
        TextView tvDate2 = findViewById(R.id.tv_date2);

        // A leading "0" in each part is dropped, so 03月 and 05日 display as 3月5日. Only the first
        // two tab labels are filled here, for 3 and 2 days back.
        tvDate1.setText(getDate(-3, "MM月").replaceFirst("^0", "") + getDate(-3, "dd日").replaceFirst("^0", ""));
        tvDate2.setText(getDate(-2, "MM月").replaceFirst("^0", "") + getDate(-2, "dd日").replaceFirst("^0", ""));

        // Each tab moves its own underline and the pager. The fetch for a newly selected page is
        // left to onPageSelected below.
        linearItem1.setOnClickListener(v -> {
            setGone();
            viewLine1.setVisibility(View.VISIBLE);
            vpView.setCurrentItem(0);
        });

        linearItem2.setOnClickListener(v -> {
            setGone();
            viewLine2.setVisibility(View.VISIBLE);
            vpView.setCurrentItem(1);
        });

        linearItem3.setOnClickListener(v -> {
            setGone();
            viewLine3.setVisibility(View.VISIBLE);
            vpView.setCurrentItem(2);
        });

        linearItem4.setOnClickListener(v -> {
            setGone();
            viewLine4.setVisibility(View.VISIBLE);
            vpView.setCurrentItem(3);
        });
        // The first page starts with its underline shown, and its data is requested in initData.
        setGone();
        viewLine1.setVisibility(View.VISIBLE);

        vpView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private int p;

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            // Page i shows the day (i - 3) days from today, so page 0 is three days back and page
            // 3 is today. Each selection fetches again, so returning to a page reloads its day and
            // replaces obj and date.
            @Override
            public void onPageSelected(int i) {
                p = i;
                setGone();
                switch (i) {
                    case 0:
                        viewLine1.setVisibility(View.VISIBLE);
                        findShopTask(getDate(-3, "yyyy-MM-dd"), 0);
                        break;
                    case 1:
                        viewLine2.setVisibility(View.VISIBLE);
                        findShopTask(getDate(-2, "yyyy-MM-dd"), 1);
                        break;
                    case 2:
                        viewLine3.setVisibility(View.VISIBLE);
                        findShopTask(getDate(-1, "yyyy-MM-dd"), 2);
                        break;
                    case 3:
                        viewLine4.setVisibility(View.VISIBLE);
                        findShopTask(getDate(0, "yyyy-MM-dd"), 3);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void injectPresenter() {

    }


    @Override
    public void initData() {
        // The adapter is created before the first fetch because its constructor inflates and
        // stores all four pages. findShopTask's callback reads views.get(index), which needs those
        // pages to be in the list already.
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter();
        vpView.setAdapter(viewPagerAdapter);
        findShopTask(getDate(-3, "yyyy-MM-dd"), 0);
    }

    /**
     * Serves the four pre-inflated pages instead of inflating them on demand. A page removed in
     * destroyItem stays in views with its data and is added back unchanged by instantiateItem.
     */
    private class ViewPagerAdapter extends PagerAdapter {

        public ViewPagerAdapter() {
            for (int i = 0; i < 4; i++) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.view_task, null, false);
                initView(view);
                views.add(view);
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public int getCount() {
            return 4;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself as the key, so an identity check
            // matches them.
            return view == o;
        }
    }

    /**
     * Builds one page with three vertical lists for the share, service and sales groups. Each
     * row's field_1 names a field of obj, and field_2 names a field inside that one. A row with an
     * empty field_2 never gets a bean from getBean, so it never gets a type and ignores taps.
     */
    private void initView(View view) {
        RecyclerView rvContent = view.findViewById(R.id.rv_content);
        RecyclerView rvContent2 = view.findViewById(R.id.rv_content2);
        RecyclerView rvContent3 = view.findViewById(R.id.rv_content3);
        recylerVisible(rvContent);
        recylerVisible(rvContent2);
        recylerVisible(rvContent3);

        List<JSONObject> shareList = new ArrayList<>();
        List<JSONObject> serviceList = new ArrayList<>();
        List<JSONObject> salesList = new ArrayList<>();
        shareList.add(getTitleObject("分享店铺", "promoteTask", ""));
        shareList.add(getTitleObject("分享商品", "promoteTask", "shareProducts"));
        shareList.add(getTitleObject("分享活动", "promoteTask", "shareActivity"));
        shareList.add(getTitleObject("分享优惠券", "promoteTask", ""));

        serviceList.add(getTitleObject("服务次数", "serviceTask", "service"));
        serviceList.add(getTitleObject("预约次数", "serviceTask", "reservation"));

        salesList.add(getTitleObject("拓客会员", "salesTask", "tuokeMember"));
        salesList.add(getTitleObject("卡项销售", "salesTask", "cardSales"));


        ContentAdapter shareAdapter = new ContentAdapter(R.layout.item_rv_task, shareList);
        ContentAdapter serviceAdapter = new ContentAdapter(R.layout.item_rv_task, serviceList);
        ContentAdapter salesAdapter = new ContentAdapter(R.layout.item_rv_task, salesList);

        rvContent.setAdapter(shareAdapter);
        rvContent2.setAdapter(serviceAdapter);
        rvContent3.setAdapter(salesAdapter);

        shareAdapter.setOnItemChildClickListener(this);
        serviceAdapter.setOnItemChildClickListener(this);
        salesAdapter.setOnItemChildClickListener(this);

    }

    private void recylerVisible(RecyclerView recyclerView) {
        LinearLayoutManager manager = new LinearLayoutManager(recyclerView.getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
    }

    /**
     * Sets up a grid with i columns; it is used with 3 for the employee grid inside each row.
     */
    private void recylerGridLayoutManager(RecyclerView recyclerView, int i) {
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), i));
    }

    private class ContentAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

        public ContentAdapter(int layoutResId, List<JSONObject> data) {
            super(layoutResId, data);
        }

        /**
         * Binds one task row, using the item JSONObject as the row's state. isChecked is the
         * open/shut flag, type is copied from the bean for the detail request, and employee holds
         * the loaded people. Because pages are cached, this state lasts across rebinds.
         */
        @Override
        protected void convert(BaseViewHolder helper, JSONObject item) {
            helper.addOnClickListener(R.id.linear_item);
            if (!item.containsKey("isChecked")) {
                item.put("isChecked", false);
            }
            Boolean isChecked = item.getBoolean("isChecked");
            CheckBox imgTopBottom = helper.itemView.findViewById(R.id.img_top_bottom);
            // Shows the bottom arrow while the row is open and the top arrow while it is shut.
            imgTopBottom.setBackgroundResource(isChecked ? R.mipmap.bottom : R.mipmap.top);
            helper.setText(R.id.tv_title, item.getString("title"));

            //header 模块数据
            TaskExaminBean.ObjBean.Bean bean = getBean(item.getString("field_1"), item.getString("field_2"));
            // When obj is missing or no bean matches, the figures are not set in this bind.
            if (bean != null) {
                item.put("type", bean.getType());
                BigDecimal percentage = bean.getPercentage();
                // The progress bar takes the integer part of the percentage: 45.6 fills 45 and
                // shows "45.6%". A null percentage, or one like 0.4 whose integer part is 0, shows
                // "----".
                helper.setProgress(R.id.pb_percentage, percentage != null ? percentage.intValue() : 0);
                helper.setText(R.id.tv_percentage, percentage != null && bean.getPercentage().intValue() != 0 ? (bean.getPercentage() + "%") : "----");

                helper.setText(R.id.tv_number, StringUtil.isEmpty(bean.getNumber() + "", "0"));
                helper.setText(R.id.tv_expected_number, StringUtil.isEmpty(bean.getExpectedNumber() + "", "0"));
            }

            RecyclerView rvTask = helper.itemView.findViewById(R.id.rv_task);
            recylerGridLayoutManager(rvTask, 3);
            List<JSONObject> list;
            // On the first bind, the grid gets a fresh empty list while a separate empty list is
            // stored under employee. Later binds and findShopTaskInfo use the stored list, which
            // is where loaded employees are added.
            if (!item.containsKey("employee")) {
                list = new ArrayList<>();
                item.put("employee", new ArrayList<JSONObject>());
            } else {
                list = (List<JSONObject>) item.get("employee");
            }
            rvTask.setAdapter(new TaskAdapter(R.layout.item_content, list));
        }
    }


    /**
     * Binds one employee cell in a row's grid. getIntValue gives 0 for a missing key, so a missing
     * count or goal reads as 0.
     */
    private class TaskAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

        public TaskAdapter(int layoutResId, List<JSONObject> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, JSONObject item) {
            int expectedNumber = item.getIntValue("expectedNumber");
            int number = item.getIntValue("number");
            String photoUrl = item.getString("photoUrl");
            String empName = item.getString("empName");
            // The highlighted background needs both counts above zero and the goal met. 3/3 and
            // 4/3 get shape_but57, while 2/3 and 0/0 get shape_but30.
            helper.setBackgroundRes(R.id.tv_number_expectedNumber, number > 0
                    && expectedNumber > 0 && number >= expectedNumber ? R.drawable.shape_but57 : R.drawable.shape_but30);
            helper.setText(R.id.tv_number_expectedNumber, number + "/" + expectedNumber);
            helper.setText(R.id.tv_name, empName);
            ImageView img_hand = helper.itemView.findViewById(R.id.img_hand);
            // Without a photo URL, no image is loaded into the cell.
            if (!TextUtils.isEmpty(photoUrl)) {
                NetUtil.imageLoad(TaskExamineActivity.this.getContext(), img_hand, photoUrl);
            }
            View view = helper.itemView.findViewById(R.id.item_click);
            // Opens the employee detail screen with this employee's id and the record's
            // createDate.
            view.setOnClickListener(v -> {
                String empId = item.getString("empId");
                String createDate = item.getString("createDate");
                Bundle bundle = new Bundle();
                bundle.putString("empId", empId);
                bundle.putString("createDate", createDate);
                ARouter.getInstance().build("/home/EmpDetailsActivity").with(bundle).navigation();
            });
        }
    }


    /**
     * Returns today moved by number days, formatted with style. Calendar.add carries across month
     * and year ends, so -3 on the 2nd of a month gives a day in the previous month.
     */
    private String getDate(int number, String style) {
        SimpleDateFormat sdf = new SimpleDateFormat(style);//设置要输出的日期格式
        Date date = new Date();//得到当前日期
        Calendar c = Calendar.getInstance();//创建日历对象
        c.setTime(date);//把当前日期设置到日历对象中
        c.add(Calendar.DAY_OF_MONTH, number);//当前日期减去一时间 ，可以通过修改number的正负来设置几天前还是几天后
        date = c.getTime();//得到更改后的日期
        return sdf.format(date);//按照设定的格式输出
    }

    /**
     * Uses INVISIBLE rather than GONE, so each underline keeps its space and the tab row does not
     * shift as the underline moves.
     */
    private void setGone() {
        viewLine1.setVisibility(View.INVISIBLE);
        viewLine2.setVisibility(View.INVISIBLE);
        viewLine3.setVisibility(View.INVISIBLE);
        viewLine4.setVisibility(View.INVISIBLE);
    }


    /**
     * Fetches the shop's task summary for date and applies it to page index. date is stored before
     * the request, so it changes even if the request fails. The loading dialog opens on subscribe
     * and closes in onComplete, which onNext and onError also call directly.
     */
    private void findShopTask(String date, int index) {
        this.date = date;
        User user = BaseApplication.getLoginUser();
        JSONObject json = new JSONObject();
        json.put("shopId", user.getShopId());
        json.put("date", date);
        NetUtil.findShopTask(json, new Observer<TaskExaminBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                loadingDialog.display();
            }

            @Override
            public void onNext(TaskExaminBean object) {
                onComplete();
                // Status 1 means success. The response's obj replaces the field, so every page's
                // row adapters now read this day's figures.
                if (object.getStatus() == 1) {
                    obj = object.getObj();
                    if (obj != null) {
                        TaskExaminBean.ObjBean.TaskResultBean taskResult = obj.getTaskResult();
                        View view1 = views.get(index);
                        TextView tvMoney = view1.findViewById(R.id.tv_money);
                        TextView tvMoney2 = view1.findViewById(R.id.tv_money2);
                        TextView tvFansNum = view1.findViewById(R.id.tv_fans_num);
                        TextView tvVipNum = view1.findViewById(R.id.tv_vip_num);
                        RecyclerView rvContent = view1.findViewById(R.id.rv_content);
                        RecyclerView rvContent2 = view1.findViewById(R.id.rv_content2);
                        RecyclerView rvContent3 = view1.findViewById(R.id.rv_content3);

                        tvMoney.setText(StringUtil.isEmpty(taskResult.getMoney() + "", "0"));
                        tvMoney2.setText(StringUtil.isEmpty(taskResult.getCount() + "", "0"));
                        tvFansNum.setText(StringUtil.isEmpty(taskResult.getShopFans() + "", "0"));
                        tvVipNum.setText(StringUtil.isEmpty(taskResult.getShopMember() + "", "0"));

                        // Notifying the three lists rebinds their rows, and that is when
                        // ContentAdapter reads the new figures through getBean.
                        rvContent.getAdapter().notifyDataSetChanged();
                        rvContent2.getAdapter().notifyDataSetChanged();
                        rvContent3.getAdapter().notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.show(object.getMsg());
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
            }
        });
    }

    /**
     * Builds a row descriptor: the display title plus the two names getBean uses to find the row's
     * figures.
     */
    private JSONObject getTitleObject(String title, String field_1, String field_2) {
        JSONObject json = new JSONObject();
        json.put("title", title);
        json.put("field_1", field_1);
        json.put("field_2", field_2);
        return json;
    }

    /**
     * Reads obj.groupName.fieldName by declared field names: ("serviceTask", "reservation") reads
     * obj's serviceTask field, then that object's reservation field. Returns null when obj is
     * absent, either name is empty, or no field matches. Renaming a field in these beans silently
     * breaks the lookup, and a matched value that is not a Bean makes the cast throw.
     */
    private TaskExaminBean.ObjBean.Bean getBean(String groupName, String fieldName) {
        if (obj == null || TextUtils.isEmpty(groupName) || TextUtils.isEmpty(fieldName))
            return null;
        Field[] fields = obj.getClass().getDeclaredFields();
        for (int j = 0; j < fields.length; j++) {
            try {
                Field f = fields[j];
                f.setAccessible(true);
                if (groupName.equals(f.getName())) {
                    Object o = f.get(obj);
                    Field[] groupFields = o.getClass().getDeclaredFields();
                    for (int i = 0; i < groupFields.length; i++) {
                        f = groupFields[i];
                        f.setAccessible(true);
                        if (fieldName.equals(f.getName())) {
                            return (TaskExaminBean.ObjBean.Bean) f.get(o);
                        }
                    }
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Handles a tap on a row, ignoring rows without a type. The flag is flipped first. Closing
     * clears the stored employees and rebinds; opening fetches them for the stored date and the
     * row's type.
     */
    private void findShopTaskInfo(ContentAdapter adapter, int position, JSONObject item) {
        if (!item.containsKey("type")) {
            return;
        }
        boolean b = item.getBoolean("isChecked");
        item.put("isChecked", !b);
        // Loaded employees are thrown away on close, so every opening fetches them again.
        if (!item.getBoolean("isChecked")) {
            List<JSONObject> obj = (List<JSONObject>) item.get("employee");
            obj.clear();
            adapter.notifyItemChanged(position);
            return;
        }

        //数据没有则加载
        User user = BaseApplication.getLoginUser();
        JSONObject json = new JSONObject();
        json.put("shopId", user.getShopId());
        json.put("date", this.date);
        json.put("type", item.getIntValue("type"));
        NetUtil.findShopTaskInfo(json, new Observer<JSONObject>() {
            @Override
            public void onSubscribe(Disposable d) {
                loadingDialog.display();
            }

            @Override
            public void onNext(JSONObject object) {
                // onComplete is called before the list is filled, so the employees added below
                // appear the next time the row is rebound.
                onComplete();
                if ("success".equals(object.getString("msg")) && object.getIntValue("status") == 1) {
                    JSONArray obj = object.getJSONArray("obj");
                    if (obj != null && obj.size() > 0) {
                        // Adds each returned employee to the row's stored list, the same list the
                        // grid is given on a rebind.
                        List<JSONObject> employeeList = (List<JSONObject>) item.get("employee");
                        for (int i = 0; i < obj.size(); i++) {
                            employeeList.add(obj.getJSONObject(i));
                        }
                    }
                } else {
                    ToastUtil.show(object.getString("msg"));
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
                adapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Only ContentAdapter instances register this activity for child clicks, so the cast holds.
     * The tapped child is the row's linear_item.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ContentAdapter adapter1 = (ContentAdapter) adapter;
        findShopTaskInfo(adapter1, position, (JSONObject) adapter1.getData().get(position));
    }
}
