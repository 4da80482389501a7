/*
 * Shows and edits one staff member's settings: name, working weekdays and hours, the technician
 * switch, assigned service items and commission values, then posts them back. initData reads the
 * StaffEntity passed in the launching intent, fills the views, sets up two lists and requests the
 * shop's service items; that response fills `data` and marks the items the staff member already
 * has. Commission inputs write straight into the entity's EmpPerfDto by reflection through getText
 * and setText. Weekdays live in the `times` set, and service selection lives in each item's
 * selectFlag. Confirm gathers all of this in updateEmpSettings, sends it, and on success returns
 * the updated entity as the activity result.
 */
package com.evtavio.openstore.activity;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevo.tour.api.http.ResponseThrowable;
import com.peldevo.tour.api.user.entity.StaffEntity;
import com.peldevo.tour.api.user.entity.User;
import com.peldevo.tour.common.mvp.BaseMvpActivity;
import com.peldevo.tour.common.util.StringUtil;
import com.evtavio.openstore.R;
import com.evtavio.openstore.StoreApplication;
import com.evtavio.openstore.utils.LayoutManagerUtil;
import com.evtavio.openstore.utils.NetUtil;
import com.evtavio.openstore.utils.ToastUtil;
import com.evtavio.openstore.widget.EditDialog;
import com.evtavio.openstore.widget.LoadingDialog;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 员工设置
 */
public class StaffSetUpActivity extends BaseMvpActivity implements TimePickerDialog.OnTimeSetListener {

    @BindView(R.id.image_hand)
    CircleImageView hand;
    @BindView(R.id.tv_name)
    TextView name;
    @BindView(R.id.tv_wx_name)
    TextView wxName;
    @BindView(R.id.tv_time_start)
    TextView timeStart;
    @BindView(R.id.tv_time_end)
    TextView timeEnd;
    @BindViews({R.id.cb_one, R.id.cb_two, R.id.cb_three, R.id.cb_four, R.id.cb_five, R.id.cb_six, R.id.cb_seven})
    List<CheckBox> cbs;
    @BindView(R.id.sc_is_emp_type)
    SwitchCompat empType;
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.tv_js_const)
    TextView tvJsConst;
    @BindView(R.id.rv_service_list)
    RecyclerView serviceList;
    @BindView(R.id.rv_staff_merits)
    RecyclerView staffMerits;
    @BindView(R.id.et_technician_name)
    EditText technicianName;

    private User user;
    private StaffEntity staffEntity;
    /**
     * One dialog is shared by the start and end time fields; `time` records which field opened it,
     * so onTimeSet writes to that field.
     */
    private TimePickerDialog timePickerDialog;
    private TextView time;//TimePic的点击控件
    /**
     * Weekday numbers from 1 to 7 chosen as working days; each number n is shown by the checkbox
     * at index n - 1 of cbs.
     */
    private Set<Integer> times;
    private LoadingDialog dialog;
    /**
     * Service items loaded by getAllMserviceIds, each carrying a selectFlag that the service
     * list's checkboxes update and updateEmpSettings reads.
     */
    private List<JSONObject> data;
    private BaseQuickAdapter adapter;
    /**
     * Three fixed commission groups, each with a title and a type from 1 to 3 that picks which
     * EmpPerfDto fields its inner list edits.
     */
    private List<JSONObject> meritsData;
    private BaseQuickAdapter meritsAdapter;

    /**
     * No presenter is set up; requests go through NetUtil directly.
     */
    @Override
    public void injectPresenter() {

    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_staff_setup;
    }

    @Override
    public void initView() {
        setTitleText("员工设置");
        setTitleLeftIconVisibility(true);
        // The bind must run before any bound view is used, including the two RecyclerViews on the
        // next lines.
        ButterKnife.bind(this);
        LayoutManagerUtil.recylerVisible(serviceList);
        LayoutManagerUtil.recylerVisible(staffMerits);
        user = StoreApplication.getLoginUser();
        final Calendar c = Calendar.getInstance();
        // The picker starts at the current hour and minute; the last argument, false, selects the
        // 12-hour picker.
        timePickerDialog = new TimePickerDialog(this, this,
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), false);
        dialog = new LoadingDialog(this);
    }

    @Override
    public void initData() {
        // Clears all seven weekday boxes first, so only the entity's weekNum values end up
        // highlighted.
        setCheckBoxDef();
        //获取员工信息
        staffEntity = (StaffEntity) getIntent().getSerializableExtra(StaffEntity.class.getName());
        //设置头像
        NetUtil.imgLoad(this, hand, staffEntity.getPhotoUrl(), user.getToken());
        if (!TextUtils.isEmpty(staffEntity.getEmpName())) {
            name.setText(staffEntity.getEmpName());
        }
        if (!TextUtils.isEmpty(staffEntity.getWeichatNickName())) {
            wxName.setText(staffEntity.getWeichatNickName());
        }
        //设置时间
        times = new HashSet<>();
        List<Integer> weekNum = staffEntity.getWeekNum();
        if (weekNum != null && weekNum.size() > 0) {
            times.addAll(weekNum);
            setCheckBox();
        }
        if (!TextUtils.isEmpty(staffEntity.getOnTime())) {
            timeStart.setText(staffEntity.getOnTime());
        }
        if (!TextUtils.isEmpty(staffEntity.getOffTime())) {
            timeEnd.setText(staffEntity.getOffTime());
        }
        if (!TextUtils.isEmpty(staffEntity.getEmpTypeId())) {
            // The switch is turned on only when the id is exactly "1001"; any other id leaves it
            // off.
            if ("1001".equals(staffEntity.getEmpTypeId())) {
                empType.setChecked(true);
            }
        }
        // getText and setText dereference this object, so a missing one is replaced with an empty
        // EmpPerfDto before the commission list binds.
        if (staffEntity.getEmpPerf() == null) {
            staffEntity.setEmpPerf(new StaffEntity.EmpPerfDto());
        }
        if (!TextUtils.isEmpty(staffEntity.getJishiTypeName())){
            technicianName.setText(staffEntity.getJishiTypeName());
        }
        // data starts empty; the service adapter shows nothing until getAllMserviceIds adds items
        // and notifies it.
        data = new ArrayList<>();
        meritsData = new ArrayList<>();
        JSONObject merits1 = new JSONObject();
        merits1.put("title", "推广提成");
        merits1.put("type", 1);
        JSONObject merits2 = new JSONObject();
        merits2.put("title", "销售提成");
        merits2.put("type", 2);
        JSONObject merits3 = new JSONObject();
        merits3.put("title", "服务提成");
        merits3.put("type", 3);
        meritsData.add(merits1);
        meritsData.add(merits2);
        meritsData.add(merits3);
        // Each service row hides its count views and shows the price with a yuan suffix and the
        // service name on the checkbox.
        serviceList.setAdapter(new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_service_view, data) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                final View view1 = helper.itemView.findViewById(R.id.et_service_count);
                view1.setVisibility(View.GONE);
                View view = helper.itemView.findViewById(R.id.tv_service_count);
                view.setVisibility(View.GONE);
                if (item.containsKey("showPrice")) {
                    helper.setText(R.id.item_tv_money, item.getString("showPrice") + "元");
                }
                if (item.containsKey("serviceName")) {
                    helper.setText(R.id.item_check_box, item.getString("serviceName"));
                }
                final CheckBox checkBox = helper.itemView.findViewById(R.id.item_check_box);
                //复用的条目先去掉旧的监听，避免改到上一条数据
                checkBox.setOnCheckedChangeListener(null);
                // getAllMserviceIds puts selectFlag on every item it adds, so this read finds a
                // value for rows that came from that call.
                checkBox.setChecked(item.getBoolean("selectFlag"));
                // The flag is kept on the JSON item rather than in the view, so it survives row
                // recycling and is what updateEmpSettings collects.
                checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> item.put("selectFlag", checkBox.isChecked()));
            }
        });
        staffMerits.setAdapter(new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_merits_setting, meritsData) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                helper.setText(R.id.tv_title, item.getString("title"));
                RecyclerView rvItemList = helper.itemView.findViewById(R.id.rv_item_list);
                LayoutManagerUtil.recylerVisible(rvItemList);
                //加载提成列表
                List<JSONObject> list = new ArrayList<>();
                // Each group lists rows that pair a count field with a reward field of EmpPerfDto;
                // for example, type 2 gives two rows backed by saleMemNum/saleMemReward and
                // saleCardNum/saleCardReward. A type outside 1 to 3 gives an empty inner list.
                switch (item.getIntValue("type")) {
                    case 1:
                        list.add(getJSONObject("分享店铺", "次", "元", "shareShopNum", "shareShopReward"));
                        list.add(getJSONObject("分享商品", "次", "元", "shareGoodsNum", "shareGoodsReward"));
                        list.add(getJSONObject("分享活动", "次", "元", "shareActivityNum", "shareActivityReward"));
                        list.add(getJSONObject("分享优惠券", "次", "元", "shareCoupNum", "shareCoupReward"));
                        break;
                    case 2:
                        list.add(getJSONObject("拓客会员", "个", "元", "saleMemNum", "saleMemReward"));
                        list.add(getJSONObject("卡项销售", "个", "元", "saleCardNum", "saleCardReward"));
                        break;
                    case 3:
                        list.add(getJSONObject("预约次数", "个", "元", "mserviceAppNum", "mserviceAppReward"));
                        list.add(getJSONObject("服务次数", "个", "元", "mserviceServiceNum", "mserviceServiceReward"));
                        break;
                }
                // A new inner list and adapter are built every time the outer row binds.
                rvItemList.setAdapter(new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_commission, list) {
                    @Override
                    protected void convert(BaseViewHolder helper, JSONObject item) {
                        CheckBox checkBox1 = helper.itemView.findViewById(R.id.cb_commission);
                        helper.setText(R.id.tv_title, item.getString("title"));
                        helper.setText(R.id.tv_times, item.getString("times"));
                        helper.setText(R.id.tv_yuan, item.getString("yuan"));
                        // field_1 and field_2 hold EmpPerfDto field names, not values; getText
                        // looks up the current values and gives "" when a field is null or absent.
                        String field_1 = getText(item.getString("field_1"));
                        String field_2 = getText(item.getString("field_2"));
                        EditText et_times = helper.itemView.findViewById(R.id.et_times);
                        et_times.setText(StringUtil.isEmpty(field_1, ""));
                        et_times.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // Cleared text is written back too, so clearing the box clears the
                                // value in the EmpPerfDto.
                                setText(item.getString("field_1"), s.toString());
                            }

                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                        EditText et_yuan = helper.itemView.findViewById(R.id.et_yuan);
                        et_yuan.setText(StringUtil.isEmpty(field_2, ""));
                        et_yuan.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // This fires on every keystroke, so typing "25" first stores "2"
                                // and then "25"; the last call wins.
                                setText(item.getString("field_2"), s.toString());
                            }

                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                        // The row starts checked and enabled when either stored value is
                        // non-empty; for example, shareShopNum set with shareShopReward null still
                        // checks it.
                        if (!TextUtils.isEmpty(StringUtil.isEmpty(field_1, "")) || !TextUtils.isEmpty(StringUtil.isEmpty(field_2, ""))) {
                            checkBox1.setChecked(true);
                            et_times.setEnabled(true);
                            et_yuan.setEnabled(true);
                        }
                        // A click enables both inputs whatever the checkbox's new state is.
                        checkBox1.setOnClickListener(v -> {
                            et_times.setEnabled(true);
                            et_yuan.setEnabled(true);
                        });
                    }
                });
            }
        });
        // Both adapters are read back from their views, so getAllMserviceIds can call
        // notifyDataSetChanged on the service adapter.
        adapter = (BaseQuickAdapter) serviceList.getAdapter();
        meritsAdapter = (BaseQuickAdapter) staffMerits.getAdapter();
        // The loading dialog shown here is hidden by getAllMserviceIds's callbacks on both success
        // and error.
        dialog.display();
        //获取所有服务项目
        getAllMserviceIds();
    }

    /**
     * Builds one commission row: the label, the count unit and money unit shown beside the inputs,
     * and the names of the two EmpPerfDto fields that the row edits.
     */
    private JSONObject getJSONObject(String title, String times, String yuan, String field_1, String field_2) {
        JSONObject item = new JSONObject();
        item.put("title", title);
        item.put("times", times);
        item.put("yuan", yuan);
        item.put("field_1", field_1);
        item.put("field_2", field_2);
        return item;
    }

    /**
     * Reads an EmpPerfDto field by name through reflection over the runtime class's declared
     * fields, so inherited fields are not found. Returns the value's toString, or "" when the
     * field is missing, null or cannot be read.
     */
    private String getText(String field) {
        StaffEntity.EmpPerfDto o = staffEntity.getEmpPerf();
        Class<? extends StaffEntity.EmpPerfDto> clazz = o.getClass();
        Field[] fields = clazz.getDeclaredFields();
        for (int j = 0; j < fields.length; j++) {
            Field f = fields[j];
            f.setAccessible(true); //访问私有的成员变量值
            if (field.equals(f.getName())) {
                try {
                    Object data = f.get(o);
                    if (data != null) {
                        return data.toString();
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    /**
     * Writes a value into the EmpPerfDto field whose name is passed in. A field whose type prints
     * as "int" gets Integer.valueOf(value), or 0 for empty text; non-numeric text throws and is
     * caught, leaving the field unchanged. Every other type receives the raw String; if that type
     * cannot hold a String, the set throws, is caught, and the field keeps its old value.
     */
    private void setText(String field, String value) {
        StaffEntity.EmpPerfDto o = staffEntity.getEmpPerf();
        Class<? extends StaffEntity.EmpPerfDto> clazz = o.getClass();
        Field[] fields = clazz.getDeclaredFields();
        for (int j = 0; j < fields.length; j++) {
            Field f = fields[j];
            f.setAccessible(true); //访问私有的成员变量值
            if (field.equals(f.getName())) {
                try {
                    Object obj = o;
                    // Class.toString for a primitive is just its name, so only a primitive int
                    // field matches "int"; an Integer field prints "class java.lang.Integer" and
                    // takes the String branch.
                    String type = f.getType().toString();
                    if (type.equals("int")) {
                        // Empty text becomes 0, so clearing a count box stores 0 rather than
                        // keeping the old number.
                        f.set(obj, TextUtils.isEmpty(value) ? 0 : Integer.valueOf(value));
                    } else {
                        f.set(obj, value);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Validates and sends the edited settings. The name must be non-empty, and when the technician
     * switch is on at least one service must be selected; either failure shows a toast and sends
     * nothing.
     */
    private void updateEmpSettings() {
        String name = this.name.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show("请编辑姓名");
            return;
        }
        List<String> ids = new ArrayList<>();
        // Collects the mchServiceId of every item whose selectFlag is true; for example, three
        // items flagged true, false, true give a list of the first and third ids.
        for (int i = 0; i < data.size(); i++) {
            JSONObject js = data.get(i);
            if (js.containsKey("selectFlag")) {
                if (js.getBoolean("selectFlag")) {
                    ids.add(js.getString("mchServiceId"));
                }
            }
        }
        if (empType.isChecked()) {
            if (ids.size() <= 0) {
                ToastUtil.show("请选择相关的服务");
                return;
            }
        }
        // Copies the weekday set into a list; HashSet iteration order is not defined, so the order
        // sent does not follow the order of clicks.
        List<Integer> weekNums = new ArrayList<>();
        for (Integer i : times) {
            weekNums.add(i);
        }
        staffEntity.setEmpName(name);
        staffEntity.setMserviceIds(ids);
        staffEntity.setWeekNum(weekNums);
        staffEntity.setOnTime(timeStart.getText().toString());
        staffEntity.setOffTime(timeEnd.getText().toString());
        staffEntity.setJishiTypeName(technicianName.getText().toString());
        // The entity, including the EmpPerfDto values already written by the commission inputs, is
        // serialized with Gson and reparsed, so isJishi can be added as 1 or 0 from the switch.
        String json = new Gson().toJson(staffEntity);
        JSONObject jsonObject = JSONObject.parseObject(json);
        jsonObject.put("isJishi", empType.isChecked() ? 1 : 0);
        dialog.display();
        NetUtil.updateEmpSettings(jsonObject, new Observer<JSONObject>() {

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                // Hides the loading dialog before handling the body, since this observer's
                // onComplete only conceals the dialog.
                onComplete();
                // Success needs both msg equal to "success" and status 1; otherwise the server's
                // msg is shown and the screen stays open.
                if (jsonObject.getString("msg").equals("success") && jsonObject.getIntValue("status") == 1) {
                    ToastUtil.show("修改成功！");
                    // The entity handed back carries the switch as saved: "1001" is a technician.
                    if (empType.isChecked()) {
                        staffEntity.setEmpTypeId("1001");
                    } else if ("1001".equals(staffEntity.getEmpTypeId())) {
                        staffEntity.setEmpTypeId("");
                    }
                    Intent intent = new Intent();
                    intent.putExtra(StaffEntity.class.getName(), staffEntity);
                    // The caller receives the edited entity under the same extra key the activity
                    // was started with.
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtil.show(jsonObject.getString("msg"));
                }
            }

            @Override
            public void onError(Throwable e) {
                onComplete();
                ResponseThrowable rt = (ResponseThrowable) e;
                ToastUtil.show(rt.message);
            }

            @Override
            public void onComplete() {
                dialog.conceal();
            }
        });
    }

    /**
     * Resets all seven weekday boxes to unchecked, with the default text color and background.
     */
    private void setCheckBoxDef() {
        for (int i = 0; i < cbs.size(); i++) {
            CheckBox checkBox = cbs.get(i);
            checkBox.setChecked(false);
            checkBox.setTextColor(getResources().getColor(R.color.black2));
            checkBox.setBackgroundResource(R.drawable.shape_but9);
        }
    }

    /**
     * Marks each number in times as checked and highlighted. Number n selects cbs index n - 1, so
     * numbers must be 1 to 7 or get throws IndexOutOfBoundsException.
     */
    private void setCheckBox() {
        for (Integer i : times) {
            CheckBox checkBox = cbs.get(i - 1);
            checkBox.setChecked(true);
            checkBox.setBackgroundResource(R.drawable.shape_button2);
            checkBox.setTextColor(getResources().getColor(R.color.white));
        }
    }

    //下面是一些监听事件
    @OnClick({R.id.cb_one, R.id.cb_two, R.id.cb_three, R.id.cb_four, R.id.cb_five,
            R.id.cb_six, R.id.cb_seven, R.id.tv_time_start, R.id.tv_time_end, R.id.but_confirm, R.id.tv_name})
    public void onClick(View v) {
        CheckBox checkBox;
        switch (v.getId()) {
            case R.id.cb_one:
                checkBox = (CheckBox) v;
                addEndRemove(checkBox, 1);
                break;
            case R.id.cb_two:
                checkBox = (CheckBox) v;
                addEndRemove(checkBox, 2);
                break;
            case R.id.cb_three:
                checkBox = (CheckBox) v;
                addEndRemove(checkBox, 3);
                break;
            case R.id.cb_four:
                checkBox = (CheckBox) v;
                addEndRemove(checkBox, 4);
                break;
            case R.id.cb_five:
                checkBox = (CheckBox) v;
                addEndRemove(checkBox, 5);
                break;
            case R.id.cb_six:
                checkBox = (CheckBox) v;
                addEndRemove(checkBox, 6);
                break;
            case R.id.cb_seven:
                checkBox = (CheckBox) v;
                addEndRemove(checkBox, 7);
                break;
            case R.id.tv_time_start:
            case R.id.tv_time_end:
                time = (TextView) v;
                timePickerDialog.show();
                break;
            case R.id.tv_name:
                // Only non-empty text replaces the name, so the name cannot be cleared from this
                // dialog.
                EditDialog dialog = new EditDialog(this, "输入姓名", (text) -> {
                    if (!TextUtils.isEmpty(text)) {
                        name.setText(text);
                    }
                });
                dialog.display();
                break;
            case R.id.but_confirm:
                updateEmpSettings();
                break;
        }
    }

    /**
     * Updates times from the box's new checked state, then redraws every box from the set, so the
     * highlight matches times. Set has only remove(Object), so i is boxed and the matching number
     * is removed.
     */
    private void addEndRemove(CheckBox checkBox, int i) {
        if (checkBox.isChecked()) {
            times.add(i);
        } else {
            times.remove(i);
        }
        setCheckBoxDef();
        setCheckBox();
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // time is set only by a click on one of the two time fields, so a time set before any
        // click is ignored.
        if (time != null) {
            // Minutes are not zero-padded: hour 9 and minute 5 give "9:5". hourOfDay runs from 0
            // to 23.
            time.setText(hourOfDay + ":" + minute);
        }
    }

    /**
     * Loads the shop's service items by shopId and marks each one selected when its mchServiceId
     * appears in the entity's service ids.
     */
    private void getAllMserviceIds() {
        JSONObject json = new JSONObject();
        json.put("shopId", user.getShopId());
        NetUtil.getAllMserviceIds(json, new Observer<JSONObject>() {

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                onComplete();
                if (jsonObject.getIntValue("status") == 1) {
                    JSONArray array = jsonObject.getJSONArray("obj");
                    if (array != null && array.size() > 0) {
                        for (int i = 0; i < array.size(); i++) {
                            JSONObject js = array.getJSONObject(i);
                            // Defaults to false, so every item has a selectFlag before the service
                            // adapter reads it.
                            js.put("selectFlag", false);
                            String sId = js.getString("mchServiceId");
                            List<String> ids = staffEntity.getMserviceIds();
                            if (ids != null && ids.size() > 0) {
                                // Linear scan over the entity's ids for each item; empty ids are
                                // skipped, and break stops at the first match.
                                for (int j = 0; j < ids.size(); j++) {
                                    String id = ids.get(j);
                                    if (!TextUtils.isEmpty(id)) {
                                        if (id.equals(sId)) {
                                            js.put("selectFlag", true);
                                            break;
                                        }
                                    }
                                }
                            }
                            data.add(js);
                        }
                    }
                }
                // The notify runs even when status is not 1, in which case data stays empty.
                adapter.notifyDataSetChanged();
                // With no items, for example after a non-1 status or an empty obj array, the
                // service section and its list are hidden.
                if (data.size() <= 0) {//没有服务项目时隐藏相关设置
                    linear.setVisibility(View.GONE);
                    serviceList.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                onComplete();
                ResponseThrowable rt = (ResponseThrowable) e;
                ToastUtil.show(rt.message);
            }

            @Override
            public void onComplete() {
                dialog.conceal();
            }
        });
    }
}
