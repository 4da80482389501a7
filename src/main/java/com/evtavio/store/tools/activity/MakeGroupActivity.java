/*
 * Lets a shop build a referral reward campaign and submit it. initView binds the form and wires
 * the three reward-type options to onClick. It shares one date dialog between the start and end
 * labels through dateFlag, launches the description editor for a result handled in
 * onActivityResult, and mirrors reward inputs into a preview. The confirm button validates fields
 * in a fixed order, builds rewardInfo for whichever type flag is set, copies everything into
 * couponBean and calls addRecommend, which posts it and closes the screen on status 1. couponBean,
 * rewardInfo, details and the select flags are shared by these handlers.
 */
package com.evtavio.store.tools.activity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.peldevo.tour.api.http.ResponseThrowable;
import com.peldevo.tour.api.user.entity.BaseRepEntity;
import com.peldevo.tour.api.user.entity.RecommendDto;
import com.peldevo.tour.api.user.entity.User;
import com.peldevo.tour.api.util.NetUtil;
import com.peldevo.tour.common.BaseApplication;
import com.peldevo.tour.common.event.ActivityEvent;
import com.peldevo.tour.common.mvp.BaseMvpActivity;
import com.peldevo.tour.common.util.ToastUtil;
import com.evtavio.store.tools.R;
import com.evtavio.store.tools.baen.Details;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/activity/MakeGroupActivity")
public class MakeGroupActivity extends BaseMvpActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
    /**
     * imSelect1 to imSelect3 show which reward option is chosen; imgOfk shows the agreement tick
     * that imgFlag tracks.
     */
    private ImageView imSelect1, imSelect2, imSelect3, imgOfk;
    private TextView tvType, tvMoney, tvValid, tvDiscountMoney, typeContent, startDate, endDate, tv, txt2,
            tvRange, tvDiscount;
    private EditText etDiscountMoney, etThreshold, receiveValid, edRange, etNum;
    private User user;
    private boolean imgFlag = false;
    /**
     * After any option click exactly one is true, since onClick clears all through selectDef
     * before setting one; while all are still false the confirm button submits an empty
     * rewardInfo.
     */
    private boolean select1 = false, select2 = false, select3 = false;
    private DatePickerDialog dialog;
    /**
     * Tells onDateSet which label the shared dialog is filling: 1 for start, 2 for end, 0 before
     * either was tapped.
     */
    private int dateFlag = 0;
    /**
     * These two mirror the switches, but submission reads the switches' checked state directly.
     */
    private int particiFlag = 0;
    private int rewardType = 0;
    private RelativeLayout relativeLayout;
    /**
     * Request body, created once per screen; onClick sets its type and the confirm button fills
     * the rest just before addRecommend.
     */
    private RecommendDto couponBean;
    private TextView act_set;
    /**
     * Description returned by the editor; null from the moment the editor is launched until a
     * result brings a new one, and confirm refuses while it or its data is null.
     */
    private Details details;
    /**
     * Reward parameters sent inside couponBean; keys depend on the chosen type, and the map is
     * cleared before each rebuild so keys from another type do not linger.
     */
    private Map<String, Object> rewardInfo;

    @Override
    public void initData() {

    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_make_group;
    }

    @Override
    public void initView() {
        setTitleText("推荐有礼");
        setTitleLeftIconVisibility(true);
        // The logged-in user is read once here; only its shop id is used, at submission.
        user = BaseApplication.getLoginUser();
        rewardInfo = new HashMap<>();
        setRightBt("案例&教程", v -> {
            ARouter.getInstance().build("/activity/CasesTutorialsActivity").navigation();
        });
        couponBean = new RecommendDto();
        imSelect1 = findViewById(R.id.im_select1);
        imSelect2 = findViewById(R.id.im_select2);
        imSelect3 = findViewById(R.id.im_select3);
        imgOfk = findViewById(R.id.img_ok);
        tvDiscountMoney = findViewById(R.id.tv_discount_money);
        tvType = findViewById(R.id.tv_type);
        tvMoney = findViewById(R.id.tv_money);
        tvValid = findViewById(R.id.tv_valid);
        typeContent = findViewById(R.id.tv_type_content);
        etDiscountMoney = findViewById(R.id.et_edit_text);
        etThreshold = findViewById(R.id.et_threshold);
        etNum = findViewById(R.id.et_num);
        receiveValid = findViewById(R.id.et_receive_valid);
        edRange = findViewById(R.id.et_range);
        Switch swSelect = findViewById(R.id.sw_select);
        Switch swSelect2 = findViewById(R.id.sw_select2);
        relativeLayout = findViewById(R.id.relative1);
        startDate = findViewById(R.id.tv_start_date);
        endDate = findViewById(R.id.tv_end_date);
        tv = findViewById(R.id.tv);
        txt2 = findViewById(R.id.tv_txt2);
        tvRange = findViewById(R.id.tv_range);
        tvDiscount = findViewById(R.id.tv_discount);
        details = new Details();
        // All three options go to onClick, which resets the form and switches the type.
        findViewById(R.id.select1).setOnClickListener(this);
        findViewById(R.id.select2).setOnClickListener(this);
        findViewById(R.id.select3).setOnClickListener(this);
        // Each tap flips the agreement state; confirm refuses to submit while imgFlag is false.
        findViewById(R.id.linear_is_ok).setOnClickListener(v -> {
            imgFlag = !imgFlag;
            imgOfk.setBackgroundResource(
                    imgFlag ? R.mipmap.cg : R.drawable.shape_but27);
        });
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // One dialog opens on today's date and serves both date labels; dateFlag decides where the
        // picked date lands.
        dialog = new DatePickerDialog(this, R.style.MyDatePickerDialogTheme,
                this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        startDate.setOnClickListener(v -> {
            dialog.show();
            // Setting the flag right after show works because onDateSet only runs later, once the
            // user confirms a date.
            dateFlag = 1;
        });
        endDate.setOnClickListener(v -> {
            dialog.show();
            dateFlag = 2;
        });
        swSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    particiFlag = 1;
                } else {
                    particiFlag = 0;
                }

            }
        });
        swSelect2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rewardType = 1;
                } else {
                    rewardType = 0;
                }
            }
        });
        act_set = findViewById(R.id.act_set);
        act_set.setOnClickListener(v -> {
            // The current details go out as the editor's starting value under request code 100,
            // which onActivityResult checks.
            Intent intent = new Intent(MakeGroupActivity.this, CardDetailActivity.class);
            intent.putExtra("path", "/service/details/");
            intent.putExtra("detail", details);
            intent.putExtra("title", "活动描述");
            startActivityForResult(intent, 100);
            // Clearing details here means a cancelled or empty return leaves no description, so
            // confirm will ask for it again.
            details = null;
        });
        // The watchers copy each input into the preview card as it is typed; for example, typing
        // 50 in the threshold field shows 50 between a fixed prefix and suffix in tvMoney.
        etDiscountMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvDiscountMoney.setText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etThreshold.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvMoney.setText("满" + s.toString() + "可用");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // This watcher does nothing; etNum's value is only read at submission.
        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        receiveValid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvValid.setText("有效期" + s.toString() + "天");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edRange.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvRange.setText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        findViewById(R.id.but_ok).setOnClickListener(v -> {
            // All fields are read first; checks then run title, start, end, description, rule,
            // agreement, and the first failure shows a toast and stops.
            String title = ((EditText) findViewById(R.id.edit_title)).getText().toString();
            String startTime = startDate.getText().toString();
            String endTime = endDate.getText().toString();
            String rule = ((EditText) findViewById(R.id.et_description)).getText().toString();
            String reward = etDiscountMoney.getText().toString();
            String threshold = etThreshold.getText().toString();
            String validDays = receiveValid.getText().toString();
            String range = edRange.getText().toString();
            String rewardCount = etNum.getText().toString();
            if (TextUtils.isEmpty(title)) {
                ToastUtil.show("请输入活动标题");
                return;
            }
            if (TextUtils.isEmpty(startTime)) {
                ToastUtil.show("请选择开始时间");
                return;
            }
            if (TextUtils.isEmpty(endTime)) {
                ToastUtil.show("请选择结束时间");
                return;
            }
            if (details == null || details.data == null) {
                ToastUtil.show("请设置活动描述");
                return;
            }
            if (TextUtils.isEmpty(rule)) {
                ToastUtil.show("请输入活动规则");
                return;
            }
            if (!imgFlag) {
                ToastUtil.show("请同意协议");
                return;
            }
            // With reward 20 and threshold 100 the check 20 < 100 passes; equal values such as 100
            // and 100, or both empty (0 < 0), are refused because the comparison is strict.
            if (select1) {
                // Empty amounts count as 0, as in the values sent below; a lone "." is refused.
                double reduceMoney, thresholdMoney;
                try {
                    reduceMoney = TextUtils.isEmpty(reward) ? 0 : Double.parseDouble(reward);
                    thresholdMoney = TextUtils.isEmpty(threshold) ? 0 : Double.parseDouble(threshold);
                } catch (NumberFormatException e) {
                    ToastUtil.show("金额有误，请重新设置");
                    return;
                }
                if (reduceMoney < thresholdMoney) {
                    rewardInfo.clear();
                    rewardInfo.put("type", 1);
                    // The map holds the raw strings, not the parsed doubles, and the Integer 0 for
                    // empty fields.
                    rewardInfo.put("reduceMoney", TextUtils.isEmpty(reward) ? 0 : reward);
                    rewardInfo.put("thresholdMoney", TextUtils.isEmpty(threshold) ? 0 : threshold);
                    rewardInfo.put("numPermonth", TextUtils.isEmpty(rewardCount) ? 0 : rewardCount);
                    rewardInfo.put("expireDayNum", TextUtils.isEmpty(validDays) ? 0 : validDays);
                    rewardInfo.put("remark", TextUtils.isEmpty(range) ? 0 : range);
                } else {
                    ToastUtil.show("优惠金额不能大于使用门槛，请重新设置");
                    return;
                }
            }
            // Discount values are neither parsed nor compared; they go into the map as typed, or 0
            // when empty.
            if (select2) {
                rewardInfo.clear();
                rewardInfo.put("type", 2);
                rewardInfo.put("discount", TextUtils.isEmpty(reward) ? 0 : reward);
                rewardInfo.put("thresholdMoney", TextUtils.isEmpty(threshold) ? 0 : threshold);
                rewardInfo.put("numPermonth", TextUtils.isEmpty(rewardCount) ? 0 : rewardCount);
                rewardInfo.put("expireDayNum", TextUtils.isEmpty(validDays) ? 0 : validDays);
                rewardInfo.put("remark", TextUtils.isEmpty(range) ? 0 : range);

            }
            // For exchange coupons the reward field holds a goods name, no threshold is sent, and
            // count and validity use the keys rewardNumber and expirationDateNum instead.
            if (select3) {
                rewardInfo.clear();
                rewardInfo.put("type", 3);
                rewardInfo.put("goodsName", TextUtils.isEmpty(reward) ? 0 : reward);
                rewardInfo.put("rewardNumber", TextUtils.isEmpty(rewardCount) ? 0 : rewardCount);
                rewardInfo.put("expirationDateNum", TextUtils.isEmpty(validDays) ? 0 : validDays);
                rewardInfo.put("remark", TextUtils.isEmpty(range) ? 0 : range);
            }
            // Switch states are read directly rather than from particiFlag and rewardType;
            // details.data is non-null here because the earlier check would have returned.
            couponBean.setShopId(user.getShopId());
            couponBean.setActivityTitle(title);
            couponBean.setStartDateTime(startTime);
            couponBean.setEndDateTime(endTime);
            couponBean.setParticiFlag(swSelect.isChecked() ? 1 : 0);
            couponBean.setRewardType(swSelect2.isChecked() ? 1 : 0);
            couponBean.setDescription(details.data);
            couponBean.setActivityRules(rule);
            couponBean.setRewardInfo(rewardInfo);

            // addRecommend sends couponBean as filled above, so this call must stay after the
            // setters.
            addRecommend();
        });
    }

    private void addRecommend() {
        // The loading dialog is shown on subscribe and hidden through onComplete, which onNext and
        // onError also call themselves so the dialog closes on both paths.
        NetUtil.addRecommend(couponBean, new Observer<BaseRepEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                loadingDialog.display();
            }

            @Override
            public void onNext(BaseRepEntity verifyResult) {
                onComplete();

                // Status 1 counts as success: an ActivityEvent with code 200 is posted on the
                // default EventBus and the screen closes; any other status keeps the form open and
                // shows the server message.
                if (verifyResult.getStatus() == 1) {
                    EventBus.getDefault().post(new ActivityEvent<>(200));
                    finish();
                } else {
                    ToastUtil.show(verifyResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                onComplete();
                // The error is cast to ResponseThrowable to take its message for the toast.
                ToastUtil.show(((ResponseThrowable) e).message);
            }

            @Override
            public void onComplete() {
                loadingDialog.conceal();
            }
        });

    }

    /**
     * Clears every type flag and icon so the caller can then turn on exactly one.
     */
    private void selectDef() {
        select1 = false;
        select2 = false;
        select3 = false;
        imSelect1.setBackgroundResource(R.drawable.shape_but27);
        imSelect2.setBackgroundResource(R.drawable.shape_but27);
        imSelect3.setBackgroundResource(R.drawable.shape_but27);
    }

    @Override
    public void onClick(View v) {
        // Changing type wipes the five inputs, which through the watchers also blanks the preview
        // texts, so values typed for one type never carry into another.
        selectDef();
        etDiscountMoney.setText("");
        etThreshold.setText("");
        receiveValid.setText("");
        edRange.setText("");
        etNum.setText("");
        if (v.getId() == R.id.select1) {
            // Vouchers and discounts take decimal numbers in the reward field and show the unit
            // labels and relativeLayout.
            couponBean.setType(1);
            tvType.setText("代金券");
            typeContent.setText("优惠金额");
            tv.setVisibility(View.VISIBLE);
            tv.setText("元");
            tvDiscount.setText("元");
            tvDiscount.setVisibility(View.VISIBLE);
            txt2.setText("发放数量");
            etDiscountMoney.setHint("请输入");
            etDiscountMoney.setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
            relativeLayout.setVisibility(View.VISIBLE);
            select1 = true;
            // select1 was just set, so this always shows the ticked image.
            imSelect1.setBackgroundResource(
                    select1 ? R.mipmap.cg : R.drawable.shape_but27);
        } else if (v.getId() == R.id.select2) {
            couponBean.setType(2);
            tvType.setText("折扣券");
            typeContent.setText("折扣");
            tv.setText("折");
            tvDiscount.setVisibility(View.VISIBLE);
            tvDiscount.setText("折");
            txt2.setText("发放数量");
            etDiscountMoney.setHint("请输入");
            tv.setVisibility(View.VISIBLE);
            relativeLayout.setVisibility(View.VISIBLE);
            etDiscountMoney.setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
            select2 = true;
            imSelect2.setBackgroundResource(
                    select2 ? R.mipmap.cg : R.drawable.shape_but27);
        } else if (v.getId() == R.id.select3) {
            // Exchange coupons switch the reward field to plain text for a goods name and hide the
            // unit labels and relativeLayout.
            couponBean.setType(3);
            tvType.setText("兑换券");
            txt2.setText("发放数量");
            tvDiscount.setVisibility(View.GONE);
            typeContent.setText("兑换商品");
            etDiscountMoney.setHint("请输入商品名称");
            etDiscountMoney.setInputType(EditorInfo.TYPE_CLASS_TEXT);
            tv.setVisibility(View.GONE);
            relativeLayout.setVisibility(View.GONE);
            select3 = true;
            imSelect3.setBackgroundResource(
                    select3 ? R.mipmap.cg : R.drawable.shape_but27);
        }
    }

    /**
     * Only request code 100 with non-null data is handled; an OK result carrying a detail extra
     * marks the label as set, anything else resets it to the unset text, and details then stays
     * null since it was cleared at launch.
     */
    @SuppressLint({"SetTextI18n", "RtlHardcoded"})
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == 100) {
                if (resultCode != RESULT_OK) {
                    act_set.setText("点击设置");
                    act_set.setTextColor(getResources().getColor(R.color.black3));
                } else {
                    details = (Details) data.getSerializableExtra("detail");
                    if (details != null) {
                        act_set.setText("已设置");
                        act_set.setTextColor(getResources().getColor(R.color.black2));
                    } else {
                        act_set.setText("点击设置");
                        act_set.setTextColor(getResources().getColor(R.color.black3));
                    }
                }
            }
        }
    }

    @Override
    public void injectPresenter() {

    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

        //得到年月日的具体时间
        String date = getDate(year, month, dayOfMonth);
        // While dateFlag is still 0, neither label changes.
        if (dateFlag == 1) {
            startDate.setText(date);
        }
        if (dateFlag == 2) {
            endDate.setText(date);
        }
    }

    //用于格式转换
    private String getDate(int year, int month, int dayOfMonth) {

        //1、转化为日历
        Calendar calendar = Calendar.getInstance();
        // month is zero-based as DatePicker reports it, so month 4 and day 7 format as yyyy-05-07
        // for the given year.
        calendar.set(year, month, dayOfMonth);
        CharSequence format = DateFormat.format("yyyy-MM-dd", calendar);
        return format.toString();
    }
}
