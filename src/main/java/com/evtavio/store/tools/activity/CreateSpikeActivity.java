/*
 * Collects the settings for a flash-sale campaign on one screen and submits them as a SpikeDto
 * through NetUtil.addSpike. The shop's goods are fetched from the server on the first tap of the
 * goods field, stored in selectBaens and shown in a GoodSelectDialog, whose callback records the
 * chosen goodsId. The activity description is edited in CardDetailActivity and comes back through
 * onActivityResult under request code 100 into details. A single DatePickerDialog fills both date
 * fields, and dateFlag tells onDateSet which field to write. On a status of 1 the screen posts an
 * ActivityEvent carrying 200 on EventBus and finishes.
 */
package com.evtavio.store.tools.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.peldevo.tour.api.http.ResponseThrowable;
import com.peldevo.tour.api.user.entity.BaseRepEntity;
import com.peldevo.tour.api.user.entity.SpikeDto;
import com.peldevo.tour.api.user.entity.User;
import com.peldevo.tour.api.util.NetUtil;
import com.peldevo.tour.common.BaseApplication;
import com.peldevo.tour.common.event.ActivityEvent;
import com.peldevo.tour.common.mvp.BaseMvpActivity;
import com.peldevo.tour.common.util.ToastUtil;
import com.evtavio.store.tools.R;
import com.evtavio.store.tools.baen.Details;
import com.evtavio.store.tools.baen.GoodTypeBean;
import com.evtavio.store.tools.dialog.GoodSelectDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/spike/CreateSpikeActivity")
public class CreateSpikeActivity extends BaseMvpActivity implements DatePickerDialog.OnDateSetListener {
    private EditText editTitle;
    /**
     * act_set is kept as a field because onActivityResult rewrites its label and colour after the
     * description editor returns.
     */
    private TextView startDate,endDate, act_set,tv_selgood;
    /**
     * A single picker instance is shared by both date fields, so it reopens on whichever day was
     * picked last.
     */
    private DatePickerDialog dialog;

    /**
     * Filled only by getShopType and never cleared, so the goods request runs once per screen; the
     * select dialog is built around this same list.
     */
    private List<GoodTypeBean> selectBaens = new ArrayList<>();
    private String storeclassId;
    private User user;
    private String goodsId;
    /**
     * Holds the description returned by CardDetailActivity; the submit check refuses while it or
     * its data is null.
     */
    private Details details;
    /**
     * Created once in initView and refilled by every accepted submit before addSpike sends it.
     */
    private SpikeDto dto;
    /**
     * 0 means no date field was tapped yet, 1 targets startDate and 2 targets endDate; onDateSet
     * writes nothing when it is 0.
     */
    private int dateFlag = 0;
    private String etPhone;
    private GoodSelectDialog selectDialog;//商品选择dialog
    /**
     * Toggled by the agreement row; submission is refused while it is false.
     */
    private boolean okFlag = false;

    /**
     * Wires every view listener; nothing is sent to the server until the confirm button passes all
     * its checks.
     */
    @Override
    public void initView() {
        setTitleText("秒杀");
        setTitleLeftIconVisibility(true);
        user = BaseApplication.getLoginUser();
        setRightBt("案例&教程",v -> {
            ARouter.getInstance().build("/activity/CasesTutorialsActivity").navigation();
        });

        tv_selgood = findViewById(R.id.tv_selgood);

        editTitle = findViewById(R.id.edit_title);
        startDate = findViewById(R.id.tv_start_date);
        endDate = findViewById(R.id.tv_end_date);
        details = new Details();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // The picker opens on today's date, and the same listener, this activity, handles the
        // result for both fields.
        dialog = new DatePickerDialog(this,R.style.MyDatePickerDialogTheme,this,calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH));
        startDate.setOnClickListener( v -> {
            dateFlag = 1;
            dialog.show();
        });
        endDate.setOnClickListener( v -> {
            dateFlag = 2;
            dialog.show();
        });
        selectDialog = new GoodSelectDialog(this, selectBaens, "活动商品");
        // The chosen bean's goodsId goes into both storeclassId and goodsId; only goodsId is
        // checked and sent.
        selectDialog.setCall(new GoodSelectDialog.CallBack() {//选择商品
            @Override
            public void call(GoodTypeBean bean) {
                tv_selgood.setText(bean.goodsName);
                storeclassId = bean.goodsId;
                goodsId = bean.goodsId;
            }
        });
        findViewById(R.id.tv_selgood).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                // The first tap loads the goods, and getShopType opens the dialog itself once the
                // list is non-empty. If the server returns no goods, every later tap requests them
                // again.
                if(selectBaens.size() > 0){
                    selectDialog.display();
                }else{
                    //加载商品类型
                    getShopType();
                }
            }
        });
        Switch sw_select = findViewById(R.id.sw_select);
        EditText et_phone = findViewById(R.id.et_phone);
        sw_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    et_phone.setVisibility(View.VISIBLE);
                    // The text is read only at the moment the switch turns on, so anything typed
                    // afterwards is not captured here.
                    etPhone = et_phone.getText().toString();
                }else{
                    et_phone.setVisibility(View.GONE);
                }
            }
        });
        Switch sw_all_pay = findViewById(R.id.sw_all_pay);
        sw_all_pay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
        act_set = findViewById(R.id.act_set);
        act_set.setOnClickListener( v -> {
            // The current details are passed to the editor and then dropped, so the submit check
            // fails until onActivityResult brings back a Details object.
            Intent intent = new Intent(this, CardDetailActivity.class);
            intent.putExtra("path", "/service/details/");
            intent.putExtra("detail", details);
            intent.putExtra("title", "活动描述");
            startActivityForResult(intent, 100);
            details = null;
        });
        ImageView imgOk = findViewById(R.id.img_ok);
        findViewById(R.id.linear_is_ok).setOnClickListener( v -> {
            // The icon swaps between the checked resource and the empty shape to show the
            // agreement state.
            okFlag = !okFlag;
            imgOk.setImageResource(okFlag ? R.mipmap.cg: R.drawable.shape_but27);
        });

        dto = new SpikeDto();
        findViewById(R.id.but_ok).setOnClickListener( v-> {
            String title = ((EditText)findViewById(R.id.edit_title)).getText().toString();
            String begTime = startDate.getText().toString();
            String endTime = endDate.getText().toString();
            String stock = ((EditText)findViewById(R.id.et_stock)).getText().toString();
            String orgPrice = ((EditText)findViewById(R.id.et_orgPrice)).getText().toString();
            String newPrice = ((EditText)findViewById(R.id.et_newPrice)).getText().toString();
            String timesEachOne = ((EditText)findViewById(R.id.et_timesEachOne)).getText().toString();
            String description = ((EditText)findViewById(R.id.et_description)).getText().toString();
            // Checks run in a fixed order and stop at the first failure, so the user sees one
            // prompt at a time, beginning with the goods choice.
            if(TextUtils.isEmpty(goodsId)) {
                ToastUtil.show("请选择活动商品");
                return;
            }
            if(TextUtils.isEmpty(title)) {
                ToastUtil.show("请输入活动标题");
                return;
            }
            if(TextUtils.isEmpty(begTime)) {
                ToastUtil.show("请选择开始时间");
                return;
            }
            if(TextUtils.isEmpty(endTime)) {
                ToastUtil.show("请选择结束时间");
                return;
            }
            if(TextUtils.isEmpty(stock)) {
                ToastUtil.show("请输入商品库存");
                return;
            }
            if(TextUtils.isEmpty(orgPrice)) {
                ToastUtil.show("请输入原价");
                return;
            }
            if(TextUtils.isEmpty(newPrice)) {
                ToastUtil.show("请输入秒杀价");
                return;
            }
            if(TextUtils.isEmpty(timesEachOne)) {
                ToastUtil.show("请输入单人限秒次数");
                return;
            }
            if(details == null || details.data == null) {
                ToastUtil.show("请设置活动描述");
                return;
            }
            if(TextUtils.isEmpty(description)) {
                ToastUtil.show("请输入活动规则");
                return;
            }
            if(!okFlag) {
                ToastUtil.show("请同意协议");
                return;
            }

            // A lone "." or a number too large for its field is refused here rather than below.
            try {
                Double.parseDouble(orgPrice);
                Double.parseDouble(newPrice);
                Integer.parseInt(stock);
                Integer.parseInt(timesEachOne);
            } catch (NumberFormatException e) {
                ToastUtil.show("价格或数量有误，请重新设置");
                return;
            }
            // Equal prices pass. An original price of 10 with a sale price of 12 is refused, while
            // 10 with 10 is accepted.
            if(Double.parseDouble(orgPrice) < Double.parseDouble(newPrice)) {
                ToastUtil.show("原价不能小于秒杀价，请重新设置");
                return;
            }
            // The login user is read again at submit time for the shop id, instead of using the
            // field set in initView.
            User user = BaseApplication.getLoginUser();
            dto.setShopId(user.getShopId());
            dto.setGoodsId(goodsId);
            dto.setTitle(title);
            dto.setBegTime(begTime);
            dto.setEndTime(endTime);
            // These parses cannot throw at this point, because the try block above has already
            // parsed the same strings.
            dto.setStock(Integer.parseInt(stock));
            dto.setOrgPrice(Double.parseDouble(orgPrice));
            dto.setNewPrice(Double.parseDouble(newPrice));
            dto.setTimesEachOne(Integer.parseInt(timesEachOne));
            dto.setRules(description);
            dto.setActivityDescription(details.data);
            addSpike();
        });
    }

    /**
     * Sends the filled dto. The loading dialog opens on subscribe and is hidden by a direct call
     * to onComplete inside onNext and onError, so it also closes on those paths.
     */
    private void addSpike() {
        NetUtil.addSpike(dto, new Observer<BaseRepEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                loadingDialog.display();
            }

            @Override
            public void onNext(BaseRepEntity repEntity) {
                onComplete();
                // A status of 1 is success: it notifies EventBus listeners with code 200 and
                // closes this screen. Any other status shows the server's message and keeps the
                // form open.
                if(repEntity.getStatus() == 1) {
                    EventBus.getDefault().post(new ActivityEvent<>(200));
                    finish();
                }else {
                    ToastUtil.show(repEntity.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                onComplete();
                // The error is read as a ResponseThrowable to show its message field.
                ToastUtil.show(((ResponseThrowable)e).message);
            }

            @Override
            public void onComplete() {
                loadingDialog.conceal();
            }
        });
    }

    /**
     * Loads the shop's goods into selectBaens and opens the select dialog. It is called only while
     * the list is empty.
     */
    private void getShopType(){
        NetUtil.getGoodType(user.getShopId(), new Observer<JSONObject>() {
            @Override
            public void onSubscribe(Disposable d) {
                loadingDialog.display();
            }

            @Override
            public void onNext(JSONObject userRepEntity) {
                onComplete();
                String msg = userRepEntity.getString("msg");
                int status = userRepEntity.getIntValue("status");
                // The response is used only when msg is "success" and status is 1. A missing obj
                // array in such a response leaves the list unchanged and shows nothing.
                if("success".equals(msg) && status == 1) {
                    JSONArray array = userRepEntity.getJSONArray("obj");
                    if(array != null) {
                        for(int i=0; i< array.size();i++) {
                            JSONObject object = array.getJSONObject(i);
                            String goodsName = object.getString("goodsName");
                            // Each bean starts unselected and takes its name and goodsId from one
                            // array entry.
                            GoodTypeBean bean = new GoodTypeBean(goodsName,false);
                            bean.goodsId = object.getString("goodsId");
                            selectBaens.add(bean);
                        }
                        if(selectBaens.size() > 0){
                            // The dialog is shown first and then given the list; the list is the
                            // same object the dialog was built with.
                            selectDialog.display();
                            selectDialog.setListData(selectBaens);
                        }
                    }
                }else {
                    ToastUtil.show(userRepEntity.getString("msg"));
                }
            }

            @Override
            public void onError(Throwable e) {
                onComplete();
                ToastUtil.show(((ResponseThrowable)e).message);
            }

            @Override
            public void onComplete() {
                loadingDialog.conceal();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void injectPresenter() {

    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_spike;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the description editor's request code is handled, and a result with no Intent is
        // ignored, so details stays null in that case.
        if (data != null && requestCode == 100) {
            // A cancelled or failed edit resets the label to its unset state but does not touch
            // details.
            if (resultCode != RESULT_OK) {
                act_set.setText("点击设置");
                act_set.setTextColor(getResources().getColor(R.color.black3));
                return;
            }
            // A null extra is treated like "not set", and the submit check will refuse it.
            details = (Details) data.getSerializableExtra("detail");
            if(details != null) {
                act_set.setText("已设置");
                act_set.setTextColor(getResources().getColor(R.color.black2));
            }else {
                act_set.setText("点击设置");
                act_set.setTextColor(getResources().getColor(R.color.black3));
            }

        }
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        String date = getDate(year,month,dayOfMonth);
        // The two checks are separate ifs, but dateFlag holds only one value, so at most one field
        // is written.
        if(dateFlag == 1) {
            startDate.setText(date);
        }
        if(dateFlag == 2) {
            endDate.setText(date);
        }
    }
    /**
     * Formats the picked day as yyyy-MM-dd. Calendar.set takes the zero-based month directly, so
     * month index 0 is written as 01. The time of day from getInstance is kept but not printed.
     */
    private String getDate(int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, monthOfYear, dayOfMonth);
        CharSequence s = DateFormat.format("yyyy-MM-dd", calendar);
        return s.toString();
    }
}
