/*
 * Lets a store user set up one member level: its qualifying conditions (a consumption amount and a
 * count of invited members, each editable only while its check box is ticked), a validity period,
 * and at most one benefit of cash, discount or goods kind. The intent extra "type" picks the mode:
 * 1 starts a new level from the "grade" extra and saves it, 2 shows a stored level from a
 * serialized RepObjBean.ObjBean, and other values leave the form blank. The radio group listener
 * swaps the shared benefit editors between three beans kept in fields. addMemberBenefit copies the
 * editor text into the checked bean, attaches it to the VipEntity and posts it through NetUtil,
 * closing the screen with RESULT_OK on a success reply.
 */
package com.evtavio.openstore.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldevo.tour.api.http.ResponseThrowable;
import com.peldevo.tour.api.user.entity.BaseRepEntity;
import com.peldevo.tour.api.user.entity.RepObjBean;
import com.peldevo.tour.api.user.entity.VipEntity;
import com.peldevo.tour.common.mvp.BaseMvpActivity;
import com.evtavio.openstore.R;
import com.evtavio.openstore.StoreApplication;
import com.evtavio.openstore.utils.NetUtil;
import com.evtavio.openstore.utils.ToastUtil;
import com.evtavio.openstore.utils.Util;
import com.evtavio.openstore.widget.LoadingDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class VipPowerSystemActivity extends BaseMvpActivity {
    @BindView(R.id.tv_grid)
    TextView grid;
    @BindView(R.id.checkbox_1)
    RadioButton checkBox1;
    @BindView(R.id.checkbox_2)
    RadioButton checkBox2;
    @BindView(R.id.checkbox_3)
    RadioButton checkBox3;
    @BindView(R.id.checkbox_4)
    RadioButton checkBox4;
    @BindView(R.id.cb_select)
    CheckBox select;
    @BindView(R.id.et_consume_money)
    EditText consumeMoney;
    @BindView(R.id.cb_select1)
    CheckBox select1;
    @BindView(R.id.et_vip_num)
    EditText vipNum;
    @BindView(R.id.et_valid)
    EditText valid;
    @BindView(R.id.tv_type_content)
    TextView typeContent;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.et_edit_text)
    EditText editText;
    @BindView(R.id.relative)
    RelativeLayout relativeLayout;
    @BindView(R.id.linear)
    LinearLayout linearLayout;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.et_receive_valid)
    EditText receiveValid;
    @BindView(R.id.et_range)
    EditText range;
    @BindView(R.id.et_threshold)
    EditText threshold;
    @BindView(R.id.et_num)
    EditText numEd;

    /**
     * Request body built on save. initData creates it, and the radio listener reads its shop id
     * into whichever benefit bean it fills, so it must exist before the user switches benefit
     * kind.
     */
    private VipEntity entity;
    private LoadingDialog dialog;
    /**
     * Screen mode from the intent, 0 when the extra is absent; only 1 makes the save button do
     * anything.
     */
    private int type;
    /**
     * Level number in mode 1, used both as the index grade - 1 into grades and as the level number
     * sent on save; for example 3 shows grades[2] and sends 3.
     */
    private int grade;
    /**
     * Stored level shown in mode 2; stays null in the other modes.
     */
    private RepObjBean.ObjBean objBean;


    @Override
    public int onBindLayout() {
        return R.layout.activity_vip_power;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        setTitleText(intent.getStringExtra("title"));
        setTitleLeftIconVisibility(true);
        setTitleRightIconVisibility(true);
        ButterKnife.bind(this);

        dialog = new LoadingDialog(this);

        type = intent.getIntExtra("type", 0);

        // These four fields are declared in BaseMvpActivity, not in this class, and are filled
        // here from the layout.
        showView = findViewById(R.id.sl_show_view);
        errView = findViewById(R.id.view_em_err);
        layerIcon = findViewById(R.id.layer_icon);
        emptyTip = findViewById(R.id.tv_empty_tip);

        // Gives each of the four radio buttons the checkbox_style drawable on its left side.
        setCheckBox(checkBox1);
        setCheckBox(checkBox2);
        setCheckBox(checkBox3);
        setCheckBox(checkBox4);
        // Both preset branches check a radio button before the group listener is registered
        // further down, so that first selection does not run the listener; the editors keep what
        // the layout or setValue put in them.
        if (type == 1) {
            // The default of 1 shows grades[0]; a grade outside 1 to 5 falls outside the
            // five-entry array and throws ArrayIndexOutOfBoundsException.
            grade = intent.getIntExtra("grade", 1);
            grid.setText(grades[grade - 1]);
            checkBox2.setChecked(true);
        } else if (type == 2) {
            objBean = (RepObjBean.ObjBean) intent.getSerializableExtra(RepObjBean.ObjBean.class.getName());
            setValue();
        }

        // Each condition field is focusable only while its check box is ticked, and ticking moves
        // focus there for typing. setValue ticks these boxes before the listeners exist, so in
        // mode 2 that tick does not change focusability.
        select.setOnCheckedChangeListener(((buttonView, isChecked) -> {
            consumeMoney.setFocusableInTouchMode(isChecked);
            consumeMoney.setFocusable(isChecked);
            if (isChecked) {
                consumeMoney.requestFocus();
            }
        }));
        select1.setOnCheckedChangeListener(((buttonView, isChecked) -> {
            vipNum.setFocusableInTouchMode(isChecked);
            vipNum.setFocusable(isChecked);
            if (isChecked) {
                vipNum.requestFocus();
            }
        }));
        // The three benefit kinds share receiveValid, range, numEd and editText. On each switch
        // the chosen bean is created if needed, given the entity's shop id, and its stored values
        // are written into the shared fields, replacing what was shown. Text typed for the
        // previous kind is not copied into its bean here; only addMemberBenefit copies editor text
        // into a bean. Choosing checkbox_1 hides the benefit block and leaves every bean as it
        // was.
        radioGroup.setOnCheckedChangeListener((((group, checkedId) -> {
            linearLayout.setVisibility(checkedId == R.id.checkbox_1 ? View.GONE : View.VISIBLE);
            switch (checkedId) {
                case R.id.checkbox_2:
                    if (benefitCashBean == null) {
                        benefitCashBean = new VipEntity.BenefitCashBean();
                    }
                    benefitCashBean.shopId = entity.getShopId();
                    // relativeLayout is shown only for cash, the only kind whose save reads the
                    // threshold field.
                    relativeLayout.setVisibility(View.VISIBLE);

                    typeContent.setText("优惠金额");
                    editText.setHint("请输入");
                    tv.setVisibility(View.VISIBLE);
                    tv.setText("元");
                    receiveValid.setText(Util.isEmpty(benefitCashBean.expireDayNum + "", "0"));
                    range.setText(Util.isEmpty(benefitCashBean.remark, ""));
                    numEd.setText(Util.isEmpty(benefitCashBean.numPermonth + "", "0"));
                    threshold.setText(Util.isEmpty(benefitCashBean.thresholdMoney, "0"));
                    editText.setText(Util.isEmpty(benefitCashBean.reduceMoney, "0"));
                    break;
                case R.id.checkbox_3:
                    if (discountBean == null) {
                        discountBean = new VipEntity.BenefitDiscountBean();
                    }
                    discountBean.shopId = entity.getShopId();
                    relativeLayout.setVisibility(View.GONE);
                    typeContent.setText("折扣");
                    editText.setHint("请输入");
                    tv.setVisibility(View.VISIBLE);
                    tv.setText("折");
                    receiveValid.setText(Util.isEmpty(discountBean.expireDayNum + "", "0"));
                    range.setText(Util.isEmpty(discountBean.remark, ""));
                    numEd.setText(Util.isEmpty(discountBean.numPermonth + "", "0"));
                    editText.setText(Util.isEmpty(discountBean.discount, "0"));
                    break;
                case R.id.checkbox_4:
                    if (benefitGoodsBean == null) {
                        benefitGoodsBean = new VipEntity.BenefitGoodsBean();
                    }
                    benefitGoodsBean.shopId = entity.getShopId();
                    relativeLayout.setVisibility(View.GONE);
                    typeContent.setText("兑换商品");
                    editText.setHint("请输入商品名");
                    // Goods have no unit label, and editText holds a goods name rather than a
                    // number.
                    tv.setVisibility(View.GONE);
                    receiveValid.setText(Util.isEmpty(benefitGoodsBean.expirationDateNum + "", "0"));
                    range.setText(Util.isEmpty(benefitGoodsBean.remark, ""));
                    numEd.setText(Util.isEmpty(benefitGoodsBean.numEachOne + "", "0"));
                    editText.setText(Util.isEmpty(benefitGoodsBean.goodsName, ""));
                    break;
            }
        })));
    }

    @Override
    public void initData() {
        // Only the cash bean is made up front. The discount and goods beans appear on the first
        // selection of their radio button, so addMemberBenefit skips those kinds while their bean
        // is still null.
        entity = new VipEntity();
        benefitCashBean = new VipEntity.BenefitCashBean();
    }

    @Override
    public void injectPresenter() {

    }

    /**
     * Save button handler; in any mode other than 1 the click does nothing.
     */
    @OnClick({R.id.but_save})
    public void onClick(View view) {
        if (type == 1) {
            addMemberBenefit();
        }
    }

    /**
     * Reads every editor, fills the entity and posts it. Blank numeric fields become 0; for
     * example, a blank consume field with "5" invited sends 0 and 5. Text that is not a whole
     * number, such as "1.5", makes Integer.valueOf throw NumberFormatException before any request
     * goes out.
     */
    private void addMemberBenefit() {
        String cm = consumeMoney.getText().toString();
        String vm = vipNum.getText().toString();
        String valid1 = valid.getText().toString();
        entity.setLevelName(grid.getText().toString());
        entity.setLevelNum(grade);
        String re_valid = receiveValid.getText().toString();
        String range_str = range.getText().toString();
        String num_str = numEd.getText().toString();
        String threshold_str = threshold.getText().toString();
        String edit_text_str = editText.getText().toString();
        // A save after a failed one sends only the benefit checked now.
        entity.setBenefitCash(null);
        entity.setBenefitDiscount(null);
        entity.setBenefitGoods(null);
        // Only the first checked kind that has a bean is attached; with checkBox1 checked none is,
        // so the level goes out with no benefit.
        if (checkBox2.isChecked() && benefitCashBean != null) {
            benefitCashBean.expireDayNum = TextUtils.isEmpty(re_valid) ? 0 : Integer.valueOf(re_valid);
            benefitCashBean.remark = range_str;
            benefitCashBean.numPermonth = Integer.valueOf(Util.isEmpty(num_str, "0"));
            benefitCashBean.thresholdMoney = Util.isEmpty(threshold_str, "0");
            benefitCashBean.reduceMoney = Util.isEmpty(edit_text_str, "0");
            entity.setBenefitCash(benefitCashBean);
        } else if (checkBox3.isChecked() && discountBean != null) {
            discountBean.expireDayNum = TextUtils.isEmpty(re_valid) ? 0 : Integer.valueOf(re_valid);
            discountBean.remark = range_str;
            discountBean.numPermonth = Integer.valueOf(Util.isEmpty(num_str, "0"));
            discountBean.discount = Util.isEmpty(edit_text_str, "0");
            entity.setBenefitDiscount(discountBean);
        } else if (checkBox4.isChecked() && benefitGoodsBean != null) {
            benefitGoodsBean.expirationDateNum = TextUtils.isEmpty(re_valid) ? 0 : Integer.valueOf(re_valid);
            benefitGoodsBean.remark = range_str;
            benefitGoodsBean.numEachOne = Integer.valueOf(Util.isEmpty(num_str, "0"));
            benefitGoodsBean.goodsName = Util.isEmpty(edit_text_str, "");
            entity.setBenefitGoods(benefitGoodsBean);
        }
        entity.setUser(StoreApplication.getLoginUser());
        entity.setConditionConsumeMoney(TextUtils.isEmpty(cm) ? 0 : Integer.valueOf(cm));
        entity.setConditionInviteMember(TextUtils.isEmpty(vm) ? 0 : Integer.valueOf(vm));
        entity.setExpirationDateNum(TextUtils.isEmpty(valid1) ? 0 : Integer.valueOf(valid1));
        // The observer shows the loading dialog on subscribe and keeps the Disposable in the
        // base-class field, so that onComplete can release it.
        NetUtil.addMemberBenefit(entity, new Observer<BaseRepEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                dialog.display();
                disposable = d;
            }

            @Override
            public void onNext(BaseRepEntity baseRepEntity) {
                // Calling onComplete first disposes the subscription and hides the dialog before
                // either outcome is handled.
                onComplete();
                // Both checks must hold: msg equal to "success" and status 1. Any other reply
                // keeps the screen open and shows the message.
                if ("success".equals(baseRepEntity.getMsg()) && baseRepEntity.getStatus() == 1) {
                    // RESULT_OK tells the calling screen that a level was added.
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    ToastUtil.show(baseRepEntity.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                onComplete();
                // The error is read as a ResponseThrowable and its message is shown; by then the
                // dialog is already closed.
                ResponseThrowable throwable = (ResponseThrowable) e;
                ToastUtil.show(throwable.message);
            }

            @Override
            public void onComplete() {
                disposable();
                dialog.conceal();
            }
        });
    }

    /**
     * setCompoundDrawables draws with the drawable's current bounds, so setBounds to 40 by 40
     * pixels must come first; without it the icon would have zero size.
     */
    private void setCheckBox(RadioButton button) {
        Drawable drawable = getResources().getDrawable(R.drawable.checkbox_style);
        drawable.setBounds(0, 0, 40, 40);
        button.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Fills the form from objBean in mode 2. Counts are written as plain numbers. A condition's
     * check box is ticked only when its value is above 0, so a consume condition of 0 leaves
     * select unticked while the field still shows "0".
     */
    private void setValue() {
        grid.setText(objBean.getLevelName());
        vipNum.setText(objBean.getConditionInviteMember() + "");
        valid.setText(objBean.getExpirationDateNum() + "");
        consumeMoney.setText(objBean.getConditionConsumeMoney() + "");
        if (objBean.getConditionConsumeMoney() > 0) {
            select.setChecked(true);
        }
        if (objBean.getConditionInviteMember() > 0) {
            select1.setChecked(true);
        }

        // At most one stored benefit is shown, tested in the order cash, discount, goods. With
        // none, the benefit editors are hidden.
        if (objBean.getGoodsSetting() == null && objBean.getCashSetting() == null && objBean.getDiscountSetting() == null) {
            linearLayout.setVisibility(View.GONE);
        } else if (objBean.getCashSetting() != null) {
            relativeLayout.setVisibility(View.VISIBLE);
            checkBox2.setChecked(true);
            RepObjBean.ObjBean.CashSettingBean cashSettingBean = objBean.getCashSetting();
            receiveValid.setText(Util.isEmpty(cashSettingBean.getExpireDayNum() + "", "0"));
            range.setText(Util.isEmpty(cashSettingBean.getRemark(), ""));
            numEd.setText(Util.isEmpty(cashSettingBean.getNumPermonth() + "", "0"));
            threshold.setText(Util.isEmpty(cashSettingBean.getThresholdMoney(), "0"));
            editText.setText(Util.isEmpty(cashSettingBean.getReduceMoney(), "0"));
        } else if (objBean.getDiscountSetting() != null) {
            relativeLayout.setVisibility(View.GONE);
            typeContent.setText("折扣");
            editText.setHint("请输入");
            tv.setVisibility(View.VISIBLE);
            tv.setText("折");
            checkBox3.setChecked(true);
            RepObjBean.ObjBean.DiscountSettingBean bean = objBean.getDiscountSetting();
            receiveValid.setText(Util.isEmpty(bean.getExpireDayNum() + "", "0"));
            range.setText(Util.isEmpty(bean.getRemark(), ""));
            numEd.setText(Util.isEmpty(bean.getNumPermonth() + "", "0"));
            editText.setText(Util.isEmpty(bean.getDiscount(), "0"));
        } else if (objBean.getGoodsSetting() != null) {
            relativeLayout.setVisibility(View.GONE);
            typeContent.setText("兑换商品");
            editText.setHint("请输入商品名");
            tv.setVisibility(View.GONE);
            checkBox4.setChecked(true);
            RepObjBean.ObjBean.GoodsSettingBean bean = objBean.getGoodsSetting();
            receiveValid.setText(Util.isEmpty(bean.getExpirationDateNum() + "", "0"));
            range.setText(Util.isEmpty(bean.getRemark(), ""));
            numEd.setText(Util.isEmpty(bean.getNumEachOne() + "", "0"));
            editText.setText(Util.isEmpty(bean.getGoodsName(), ""));
        }
    }

    /**
     * Indexed by grade - 1, so it covers grades 1 to 5.
     */
    String[] grades = {"初级会员", "二级会员", "三级会员", "四级会员", "五级会员"};

    /**
     * A bean, once created, is reused by the listener, so each kind keeps its saved values across
     * radio switches for the life of the screen.
     */
    VipEntity.BenefitCashBean benefitCashBean = null; //返现
    VipEntity.BenefitDiscountBean discountBean = null;//打折
    private VipEntity.BenefitGoodsBean benefitGoodsBean;//兑换商品
}
