/*
 * Shows a shop's member levels as a read-only list and lets the user add or edit a level in
 * VipPowerSystemActivity. initView binds the views and sets up the title bar. initData starts the
 * fetch for the logged-in user's shop and attaches VipPowerAdapter to the data list, which the
 * fetch then clears and refills. The add button and a row's but_up both open the editor with
 * request code 200, and a RESULT_OK reply for that code fetches the list again. A title-bar icon
 * switches between two images by flipping flag.
 */
package com.evtavio.openstore.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevo.tour.api.user.entity.RepObjBean;
import com.peldevo.tour.common.mvp.BaseMvpActivity;
import com.evtavio.openstore.R;
import com.evtavio.openstore.StoreApplication;
import com.evtavio.openstore.utils.LayoutManagerUtil;
import com.evtavio.openstore.utils.NetUtil;
import com.evtavio.openstore.utils.Util;
import com.evtavio.openstore.widget.LoadingDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class VipGradeActivity extends BaseMvpActivity {

    private static final String TAG = VipGradeActivity.class.getSimpleName();
    /**
     * Flipped by the right title icon; it only picks which of the two icons is drawn.
     */
    private boolean flag = false;

    @BindView(R.id.rl_vip_power)
    RecyclerView vipPower;

    private VipPowerAdapter adapter;
    /**
     * The same list object is given to the adapter, so clearing and refilling it here changes what
     * the RecyclerView shows once it is notified.
     */
    private List<RepObjBean.ObjBean> data;
    private LoadingDialog dialog;

    @Override
    public int onBindLayout() {
        return R.layout.activity_vip_grade;
    }

    @Override
    public void injectPresenter() {

    }

    @Override
    public void initView() {
        setTitleText("会员权益系统");
        setTitleLeftIconVisibility(true);
        setTitleRightIconVisibility(true);
        // Must run before vipPower is used below, because bind is what fills that field.
        ButterKnife.bind(this);
        dialog=new LoadingDialog(this);
        setRightImg(R.drawable.close_vip);
        setRightImgListener(view -> {
                flag = !flag;
                setRightImg(flag?R.drawable.open_vip:R.drawable.close_vip);
        });
        LayoutManagerUtil.recylerVisible(vipPower);

        showView = findViewById(R.id.rl_vip_power);
        errView = findViewById(R.id.view_em_err);
        layerIcon = findViewById(R.id.layer_icon);
        emptyTip = findViewById(R.id.tv_empty_tip);
    }

    @Override
    public void initData() {
        getAddedMemberBenefitSettings();
        data = new ArrayList<>();
        adapter = new VipPowerAdapter(R.layout.item_vip_power, data);
        vipPower.setAdapter(adapter);
        // The only child view registered in convert is but_up, so this fires for that button. It
        // opens the editor in mode 2 with the row's level, using the bean's class name as the
        // extra key.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            Intent intent=new Intent(VipGradeActivity.this,VipPowerSystemActivity.class);
            intent.putExtra("title","修改等级内容");
            intent.putExtra(RepObjBean.ObjBean.class.getName(),data.get(position));
            intent.putExtra("type",2);
            startActivityForResult(intent,200);
        });


    }

    /**
     * Binds each level bean into one row where nothing is editable. It sets the text fields, the
     * two condition boxes, one of four disabled kind buttons and, when a coupon kind is set, that
     * kind's values.
     */
    private  class VipPowerAdapter extends BaseQuickAdapter<RepObjBean.ObjBean, BaseViewHolder> {

        public VipPowerAdapter(int layoutResId, List<RepObjBean.ObjBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RepObjBean.ObjBean obj) {

            TextView tvGrid = helper.itemView.findViewById(R.id.tv_grid);
            EditText etVipNum = helper.itemView.findViewById(R.id.et_vip_num);
            EditText etValid = helper.itemView.findViewById(R.id.et_valid);

            tvGrid.setText(obj.getLevelName());
            // setText makes each value field non-focusable, so the row is for viewing only.
            setText(etVipNum, obj.getConditionInviteMember() + "");
            setText(etValid, obj.getExpirationDateNum() + "");

            TextView tvContent = helper.itemView.findViewById(R.id.tv_type_content);
            TextView tv = helper.itemView.findViewById(R.id.tv);

            EditText etEditText = helper.itemView.findViewById(R.id.et_edit_text);
            RelativeLayout relative = helper.itemView.findViewById(R.id.relative);
            LinearLayout linear = helper.itemView.findViewById(R.id.linear);
            EditText etReceiveValid = helper.itemView.findViewById(R.id.et_receive_valid);
            EditText etRange = helper.itemView.findViewById(R.id.et_range);

            EditText etThreshold = helper.itemView.findViewById(R.id.et_threshold);
            EditText etNum = helper.itemView.findViewById(R.id.et_num);

            CheckBox cbSelect = helper.itemView.findViewById(R.id.cb_select);
            CheckBox cbSelect1 = helper.itemView.findViewById(R.id.cb_select1);

            // Each box shows whether its condition is set, also on a recycled row.
            cbSelect.setClickable(false);
            cbSelect.setChecked(obj.getConditionConsumeMoney() > 0);

            cbSelect1.setClickable(false);
            cbSelect1.setChecked(obj.getConditionInviteMember() > 0);

            EditText etConsumeMoney = helper.itemView.findViewById(R.id.et_consume_money);
            setText(etConsumeMoney, obj.getConditionConsumeMoney() + "");

            RadioButton cbBox1 = helper.itemView.findViewById(R.id.checkbox_1);
            RadioButton cbBox2 = helper.itemView.findViewById(R.id.checkbox_2);
            RadioButton cbBox3 = helper.itemView.findViewById(R.id.checkbox_3);
            RadioButton cbBox4 = helper.itemView.findViewById(R.id.checkbox_4);
            // All four kind buttons are disabled here; only the branch below checks one of them.
            setCheckBox(cbBox1);
            setCheckBox(cbBox2);
            setCheckBox(cbBox3);
            setCheckBox(cbBox4);

            SwitchCompat swSelect = helper.itemView.findViewById(R.id.switch_select);
            swSelect.setVisibility(View.VISIBLE);

            TextView tvClose = helper.itemView.findViewById(R.id.tv_close);
            tvClose.setVisibility(View.VISIBLE);

            Button butUp = helper.itemView.findViewById(R.id.but_up);
            butUp.setVisibility(View.VISIBLE);
            // Makes but_up the child view whose clicks reach the listener set in initData.
            helper.addOnClickListener(R.id.but_up);

            // A recycled row shows the coupon block again; each kind sets its own labels.
            linear.setVisibility(View.VISIBLE);
            /**
             * 无优惠券类型信息
             */
            if (obj.getGoodsSetting() == null && obj.getCashSetting() == null && obj.getDiscountSetting() == null) {
                // With no kind set, the coupon block is hidden and the first button marks that
                // state.
                linear.setVisibility(View.GONE);
                cbBox1.setChecked(true);
            } else if (obj.getCashSetting() != null) {
                // Cash is tested before discount, and discount before goods. A level with both
                // cash and goods settings takes this cash branch.
                relative.setVisibility(View.GONE);
                tvContent.setText("");
                etEditText.setHint("请输入");
                tv.setVisibility(View.GONE);
                cbBox2.setChecked(true);

                RepObjBean.ObjBean.CashSettingBean cashSetting=obj.getCashSetting();
                // The number becomes text by string concatenation before the default "0" is
                // applied.
                etReceiveValid.setText(Util.isEmpty(cashSetting.getExpireDayNum() + "", "0"));
                etRange.setText(Util.isEmpty(cashSetting.getRemark(),""));
                etNum.setText(Util.isEmpty(cashSetting.getNumPermonth() + "", "0"));
                etThreshold.setText(Util.isEmpty(cashSetting.getThresholdMoney(),"0"));
                etEditText.setText(Util.isEmpty(cashSetting.getReduceMoney(),"0"));
            } else if (obj.getDiscountSetting() != null) {
                relative.setVisibility(View.GONE);
                // Only the discount kind shows the tv suffix; the cash and goods kinds hide it.
                tvContent.setText("折扣");
                etEditText.setHint("请输入");
                tv.setVisibility(View.VISIBLE);
                tv.setText("折");
                cbBox3.setChecked(true);

                RepObjBean.ObjBean.DiscountSettingBean discountSetting=obj.getDiscountSetting();
                etReceiveValid.setText(Util.isEmpty(discountSetting.getExpireDayNum() + "", "0"));
                etRange.setText(Util.isEmpty(discountSetting.getRemark(),""));
                etNum.setText(Util.isEmpty(discountSetting.getNumPermonth() + "", "0"));
                etEditText.setText(Util.isEmpty(discountSetting.getDiscount(),"0"));
            } else if (obj.getGoodsSetting() != null) {
                relative.setVisibility(View.GONE);
                tvContent.setText("兑换商品");
                etEditText.setHint("请输入商品名");
                tv.setVisibility(View.GONE);
                cbBox4.setChecked(true);

                RepObjBean.ObjBean.GoodsSettingBean goodsSetting=obj.getGoodsSetting();
                // For goods, getExpirationDateNum and getNumEachOne fill the fields that the other
                // kinds fill with the expire-day and per-month counts.
                etReceiveValid.setText(Util.isEmpty(goodsSetting.getExpirationDateNum() + "", "0"));
                etRange.setText(Util.isEmpty(goodsSetting.getRemark(),""));
                etNum.setText(Util.isEmpty(goodsSetting.getNumEachOne() + "", "0"));
                etEditText.setText(Util.isEmpty(goodsSetting.getGoodsName(),""));
            }

        }
    }

    /**
     * Fetches the level list for the logged-in user's shop. It shows the loading dialog while the
     * request runs and refills data on a successful reply.
     */
    private void getAddedMemberBenefitSettings(){
        NetUtil.getAddedMemberBenefitSettings(StoreApplication.getLoginUser().getShopId(), new Observer<RepObjBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept in the inherited field so that onComplete can release it.
                disposable=d;
                dialog.display();
            }

            @Override
            public void onNext(RepObjBean repObjBean) {
                // Calls onComplete first, so the dialog is hidden and the subscription released
                // before the reply is read.
                onComplete();
                // Only status 1 together with msg "success" touches the list; any other reply
                // leaves the previous rows on screen.
                if (repObjBean.getStatus()==1&&"success".equals(repObjBean.getMsg())){
                    List<RepObjBean.ObjBean> objBeans=repObjBean.getObj();
                    data.clear();
                    if (objBeans!=null&&objBeans.size()>0){
                        data.addAll(objBeans);
                    }
                    adapter.notifyDataSetChanged();
                    // A null or empty level list clears the rows and then calls errPage(1), while
                    // a failed request calls errPage(0).
                    if (data.size()<=0){
                        errPage(1);
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                onComplete();
                errPage(0);
            }

            @Override
            public void onComplete() {
                disposable();
                dialog.conceal();
            }
        });
    }

    @OnClick({R.id.sl_add})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.sl_add) {//添加一个等级
            // At most five levels. With three saved, the editor opens for grade 4 in mode 1; with
            // five saved, the tap does nothing.
            if (data.size() < 5) {
                Intent intent=new Intent(this,VipPowerSystemActivity.class);
                intent.putExtra("title","添加等级");
                intent.putExtra("grade",data.size() + 1);
                intent.putExtra("type",1);
                startActivityForResult(intent,200);
            }
        }
    }

    private void setCheckBox(RadioButton checkBox) {
        // Each button gets its own drawable bounded to 40 by 40 pixels, because
        // setCompoundDrawables draws with the bounds set here.
        Drawable drawable = getResources().getDrawable(R.drawable.checkbox_style);
        drawable.setBounds(0, 0, 40, 40);
        checkBox.setCompoundDrawables(drawable, null, null, null);
        // Disabled so the button only displays its state.
        checkBox.setEnabled(false);
    }

    private void setText(EditText editText, String text) {
        // Non-focusable, so the field cannot be typed into.
        editText.setFocusable(false);
        editText.setText(text);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK. Add and edit both use request 200, so a saved change from either one
        // reloads the list from the server.
        if (requestCode == 200 && -1 == resultCode){
            getAddedMemberBenefitSettings();
        }
    }
}
