/*
 * Builds a coupon-issuing request from a form and submits it. initView creates a CouponBean of
 * type 1 for the logged-in user's shop, wires the views and preselects the cash voucher. onClick
 * switches between three coupon types, clearing the inputs and relabelling the form, while also()
 * mirrors typed values into preview text views. One shared date picker fills the start or end date
 * according to dateFlag, which is set when the dialog is opened. The confirm button validates the
 * form, fills only the benefit object for the selected type and nulls the others, then addCoupon
 * posts the bean and closes the screen on success.
 */
package com.evtavio.store.tools.activity;

import android.app.DatePickerDialog;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.peldevo.tour.api.user.entity.BaseRepEntity;
import com.peldevo.tour.api.user.entity.CouponBean;
import com.peldevo.tour.api.user.entity.User;
import com.peldevo.tour.api.util.NetUtil;
import com.peldevo.tour.common.BaseApplication;
import com.peldevo.tour.common.event.ActivityEvent;
import com.peldevo.tour.common.mvp.BaseMvpActivity;
import com.peldevo.tour.common.util.StringUtil;
import com.peldevo.tour.common.util.ToastUtil;
import com.evtavio.store.tools.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/activity/CreateCouponActivity")
public class CreateCouponActivity extends BaseMvpActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
    /**
     * Request object built up across the screen's lifetime; its type and benefit objects are
     * changed by onClick and filled only when confirm is pressed.
     */
    private CouponBean couponBean;
    private TextView startDate, endDate, tvShopName;

    private ImageView imSelect1, imSelect2, imSelect3, imgOfk;
    private DatePickerDialog dialog;
    /**
     * select1 to select3 mark the chosen coupon type. Because onClick clears all three before
     * setting one, at most one is true at a time. imgFlag records whether the agreement row is
     * ticked.
     */
    private boolean select1 = false, select2 = false, select3 = false, imgFlag = false;

    /**
     * Inputs whose text is read on confirm. etDiscountMoney holds an amount, a discount or a goods
     * name depending on the selected type.
     */
    private EditText etDiscountMoney, etThreshold, etNum, receiveValid, edRange, title;

    /**
     * Preview labels kept in step with the inputs by the watchers in also(), plus unit and caption
     * labels relabelled by onClick.
     */
    private TextView tvDiscountMoney, tvMoney, tvValid, tvRange, tvType, typeContent, tvDiscount, tv, txt2;

    private RelativeLayout relativeLayout;

    /**
     * Tells onDateSet which field to fill: 1 for start, 2 for end. At 0 nothing is filled.
     */
    private int dateFlag = 0;

    @Override
    public int onBindLayout() {
        return R.layout.activity_create_coupon;
    }

    @Override
    public void injectPresenter() {

    }

    @Override
    public void initView() {
        setTitleLeftIconVisibility(true);
        setTitleText("优惠券派发");
        setRightBt("案例&教程", v -> ARouter.getInstance().build("/activity/CasesTutorialsActivity").navigation());
        couponBean = new CouponBean();
        couponBean.setType(1);
        // Type 1 matches the cash voucher preselected at the end of this method, so the bean and
        // the UI agree before any type is tapped.
        couponBean.setShopId(BaseApplication.getLoginUser().getShopId());
        title = findViewById(R.id.edit_title);
        Switch switchIsPayCoupon = findViewById(R.id.switch_is_pay_coupon);
        imSelect1 = findViewById(R.id.im_select1);
        imSelect2 = findViewById(R.id.im_select2);
        imSelect3 = findViewById(R.id.im_select3);

        imgOfk = findViewById(R.id.img_ok);
        tvShopName = findViewById(R.id.tv_shop_name);

        txt2 = findViewById(R.id.tv_txt2);
        User user = BaseApplication.getLoginUser();
        if (user != null) {
            tvShopName.setText(user.getShopName());
        }

        tvRange = findViewById(R.id.tv_range);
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
        tvDiscount = findViewById(R.id.tv_discount);
        Switch switchNewCustomer = findViewById(R.id.sw_new_customer);
        relativeLayout = findViewById(R.id.relative1);


        tv = findViewById(R.id.tv);
        //开始时间
        startDate = findViewById(R.id.tv_start_date);
        //结束时间
        endDate = findViewById(R.id.tv_end_date);

        Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        calendar.setTime(date);

        // Opens on today's date. The same instance serves both date fields, and this activity
        // receives every pick through onDateSet.
        dialog = new DatePickerDialog(CreateCouponActivity.this,
                R.style.MyDatePickerDialogTheme, this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        //开始时间
        startDate.setOnClickListener(v -> {
            // The flag is set right after show(), but onDateSet only fires on a later user pick,
            // so it always sees the value for the field that was tapped.
            dialog.show();
            dateFlag = 1;
        });
        //结束时间
        endDate.setOnClickListener(v -> {
            dialog.show();
            dateFlag = 2;
        });

        // Checks run in a fixed order (title, start, end, type, agreement) and each failure shows
        // one toast and stops. Dates are only checked for being non-empty, not for their order.
        findViewById(R.id.but_ok).setOnClickListener(v -> {
            String titleStr = title.getText().toString();
            String discountMoney = etDiscountMoney.getText().toString();//优惠金额
            String threshold = etThreshold.getText().toString();//使用门槛
            String validDate = receiveValid.getText().toString();// 有效期
            String range = edRange.getText().toString();//适用范围
            String num = etNum.getText().toString();//每月领取次数
            String begTime = startDate.getText().toString();//开始时间
            String endTime = endDate.getText().toString();//结束时间
            if (TextUtils.isEmpty(titleStr)) {
                ToastUtil.show("活动标题不能为空！");
                return;
            }
            if (TextUtils.isEmpty(begTime)) {
                ToastUtil.show("开始时间不能为空！");
                return;
            }
            if (TextUtils.isEmpty(endTime)) {
                ToastUtil.show("结束时间不能为空！");
                return;
            }
            if (!select1 && !select2 && !select3) {
                ToastUtil.show("请填写奖品类型");
                return;
            }

            if (!imgFlag) {
                ToastUtil.show("请同意协议");
                return;
            }

            if (select1) {
                // A lone "." in either amount is refused before the amounts are compared.
                try {
                    Double.parseDouble(StringUtil.isEmpty(discountMoney, "0"));
                    Double.parseDouble(StringUtil.isEmpty(threshold, "0"));
                } catch (NumberFormatException e) {
                    ToastUtil.show("金额有误，请重新设置");
                    return;
                }
                // Rejects a discount equal to the threshold as well as a larger one. For example,
                // 10 off with a threshold of 10 is refused. An empty field counts as 0, as it is
                // sent below.
                if (!(Double.parseDouble(StringUtil.isEmpty(discountMoney, "0")) < Double.parseDouble(StringUtil.isEmpty(threshold, "0")))) {
                    ToastUtil.show("优惠金额不能大于使用门槛，请重新设置");
                    return;
                }
                // Not null here: the cash object is created at startup and recreated by onClick
                // whenever the cash type is chosen again after a submit nulled it.
                CouponBean.MchMemberBenefitCashDto mchMemberBenefitCash = couponBean.getMchMemberBenefitCash();
                mchMemberBenefitCash.setExpireDayNum(TextUtils.isEmpty(validDate) ? 0 : Integer.parseInt(validDate));
                // The same count field feeds both the reward number and the per-month number.
                mchMemberBenefitCash.setRewardNumber(Integer.valueOf(StringUtil.isEmpty(num, "0")));
                mchMemberBenefitCash.setReduceMoney(StringUtil.isEmpty(discountMoney, "0"));
                mchMemberBenefitCash.setThresholdMoney(StringUtil.isEmpty(threshold, "0"));
                mchMemberBenefitCash.setNumPermonth(Integer.valueOf(StringUtil.isEmpty(num, "0")));
                mchMemberBenefitCash.setRemark(range);
            } else {
                // Types not selected are sent as null, so a benefit object left over from an
                // earlier type choice is never submitted.
                couponBean.setMchMemberBenefitCash(null);
            }
            if (!select2) {
                couponBean.setMchMemberBenefitDiscount(null);
            } else {
                CouponBean.MchMemberBenefitDiscountDto mchMemberBenefitDiscount = couponBean.getMchMemberBenefitDiscount();
                if (mchMemberBenefitDiscount != null) {
                    // For the discount type the shared amount field carries the discount value,
                    // and it is not range-checked here.
                    mchMemberBenefitDiscount.setDiscount(discountMoney);
                    mchMemberBenefitDiscount.setExpireDayNum(TextUtils.isEmpty(validDate) ? 0 : Integer.parseInt(validDate));
                    mchMemberBenefitDiscount.setRewardNumber(Integer.valueOf(StringUtil.isEmpty(num, "0")));
                    mchMemberBenefitDiscount.setThresholdMoney(StringUtil.isEmpty(threshold, "0"));
                    mchMemberBenefitDiscount.setNumPermonth(Integer.valueOf(StringUtil.isEmpty(num, "0")));
                    mchMemberBenefitDiscount.setRemark(range);
                }

            }
            if (!select3) {
                couponBean.setMchMemberBenefitGoods(null);
            } else {
                CouponBean.MchMemberBenefitGoodsDto mchMemberBenefitGoods = couponBean.getMchMemberBenefitGoods();
                if (mchMemberBenefitGoods != null) {
                    // For the exchange type the shared amount field holds the goods name, since
                    // onClick switched it to text input.
                    mchMemberBenefitGoods.setGoodsName(discountMoney);
                    mchMemberBenefitGoods.setRewardNumber(Integer.valueOf(StringUtil.isEmpty(num, "0")));
                    mchMemberBenefitGoods.setExpirationDateNum(!TextUtils.isEmpty(validDate) ? Integer.parseInt(validDate) : 0);
                    mchMemberBenefitGoods.setRemark(range);
                }
            }
            couponBean.setBegTime(begTime);
            couponBean.setEndTime(endTime);
            // The title is read again from the field rather than reusing titleStr; both hold the
            // same text here.
            couponBean.setActivityTitle(title.getText().toString());
            // The switches map to 1 when checked and 0 otherwise.
            couponBean.setIsPayCoupon(switchIsPayCoupon.isChecked() ? 1 : 0);
            couponBean.setIsNewCustomer(switchNewCustomer.isChecked() ? 1 : 0);
            addCoupon();
        });

        findViewById(R.id.select1).setOnClickListener(this);
        findViewById(R.id.select2).setOnClickListener(this);
        findViewById(R.id.select3).setOnClickListener(this);

        // Toggles agreement consent and swaps the tick icon; confirm is refused while imgFlag is
        // false.
        findViewById(R.id.linear_is_ok).setOnClickListener(v -> {
            imgFlag = !imgFlag;
            imgOfk.setBackgroundResource(imgFlag ? R.mipmap.cg : R.drawable.shape_but27);
        });
        //代金券默认为优惠券类型
        select1 = true;
        // Mirrors what onClick does for the cash type, without clearing fields or relabelling, so
        // the layout's defaults must already show the cash labels.
        imSelect1.setBackgroundResource(select1 ? R.mipmap.cg : R.drawable.shape_but27);
        couponBean.setMchMemberBenefitCash(new CouponBean.MchMemberBenefitCashDto());
        also();
    }

    /**
     * Attaches watchers that copy each input into its preview label as the user types. The watcher
     * on etNum does nothing.
     */
    private void also() {
        etDiscountMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the raw text, so clearing the field in onClick also blanks the preview.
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
                // Wraps the threshold in fixed text, so an empty field still shows the surrounding
                // words.
                tvMoney.setText("满" + s.toString() + "可用");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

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
                // Wraps the day count in fixed text, so the label stays even when the field is
                // empty.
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

    }

    @Override
    public void initData() {

    }

    //添加优惠券
    private void addCoupon() {
        // The observer calls its own onComplete from onNext and onError, so the loading dialog is
        // hidden and the base disposable() helper runs on every outcome.
        NetUtil.addCoupon(couponBean, new Observer<BaseRepEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Keeps the subscription in the inherited field, which the base disposable() call
                // in onComplete works with.
                disposable = d;
                loadingDialog.display();
            }

            @Override
            public void onNext(BaseRepEntity baseRepEntity) {
                onComplete();
                // Success needs both status 1 and the message "success"; anything else shows the
                // server message and leaves the form open for another try.
                if (baseRepEntity.getStatus() == 1 && "success".equals(baseRepEntity.getMsg())) {
                    // Notifies listeners with code 200 before this screen closes.
                    EventBus.getDefault().post(new ActivityEvent<>(200));
                    finish();
                } else {
                    ToastUtil.show(baseRepEntity.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                onComplete();
                ToastUtil.show(e);
            }

            @Override
            public void onComplete() {
                disposable();
                loadingDialog.conceal();
            }
        });
    }

    /**
     * Clears all three type flags and resets their icons to unselected; onClick relies on this so
     * that exactly one type ends up chosen.
     */
    private void selectDef() {
        select1 = false;
        select2 = false;
        select3 = false;
        imSelect1.setBackgroundResource(R.drawable.shape_but27);
        imSelect2.setBackgroundResource(R.drawable.shape_but27);
        imSelect3.setBackgroundResource(R.drawable.shape_but27);
    }

    /**
     * Any type tap first clears the selection and every input, so values typed for one type never
     * carry over, and the cleared text also resets the previews through the watchers.
     */
    @Override
    public void onClick(View v) {
        selectDef();
        etDiscountMoney.setText("");
        etThreshold.setText("");
        receiveValid.setText("");
        edRange.setText("");
        etNum.setText("");
        if (v.getId() == R.id.select1) {
            couponBean.setType(1);
            tvType.setText("代金券");
            typeContent.setText("优惠金额");
            tv.setVisibility(View.VISIBLE);
            tv.setText("元");
            tvDiscount.setText("元");
            tvDiscount.setVisibility(View.VISIBLE);
            txt2.setText("发放数量");
            etDiscountMoney.setHint("请输入");
            // Cash and discount accept decimal numbers, while the exchange type switches the same
            // field to free text for a goods name.
            etDiscountMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            relativeLayout.setVisibility(View.VISIBLE);
            select1 = true;
            imSelect1.setBackgroundResource(select1 ? R.mipmap.cg : R.drawable.shape_but27);
            // Recreates the benefit object only when it is missing, which happens after a submit
            // nulled it. An existing one is reused and its old values are overwritten on the next
            // confirm.
            if (select1 && couponBean.getMchMemberBenefitCash() == null) {
                couponBean.setMchMemberBenefitCash(new CouponBean.MchMemberBenefitCashDto());
            }

        } else if (v.getId() == R.id.select2) {
            couponBean.setType(2);
            tvType.setText("折扣券");
            typeContent.setText("折扣");
            tv.setText("折");
            txt2.setText("发放数量");
            etDiscountMoney.setHint("请输入");
            tvDiscount.setText("折");
            tvDiscount.setVisibility(View.VISIBLE);
            tv.setVisibility(View.VISIBLE);
            relativeLayout.setVisibility(View.VISIBLE);
            etDiscountMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            select2 = true;
            imSelect2.setBackgroundResource(select2 ? R.mipmap.cg : R.drawable.shape_but27);
            if (select2 && couponBean.getMchMemberBenefitDiscount() == null) {
                couponBean.setMchMemberBenefitDiscount(new CouponBean.MchMemberBenefitDiscountDto());
            }
        } else if (v.getId() == R.id.select3) {
            couponBean.setType(3);
            tvType.setText("兑换券");
            txt2.setText("发放数量");
            tvDiscount.setVisibility(View.GONE);
            typeContent.setText("兑换商品");
            etDiscountMoney.setHint("请输入商品名称");
            etDiscountMoney.setInputType(InputType.TYPE_CLASS_TEXT);
            tv.setVisibility(View.GONE);
            // Hides the group that the cash and discount branches make visible, so switching back
            // restores it.
            relativeLayout.setVisibility(View.GONE);
            select3 = true;
            imSelect3.setBackgroundResource(select3 ? R.mipmap.cg : R.drawable.shape_but27);
            if (select3 && couponBean.getMchMemberBenefitGoods() == null) {
                couponBean.setMchMemberBenefitGoods(new CouponBean.MchMemberBenefitGoodsDto());
            }
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Formats the pick once and writes it to whichever field dateFlag names, leaving the other
        // field as it was.
        String month1 = getDate(year, month, dayOfMonth);
        if (dateFlag == 1) {
            startDate.setText(month1);
        }
        if (dateFlag == 2) {
            endDate.setText(month1);
        }
    }

    /**
     * Month is the zero-based value from the picker, which Calendar.set also expects. For example,
     * month 0 and day 5 give the text ending "-01-05", zero-padded by the yyyy-MM-dd pattern.
     */
    private String getDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        return (android.text.format.DateFormat.format("yyyy-MM-dd", calendar)).toString();
    }

}
