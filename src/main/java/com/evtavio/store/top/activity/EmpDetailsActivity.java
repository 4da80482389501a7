/*
 * Shows one employee's profile and per-day task progress, with the employee id read from the
 * launching intent. Four tabs stand for three days ago, two days ago, yesterday and today. Picking
 * a tab moves the underline to it and requests data for that date, and the first tab's date is
 * requested at start. Three lists hold fixed rows, each with a title and a lookup key. Each
 * response copies number and expectedNumber from the matching section into those same row objects
 * before the adapters are notified. Profile text and cumulative counts come from the same
 * response, with dashes shown when a section is missing.
 */
package com.evtavio.store.top.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevo.tour.api.user.entity.User;
import com.peldevo.tour.api.util.NetUtil;
import com.peldevo.tour.common.BaseApplication;
import com.peldevo.tour.common.mvp.BaseMvpActivity;
import com.peldevo.tour.common.util.ToastUtil;
import com.evtavio.store.top.R;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/*
 * 员工详情
 * */
@Route(path = "/home/EmpDetailsActivity")
public class EmpDetailsActivity extends BaseMvpActivity implements View.OnClickListener {

    private TextView tvName;
    private CircleImageView ivHand;
    private LinearLayout linear_item1;
    private View viewLine1;
    private LinearLayout linear_item2;
    private View viewLine2;
    private LinearLayout linear_item3;
    private View viewLine3;
    private LinearLayout linear_item4;
    private View viewLine4;
    private RecyclerView rvContent1;
    private RecyclerView rvContent2;
    private RecyclerView rvContent3;

    private ContentAdapter contentAdapter1;
    private ContentAdapter contentAdapter2;
    private ContentAdapter contentAdapter3;

    /**
     * These row lists are shared with the adapters. Responses write into the row objects in place,
     * so the adapters show the new values after notifyDataSetChanged.
     */
    private List<JSONObject> content1;
    private List<JSONObject> content2;
    private List<JSONObject> content3;
    /**
     * Read once in initView and sent with every request.
     */
    private String empId;

    private TextView tmpTypeName;
    private TextView tv_wechat_num;

    private TextView tv_fans_number;
    private TextView tv_members_number;

    @Override
    public int onBindLayout() {
        return R.layout.activtiy_emp_details;
    }

    @Override
    public void injectPresenter() {

    }

    @Override
    public void initView() {
        setTitleText("员工详情");
        setTitleLeftIconVisibility(true);
        empId = getIntent().getStringExtra("empId");

        ivHand = this.findViewById(R.id.iv_hand);
        tvName = this.findViewById(R.id.tv_name);
        linear_item1 = this.findViewById(R.id.linear_item1);
        viewLine1 = this.findViewById(R.id.view_line1);
        linear_item2 = this.findViewById(R.id.linear_item2);
        viewLine2 = this.findViewById(R.id.view_line2);
        linear_item3 = this.findViewById(R.id.linear_item3);
        viewLine3 = this.findViewById(R.id.view_line3);
        linear_item4 = this.findViewById(R.id.linear_item4);
        viewLine4 = this.findViewById(R.id.view_line4);

        // All four tabs share this activity's onClick, which tells them apart by view id.
        linear_item1.setOnClickListener(this);
        linear_item2.setOnClickListener(this);
        linear_item3.setOnClickListener(this);
        linear_item4.setOnClickListener(this);

        TextView tv_tab1 = this.findViewById(R.id.tv_tab1);
        TextView tv_tab2 = this.findViewById(R.id.tv_tab2);


        // Only the first two tab labels are set here, and each part drops one leading zero. If a
        // -3 offset lands on March 5, "03月" and "05日" become "3月5日", while a month of 10 stays
        // unchanged.
        tv_tab1.setText(getDate(-3, "MM月").replaceFirst("^0", "") + getDate(-3, "dd日").replaceFirst("^0", ""));
        tv_tab2.setText(getDate(-2, "MM月").replaceFirst("^0", "") + getDate(-2, "dd日").replaceFirst("^0", ""));

        rvContent1 = this.findViewById(R.id.rv_content1);
        rvContent2 = this.findViewById(R.id.rv_content2);
        rvContent3 = this.findViewById(R.id.rv_content3);
        recylerVisible(rvContent1);
        recylerVisible(rvContent2);
        recylerVisible(rvContent3);
        // Hides every underline and then shows the first, matching the first tab's date that
        // initData loads.
        setDef();
        viewLine1.setVisibility(View.VISIBLE);

        tmpTypeName = this.findViewById(R.id.tv_emp_type_name);
        tv_wechat_num = this.findViewById(R.id.tv_wechat_num);
        tv_fans_number = this.findViewById(R.id.tv_fans_number);
        tv_members_number = this.findViewById(R.id.tv_members_number);
    }

    @Override
    public void initData() {
        content1 = new ArrayList<>();
        // Each row pairs a display title with the key looked up in its response section. The two
        // rows with an empty key receive values only if the section holds an entry under that same
        // key.
        content1.add(getJSONObj("分享店铺 ", ""));
        content1.add(getJSONObj("分享商品 ", "shareProducts"));
        content1.add(getJSONObj("分享活动 ", "shareActivity"));
        content1.add(getJSONObj("分享优惠券", ""));
        content2 = new ArrayList<>();
        content2.add(getJSONObj("服务次数 ", "service"));
        content2.add(getJSONObj("预约次数", "reservation"));
        content3 = new ArrayList<>();
        content3.add(getJSONObj("拓客会员 ", "tuokeMember"));
        content3.add(getJSONObj("卡项销售 ", "cardSales"));
        contentAdapter1 = new ContentAdapter(R.layout.item_emp_details, content1);
        contentAdapter2 = new ContentAdapter(R.layout.item_emp_details, content2);
        contentAdapter3 = new ContentAdapter(R.layout.item_emp_details, content3);
        rvContent1.setAdapter(contentAdapter1);
        rvContent2.setAdapter(contentAdapter2);
        rvContent3.setAdapter(contentAdapter3);
        // The starting data is for three days ago, which is the first tab's date.
        findEmpInfo(getDate(-3, "yyyy-MM-dd"));
    }

    @Override
    public void onClick(View v) {
        // setDef must run first so that only the chosen tab keeps its underline.
        setDef();
        // Only the four tabs register this listener, so one of the branches below always sets the
        // date.
        String date = "";
        int id = v.getId();
        if (id == R.id.linear_item1) {
            viewLine1.setVisibility(View.VISIBLE);
            date = getDate(-3, "yyyy-MM-dd");
        } else if (id == R.id.linear_item2) {
            viewLine2.setVisibility(View.VISIBLE);
            date = getDate(-2, "yyyy-MM-dd");
        } else if (id == R.id.linear_item3) {
            viewLine3.setVisibility(View.VISIBLE);
            // Offsets -3, -2, -1 and 0 map the four tabs to three days ago through today.
            date = getDate(-1, "yyyy-MM-dd");
        } else if (id == R.id.linear_item4) {
            viewLine4.setVisibility(View.VISIBLE);
            date = getDate(0, "yyyy-MM-dd");
        }

        findEmpInfo(date);
    }

    private void setDef() {
        viewLine1.setVisibility(View.INVISIBLE);
        viewLine2.setVisibility(View.INVISIBLE);
        viewLine3.setVisibility(View.INVISIBLE);
        viewLine4.setVisibility(View.INVISIBLE);
    }


    private void recylerVisible(RecyclerView rv) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(rv.getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(linearLayoutManager);
    }


    /**
     * Builds a fresh row holding only a title and a key; findEmpInfo adds number and
     * expectedNumber later.
     */
    private JSONObject getJSONObj(String title, String key) {
        JSONObject obj = new JSONObject();
        obj.put("title", title);
        obj.put("key", key);
        return obj;
    }

    /**
     * Shifts today's date by count days and formats it with the given pattern. Calendar rolls over
     * months and years, so on January 2 a count of -3 gives December 30 of the previous year. The
     * yyyy-MM-dd pattern gives the zero-padded form used for requests.
     */
    private String getDate(int count, String sdf) {
        SimpleDateFormat sf = new SimpleDateFormat(sdf);
        Date d1 = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d1);
        calendar.add(Calendar.DATE, count);//按天数偏移日期,正数往后推,负数往前移动
        return sf.format(calendar.getTime());
    }

    private void findEmpInfo(String date) {
        // The shop id is read from the logged-in user without a null check, so a logged-in user is
        // required.
        User user = BaseApplication.getLoginUser();
        JSONObject json = new JSONObject();
        json.put("date", date);
        json.put("shopId", user.getShopId());
        json.put("empId", empId);
        NetUtil.findEmpInfo(json, new Observer<JSONObject>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The dialog is shown on subscribe, so every request, including those from tab
                // clicks, displays it.
                loadingDialog.display();
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                // Calls the observer's own onComplete first, so the dialog closes whatever the
                // response holds.
                onComplete();
                // Any message other than success, or any status other than 1, only shows the
                // message as a toast and leaves the screen unchanged.
                if (!"success".equals(jsonObject.getString("msg")) || jsonObject.getIntValue("status") != 1) {
                    ToastUtil.show(jsonObject.getString("msg"));
                } else {
                    JSONObject jobj = jsonObject.getJSONObject("obj");
                    if (jobj != null) {
                        JSONObject empInfo = jobj.getJSONObject("empInfo");
                        // A missing empInfo blanks the profile; setEmp then turns each empty value
                        // into dashes or hides the type label.
                        if (empInfo != null) {
                            String photoUrl = empInfo.getString("photoUrl");
                            String wechatNum = empInfo.getString("wechatNum");
                            String empName = empInfo.getString("empName");
                            String empTypeName = empInfo.getString("empTypeName");
                            setEmp(photoUrl, wechatNum, empName, empTypeName);
                        } else setEmp("", "", "", "");


                        JSONObject cumulativePerformance = jobj.getJSONObject("cumulativePerformance");

                        // Counts come from getIntValue, so a present section with a missing field
                        // shows 0, while a missing section shows dashes.
                        if (cumulativePerformance != null) {
                            int fansNumber = cumulativePerformance.getIntValue("fansNumber");
                            int membersNumber = cumulativePerformance.getIntValue("membersNumber");
                            tv_fans_number.setText("" + fansNumber);
                            tv_members_number.setText("" + membersNumber);

                        } else {
                            tv_fans_number.setText("----");
                            tv_members_number.setText("----");
                        }
                        JSONObject shareTask = jobj.getJSONObject("shareTask");
                        if (shareTask != null) {
                            // Copies values into each row whose key appears in the section. Only
                            // the fields that are present get written, so a row that never matches
                            // has no number and renders dashes.
                            for (int i = 0; i < content1.size(); i++) {
                                JSONObject row = content1.get(i);
                                String key = row.getString("key");
                                if (shareTask.containsKey(key)) {

                                    JSONObject jsonObject1 = shareTask.getJSONObject(key);
                                    if (jsonObject1.containsKey("number")) {
                                        row.put("number", jsonObject1.getIntValue("number"));
                                    }
                                    if (jsonObject1.containsKey("expectedNumber")) {
                                        row.put("expectedNumber", jsonObject1.getIntValue("expectedNumber"));
                                    }

                                }
                            }
                        }

                        // Same merge as the share section, applied to the service rows.
                        JSONObject serviceTasks = jobj.getJSONObject("serviceTasks");
                        if (serviceTasks != null) {
                            for (int i = 0; i < content2.size(); i++) {
                                JSONObject row = content2.get(i);
                                String key = row.getString("key");

                                if (serviceTasks.containsKey(key)) {
                                    JSONObject jsonObject1 = serviceTasks.getJSONObject(key);

                                    if (jsonObject1.containsKey("number")) {
                                        row.put("number", jsonObject1.getIntValue("number"));
                                    }
                                    if (jsonObject1.containsKey("expectedNumber")) {
                                        row.put("expectedNumber", jsonObject1.getIntValue("expectedNumber"));
                                    }
                                }
                            }
                        }

                        // Same merge again, applied to the sales rows.
                        JSONObject salesTask = jobj.getJSONObject("salesTask");
                        if (salesTask != null) {
                            for (int i = 0; i < content3.size(); i++) {
                                JSONObject row = content3.get(i);
                                String key = row.getString("key");
                                if (salesTask.containsKey(key)) {
                                    JSONObject jsonObject1 = salesTask.getJSONObject(key);

                                    if (jsonObject1.containsKey("number")) {
                                        row.put("number", jsonObject1.getIntValue("number"));
                                    }
                                    if (jsonObject1.containsKey("expectedNumber")) {
                                        row.put("expectedNumber", jsonObject1.getIntValue("expectedNumber"));
                                    }
                                }
                            }
                        }

                        // All three lists are redrawn once, after every section has been merged.
                        contentAdapter1.notifyDataSetChanged();
                        contentAdapter2.notifyDataSetChanged();
                        contentAdapter3.notifyDataSetChanged();

                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                onComplete();
                // A failure closes the dialog and shows the error as a toast, leaving the earlier
                // values on screen.
                ToastUtil.show(e);
            }

            @Override
            public void onComplete() {
                loadingDialog.conceal();
            }
        });
    }

    /**
     * Fills the header. An empty name or WeChat name becomes dashes, and an empty type name hides
     * its label while keeping its space. The photo loads only when a URL is given, so an empty URL
     * leaves the current image.
     */
    private void setEmp(String photoUrl, String wechatNum, String empName, String empTypeName) {
        tvName.setText(TextUtils.isEmpty(empName) ? "----" : empName);
        tv_wechat_num.setText("微信名：" + (TextUtils.isEmpty(wechatNum) ? "----" : wechatNum));
        tmpTypeName.setText(empTypeName);
        tmpTypeName.setVisibility(TextUtils.isEmpty(empTypeName) ? View.INVISIBLE : View.VISIBLE);
        if (!TextUtils.isEmpty(photoUrl)) {
            NetUtil.imageLoad(this, ivHand, photoUrl);
        }
    }


    /**
     * Renders a row as a count over a target with a progress bar; a missing count or target prints
     * dashes.
     */
    private class ContentAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

        public ContentAdapter(int layoutResId, List<JSONObject> data) {
            super(layoutResId, data);
        }

        @Override

        protected void convert(BaseViewHolder helper, JSONObject item) {
            helper.setText(R.id.tv_title, item.getString("title"));
            // For a number of 3 and an expectedNumber of 10, the row shows 3 and /10, and the bar
            // is set to 3 with a maximum of 10.
            if (item.containsKey("number")) {
                int number = item.getIntValue("number");
                helper.setText(R.id.tv_num, "" + number);
                helper.setProgress(R.id.pb_view, number);
            } else
                helper.setText(R.id.tv_num, "--");
            if (item.containsKey("expectedNumber")) {
                int expected = item.getIntValue("expectedNumber");
                helper.setText(R.id.tv_total_num, "/" + expected);
                helper.setMax(R.id.pb_view, expected);
            } else
                helper.setText(R.id.tv_total_num, "/--");
        }
    }

}
