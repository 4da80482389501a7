/*
 * Screen for creating a prize-wheel activity. It collects a title, start and end dates, per-user
 * draw limits, a win rate and extra-spin settings, plus a list of prize rows whose number is
 * capped by the chosen 6- or 8-slot wheel. Each prize row is a mutable map in rewardInfo, and the
 * adapter's text watchers write into that map as the user types. On confirm, the form is checked,
 * copied into the shared dto and, if there are enough prizes for the wheel size, sent by addWheel;
 * success posts an ActivityEvent and closes the screen. One date dialog serves both date fields,
 * and dateFlag records which field opened it.
 */
package com.evtavio.store.tools.activity;

import android.app.DatePickerDialog;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevo.tour.api.user.entity.BaseRepEntity;
import com.peldevo.tour.api.user.entity.MchActivityWheelDto;
import com.peldevo.tour.api.user.entity.User;
import com.peldevo.tour.api.util.NetUtil;
import com.peldevo.tour.common.BaseApplication;
import com.peldevo.tour.common.event.ActivityEvent;
import com.peldevo.tour.common.mvp.BaseMvpActivity;
import com.evtavio.openstore.utils.LayoutManagerUtil;
import com.peldevo.tour.common.util.ToastUtil;
import com.evtavio.store.tools.R;
import com.lihang.ShadowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述:  创建大转盘
 */
@Route(path = "/activity/CreateTurntableActivity")
public class CreateTurntableActivity extends BaseMvpActivity implements DatePickerDialog.OnDateSetListener {

    private TextView startDate;
    private TextView endDate;
    private DatePickerDialog dialog;
    /**
     * Records which date field opened the shared dialog: 1 for start, 2 for end. It stays 0 before
     * any tap, and in that case onDateSet writes nothing.
     */
    private int dateFlag = 0;
    private EditText et_description;
    /**
     * State of the agreement checkbox, toggled by tapping linear_is_ok; the confirm button refuses
     * to submit while this is false.
     */
    private boolean okFlag = false;
    private EditText prizeNum;
    private Switch additional;
    private EditText addNum;
    private EditText luckDraw;
    private EditText winningRate;
    /**
     * Prize rows. Each map holds an Integer "grade" (its 1-based position) and an Integer "type"
     * (1, 2 or 3), and the adapter's watchers add further keys as the user types. The adapter is
     * built on this same list, so every add must be followed by a notify call.
     */
    private List<Map<String, Object>> rewardInfo;
    private ShadowLayout add_grade;
    private SetRvAdapter adapter;
    private EditText editTitle;
    /**
     * Number of wheel slots: 0 until a size is picked, then 6 or 8. It caps how many prizes can be
     * added and sets the minimum prize count checked on submit.
     */
    private int turntable = 0;
    /**
     * Created once in initView and refilled on every confirm tap, so values left from a failed
     * attempt are overwritten on the next one.
     */
    private MchActivityWheelDto dto;
    private RecyclerView setRv;

    @Override
    public int onBindLayout() {
        return R.layout.activity_create_turntable;
    }

    @Override
    public void initData() {

    }

    @Override
    public void injectPresenter() {

    }

    @Override
    public void initView() {
        setTitleLeftIconVisibility(true);
        setTitleText("大转盘");
        rewardInfo = new ArrayList<>();
        setRightBt("案例&教程", v -> {
            ARouter.getInstance().build("/activity/CasesTutorialsActivity").navigation();
        });
        TextView tv_number = findViewById(R.id.tv_number);
        TextView tv_add_select = findViewById(R.id.tv_add_select);
        tv_add_select.setText("添加奖项");
        add_grade = findViewById(R.id.add_grade);
        et_description = findViewById(R.id.et_description);//活动介绍
        // Keeps the character counter in step with the description, e.g. 12 characters shows
        // "12/100".
        et_description.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String num = s.length()+"/100";
                tv_number.setText(num);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editTitle=findViewById(R.id.edit_title);//活动标题
        startDate = findViewById(R.id.tv_start_date);//开始时间
        endDate = findViewById(R.id.tv_end_date);//结束时间
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // The dialog opens on today's date and reports the picked date to this activity's
        // onDateSet, whichever field opened it.
        dialog = new DatePickerDialog(this, R.style.MyDatePickerDialogTheme, this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        startDate.setOnClickListener(v -> {
            dateFlag = 1;
            dialog.show();

        });
        endDate.setOnClickListener(v -> {
            dateFlag = 2;
            dialog.show();
        });
        prizeNum = findViewById(R.id.ed_win_a_prize_num);//每日抽奖次数 可不填默认为0
        luckDraw = findViewById(R.id.ed_luck_draw);//最多抽奖次数 可不填 默认为0
        winningRate = findViewById(R.id.ed_winning_rate);//中奖率 可不填默认0
        additional = findViewById(R.id.sw_additional);//转一次后是否追加一次
        addNum = findViewById(R.id.et_add_num);//追加次数
        ImageView img_ok = findViewById(R.id.img_ok);//勾选
        View linear_is_ok = findViewById(R.id.linear_is_ok);//勾选活动点击
        ImageView im_select4 = findViewById(R.id.im_select4);//6格转盘
        ImageView im_select5 = findViewById(R.id.im_select5);//8格转盘
        // Each tap flips the flag and swaps the icon between the check mark and the empty shape.
        linear_is_ok.setOnClickListener(v -> {
            okFlag = !okFlag;
            img_ok.setImageResource(okFlag ? R.mipmap.cg : R.drawable.shape_but27);
        });
        // The two size options are exclusive: picking one marks its icon, clears the other's and
        // sets turntable to 6 or 8.
        findViewById(R.id.select4).setOnClickListener(v -> {
            im_select4.setImageResource(R.mipmap.cg);
            im_select5.setImageResource(R.drawable.shape_but27);
            turntable = 6;
        });
        findViewById(R.id.select5).setOnClickListener(v -> {
            im_select5.setImageResource(R.mipmap.cg);
            im_select4.setImageResource(R.drawable.shape_but27);
            turntable = 8;
        });
        dto = new MchActivityWheelDto();
        findViewById(R.id.but_ok).setOnClickListener(v -> {
            // Checks run in this order: title, start date, end date, agreement. The first failure
            // shows a toast and returns, so nothing is sent.
            String title = editTitle.getText().toString();//活动标题
            if (TextUtils.isEmpty(title)) {
                ToastUtil.show("活动标题不能为空");
                return;
            }
            String begTime = startDate.getText().toString();
            if (TextUtils.isEmpty(begTime)) {
                ToastUtil.show("开始时间不能为空");
                return;
            }
            String endTime = endDate.getText().toString();
            if (TextUtils.isEmpty(endTime)) {
                ToastUtil.show("结束时间不能为空");
                return;
            }
            if (!okFlag) {
                ToastUtil.show("请同意协议");
                return;
            }
            String CountPerdayPerpeople = prizeNum.getText().toString();//每日抽奖次数
            String CountMaxPerpelple = luckDraw.getText().toString();
            String percent = winningRate.getText().toString();
            int IsExtraEnabled = additional.isChecked() ? 1 : 0;
            String extraTimes = addNum.getText().toString();
            // The logged-in user supplies the shop id for the new activity.
            User user = BaseApplication.getLoginUser();
            dto.setShopId(user.getShopId());
            dto.setBegTime(begTime);
            dto.setEndTime(endTime);
            dto.setActivityTitle(title);
            // Optional numeric fields become 0 when empty and are parsed otherwise, e.g. "" gives
            // 0 and "3" gives 3; the win rate is parsed the same way as a float.
            int aInt=TextUtils.isEmpty(CountPerdayPerpeople)?0:Integer.valueOf(CountPerdayPerpeople);
            dto.setCountPerdayPerpeople(aInt);
            aInt=TextUtils.isEmpty(CountMaxPerpelple)?0:Integer.valueOf(CountMaxPerpelple);
            dto.setCountMaxPerpelple(aInt);
            float aFloat=TextUtils.isEmpty(percent)?0:Float.valueOf(percent);
            dto.setPercent(aFloat);
            dto.setIsExtraEnabled(IsExtraEnabled);
            aInt=TextUtils.isEmpty(extraTimes)?0:Integer.valueOf(extraTimes);
            dto.setExtraTimes(aInt);
            // Passes the prize list as it stands after the text watchers' latest writes.
            dto.setRewardInfo(rewardInfo);
            dto.setDescription(et_description.getText().toString());
            // The minimum prize count depends on the wheel size: at least 3 for 6 slots and at
            // least 4 for 8. With no size chosen, a toast asks for one and nothing is sent.
            int size = rewardInfo.size();
            if (turntable == 6) {
                if (size >= 3) {
                    addWheel();
                } else {
                    ToastUtil.show("请最少设置3个奖项");
                }
            } else if (turntable == 8) {
                if (size >= 4) {
                    addWheel();
                } else {
                    ToastUtil.show("请最少设置4个奖项");
                }
            } else {
                ToastUtil.show("请先设置奖项数量");
            }
        });
        setRv = findViewById(R.id.rv_set);
        LayoutManagerUtil.recylerVisible(setRv);
        setRv.setAdapter(adapter = new SetRvAdapter(R.layout.item_set_rv, rewardInfo));
        // Adds a prize row only after a wheel size is chosen, and only while the row count is
        // below turntable. With 6 slots and 5 rows, the new row gets grade 6; at 6 rows the toast
        // reports the limit instead. New rows start as type 1, are appended at index size and are
        // announced to the adapter so only that row is bound.
        add_grade.setOnClickListener(v -> {
            if (turntable == 0) {
                ToastUtil.show("请先设置奖项数量");
            } else {
                int size = rewardInfo.size();
                if (size <= turntable - 1) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("grade", size + 1);
                    map.put("type", 1);
                    rewardInfo.add(size, map);
                    adapter.notifyItemInserted(size);
                } else {
                    ToastUtil.show("最多设置" + size + "个");
                }
            }
        });
    }

    /**
     * Formats the picked date and writes it into whichever field dateFlag names.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        String date = getDate(year, month, dayOfMonth);
        if (dateFlag == 1) {
            startDate.setText(date);
        }
        if (dateFlag == 2) {
            endDate.setText(date);
        }
    }

    //获取到的date用于显示在UI界面上
    private String getDate(int year, int month, int dayOfMonth) {
        // DatePicker months are 0-based, like Calendar's, so month passes straight through; month
        // 0 with day 5 formats as "-01-05" after the year.
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, dayOfMonth);
        return DateFormat.format("yyyy-MM-dd", calendar).toString();
    }

    /**
     * Sends dto to the server. The loading dialog is shown on subscribe and hidden in onComplete,
     * which onNext and onError also call directly, so the dialog closes on every path.
     */
    private void addWheel() {
        NetUtil.addWheel(dto, new Observer<BaseRepEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                loadingDialog.display();
            }

            @Override
            public void onNext(BaseRepEntity entity) {
                onComplete();
                // Status 1 means the server accepted the activity: an ActivityEvent with code 200
                // is posted to listeners and the screen closes. Any other status shows the
                // server's message and keeps the screen open.
                if (entity.getStatus() == 1) {
                    EventBus.getDefault().post(new ActivityEvent<>(200));
                    finish();
                } else {
                    ToastUtil.show(entity.getMsg());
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
     * Binds each prize map to a row and keeps the map in step with the row's fields. The watchers
     * and click handlers made in convert capture that row's map instance.
     */
    private class SetRvAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {

        public SetRvAdapter(int layoutResId, List<Map<String, Object>> data) {
            super(layoutResId, data);
        }

        /**
         * Puts the watcher on the field in place of the one an earlier bind of this row view left.
         */
        private void watch(EditText editText, TextWatcher watcher) {
            // Row views are recycled. Without removing the watcher left by the previous bind,
            // typing would also write into the map of whatever prize the view showed before.
            // Because of this, the view tag of each watched field must hold only this watcher.
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
            editText.setTag(watcher);
            editText.addTextChangedListener(watcher);
        }

        @Override
        protected void convert(BaseViewHolder helper, Map<String, Object> item) {
            // Only the type-1 icon is set here. Type is read as an int, so every map must hold an
            // Integer under "type".
            if (((int) item.get("type")) == 1) {
                helper.setImageResource(R.id.im_select1, R.mipmap.cg);
            }
            EditText et_edit_text = helper.itemView.findViewById(R.id.et_edit_text);
            watch(et_edit_text, new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The key written depends on the row's current type: 1 stores "reduceMoney", 2
                    // stores "discount" and 3 stores "goodsName". Empty text stores Integer 0;
                    // otherwise the raw string is stored.
                    String s1 = s.toString();
                    int type = (int) item.get("type");
                    switch (type) {
                        case 1:
                            item.put("reduceMoney", TextUtils.isEmpty(s1) ? 0 : s1);
                            break;
                        case 2:
                            item.put("discount", TextUtils.isEmpty(s1) ? 0 : s1);
                            break;
                        case 3:
                            item.put("goodsName", TextUtils.isEmpty(s1) ? 0 : s1);
                            break;
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            EditText et_num = helper.itemView.findViewById(R.id.et_num);
            watch(et_num, new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String s1 = s.toString();
                    // One quantity field fills both "rewardNumber" and "numPermonth" with the same
                    // value.
                    item.put("rewardNumber", TextUtils.isEmpty(s1) ? 0 : s1);
                    item.put("numPermonth", TextUtils.isEmpty(s1) ? 0 : s1);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // The per-row win-rate block is made visible on every bind.
            helper.itemView.findViewById(R.id.percent).setVisibility(View.VISIBLE);
            EditText et_percent = helper.itemView.findViewById(R.id.et_percent);
            watch(et_percent, new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String s1 = s.toString();
                    item.put("percent", TextUtils.isEmpty(s1) ? 0 : s1);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            EditText et_threshold = helper.itemView.findViewById(R.id.et_threshold);
            watch(et_threshold, new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Compares the amount in et_edit_text with this threshold; the "." checks skip
                    // parsing while only a decimal point has been typed. If the amount is larger,
                    // e.g. 50 against a threshold of 30, a toast is shown and "thresholdMoney"
                    // keeps its previous value.
                    EditText et_edit_text1 = helper.itemView.findViewById(R.id.et_edit_text);
                    String string = et_edit_text1.getText().toString();
                    if (!TextUtils.isEmpty(string) && !TextUtils.isEmpty(s.toString()) && !".".equals(string) && !".".equals(s.toString())) {
                        if (Double.parseDouble(string) > Double.parseDouble(s.toString())) {
                            ToastUtil.show("优惠金额不能大于使用门槛，请重新设置");
                            return;
                        }
                    }
                    String s1 = s.toString();
                    item.put("thresholdMoney", TextUtils.isEmpty(s1) ? 0 : s1);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            EditText et_award_name = helper.itemView.findViewById(R.id.et_award_name);
            watch(et_award_name, new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    item.put("rewardName", s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            EditText et_receive_valid = helper.itemView.findViewById(R.id.et_receive_valid);
            watch(et_receive_valid, new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    item.put("expireDayNum", s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            EditText et_range = helper.itemView.findViewById(R.id.et_range);
            watch(et_range, new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    item.put("remark", s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Every row shows the logged-in shop's name and loads its banner image into the round
            // view.
            User user = BaseApplication.getLoginUser();
            CircleImageView img_hand = helper.itemView.findViewById(R.id.img_hand);
            helper.setText(R.id.tv_shop_name, user.getShopName());
            NetUtil.imageLoad(CreateTurntableActivity.this.getContext(), img_hand, user.getBannerUrl());//头像
            // Switching type works in two steps. setType clears the fields first, and clearing
            // fires the watchers, which write 0 entries under the old type. item.clear() then
            // wipes those entries and all others, keeping only grade and the new type. Type 1 is
            // the amount coupon: the threshold block is shown and the amount field takes decimal
            // input.
            helper.itemView.findViewById(R.id.select1).setOnClickListener(v -> {
                setType(helper);
                Integer grade = (Integer) item.get("grade");
                item.clear();
                item.put("grade", grade);
                item.put("type", 1);
                helper.setImageResource(R.id.im_select1, R.mipmap.cg);
                helper.setText(R.id.tv_type, "代金券");
                helper.setText(R.id.tv_type_content, "优惠金额");
                helper.setVisible(R.id.tv, true);
                helper.setText(R.id.tv, "元");
                helper.setText(R.id.tv_txt2, "发放数量");
                EditText et_edit_text1 = helper.itemView.findViewById(R.id.et_edit_text);
                et_edit_text1.setHint("请输入");
                et_edit_text1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                helper.itemView.findViewById(R.id.relative1).setVisibility(View.VISIBLE);
            });
            // Type 2 is the discount coupon: same layout as type 1, with the unit label changed.
            helper.itemView.findViewById(R.id.select2).setOnClickListener(v -> {
                setType(helper);
                Integer grade = (Integer) item.get("grade");
                item.clear();
                item.put("grade", grade);
                item.put("type", 2);
                helper.setImageResource(R.id.im_select2, R.mipmap.cg);
                helper.setText(R.id.tv_type, "折扣券");
                helper.setText(R.id.tv_type_content, "折扣");
                helper.setVisible(R.id.tv, true);
                helper.setText(R.id.tv, "折");
                helper.setText(R.id.tv_txt2, "发放数量");
                EditText et_edit_text1 = helper.itemView.findViewById(R.id.et_edit_text);
                et_edit_text1.setHint("请输入");
                et_edit_text1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                helper.itemView.findViewById(R.id.relative1).setVisibility(View.VISIBLE);
            });
            // Type 3 is the exchange coupon: the field takes plain text for a goods name, the unit
            // label is hidden and the threshold block is removed.
            helper.itemView.findViewById(R.id.select3).setOnClickListener(v -> {
                setType(helper);
                Integer grade = (Integer) item.get("grade");
                item.clear();
                item.put("grade", grade);
                item.put("type", 3);
                helper.setImageResource(R.id.im_select3, R.mipmap.cg);
                helper.setText(R.id.tv_type, "兑换券");
                helper.setText(R.id.tv_type_content, "兑换商品");
                helper.setVisible(R.id.tv, false);
                helper.setText(R.id.tv, "折");
                helper.setText(R.id.tv_txt2, "发放数量");
                EditText et_edit_text1 = helper.itemView.findViewById(R.id.et_edit_text);
                et_edit_text1.setHint("请输入商品名称");
                et_edit_text1.setInputType(InputType.TYPE_CLASS_TEXT);
                helper.itemView.findViewById(R.id.relative1).setVisibility(View.GONE);
            });
        }
    }

    /**
     * Resets a row to no type selected: all three icons go back to the empty shape and every text
     * field is emptied. Emptying the fields in turn fires each field's watcher.
     */
    private void setType(BaseViewHolder helper) {
        helper.setImageResource(R.id.im_select1, R.drawable.shape_but27);
        helper.setImageResource(R.id.im_select2, R.drawable.shape_but27);
        helper.setImageResource(R.id.im_select3, R.drawable.shape_but27);

        helper.setText(R.id.et_edit_text, "");
        helper.setText(R.id.et_num, "");
        helper.setText(R.id.et_threshold, "");
        helper.setText(R.id.et_award_name, "");
        helper.setText(R.id.et_receive_valid, "");
        helper.setText(R.id.et_percent, "");
        helper.setText(R.id.et_range, "");
    }
}
