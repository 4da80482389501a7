/*
 * Builds and submits a golden egg campaign for the logged-in user's shop. initView wires every
 * input: the title, start and end dates from one shared DatePickerDialog, a description edited in
 * CardDetailActivity, a rules field, a phone-required switch, an agreement toggle and a list of
 * reward rows. Each reward row is a Map in rewardInfo that GoldenEggAdapter shows and edits in
 * place through text watchers and three type buttons. Submitting checks the fields in a fixed
 * order, fills one GoldenEggDto and sends it with NetUtil.addGoldenEgg. On status 1 the screen
 * posts an ActivityEvent and finishes.
 */
package com.evtavio.store.tools.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevo.tour.api.http.ResponseThrowable;
import com.peldevo.tour.api.user.entity.BaseRepEntity;
import com.peldevo.tour.api.user.entity.GoldenEggDto;
import com.peldevo.tour.api.user.entity.User;
import com.peldevo.tour.api.util.NetUtil;
import com.peldevo.tour.common.BaseApplication;
import com.peldevo.tour.common.event.ActivityEvent;
import com.peldevo.tour.common.mvp.BaseMvpActivity;
import com.evtavio.openstore.utils.LayoutManagerUtil;
import com.peldevo.tour.common.util.ToastUtil;
import com.evtavio.store.tools.R;
import com.evtavio.store.tools.baen.Details;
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

@Route(path = "/activity/CreateGoldenEggActivity")
public class CreateGoldenEggActivity extends BaseMvpActivity implements DatePickerDialog.OnDateSetListener {
    private EditText editTitle;
    private DatePickerDialog dialog;
    private TextView startDate;
    private TextView act_set;
    private TextView endDate;
    /**
     * Starts as an empty Details rather than null, so the editor always receives an object. It is
     * replaced only by the result handled in onActivityResult, and submit requires its data to be
     * non-null.
     */
    private Details details;
    private Switch sw_select;
    private ShadowLayout add_grade;
    private LinearLayout golden_ll;
    private boolean okFlag=false;//是否同意以上活动规则
    private boolean isPhoneNeccesary=false;
    private int dateFlag=0;// 1开始日期，2结束日期
    private RecyclerView rvGoldenEgg;
    private GoldenEggAdapter adapter;
    /**
     * Backing list of the adapter: add_grade appends maps, the row watchers and type buttons
     * mutate them, and submit hands the list to the dto.
     */
    private List<Map<String,Object>> rewardInfo;
    /**
     * Created once in initView and reused for every submit attempt; each tap overwrites all of its
     * fields through the setters before any send.
     */
    private GoldenEggDto dto;

    @Override
    public int onBindLayout() {
        return R.layout.activity_golden_egg;
    }

    @Override
    public void initView() {
         setTitleText("砸金蛋");
         setTitleLeftIconVisibility(true);
         rewardInfo = new ArrayList<>();
         golden_ll = findViewById(R.id.golden_ll);
         golden_ll.setVisibility(View.VISIBLE);

         rvGoldenEgg=findViewById(R.id.rv_golden_egg);
         editTitle = findViewById(R.id.edit_title);
         startDate = findViewById(R.id.tv_start_date);
         endDate = findViewById(R.id.tv_end_date);
         sw_select = findViewById(R.id.sw_select);
         add_grade = findViewById(R.id.add_grade);
         details = new Details();
         Calendar calendar = Calendar.getInstance();
         calendar.setTime(new Date());
         // The dialog opens on today's date and is shared by both date fields, so dateFlag alone
         // decides which field a picked date fills.
         dialog = new DatePickerDialog(this, R.style.MyDatePickerDialogTheme, CreateGoldenEggActivity.this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));//显示当前时间

         LayoutManagerUtil.recylerVisible(rvGoldenEgg);
         //右侧案例&教程按钮
        setRightBt("案例&教程",v ->{
            ARouter.getInstance().build("/activity/CasesTutorialsActivity").navigation();
        });
        //日期选择
        startDate.setOnClickListener(v -> {
            // The flag has to be set before show(), because onDateSet reads it to route the date
            // into the start field.
            dateFlag=1;
            dialog.show();
        });
        endDate.setOnClickListener(v -> {
            dateFlag=2;
            dialog.show();
        });
         act_set = findViewById(R.id.act_set);
         //活动描述
        act_set.setOnClickListener(v -> {
            // Request code 100 is the case onActivityResult matches to take the edited description
            // back.
            Intent intent=new Intent(this, CardDetailActivity.class);
            intent.putExtra("path","/service/details/");
            intent.putExtra("detail",details);
            intent.putExtra("title","活动描述");
            // The current description goes to the editor and stays set until onActivityResult
            // stores a Details returned from it.
            startActivityForResult(intent,100);
        });
         sw_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
             @Override
             public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                 // Only isPhoneNeccesary carries the switch state, and it is read once, when
                 // submit fills the dto.
                 if(b){
                     isPhoneNeccesary=true;
                 }else {
                     isPhoneNeccesary=false;
                 }
             }
         });

        ImageView imgOk = findViewById(R.id.img_ok);
        findViewById(R.id.linear_is_ok).setOnClickListener(v ->{
            // Each tap flips the flag and swaps the check image to match. Submit refuses while the
            // flag is false.
            okFlag=!okFlag;
            imgOk.setImageResource(okFlag?R.mipmap.cg : R.drawable.shape_but27);
        });
        dto = new GoldenEggDto();
            findViewById(R.id.but_ok).setOnClickListener(v -> {
                // Looks up the same edit_title view that editTitle holds. The date strings are
                // empty until onDateSet writes a yyyy-MM-dd value.
                String title =  ((EditText)findViewById(R.id.edit_title)).getText().toString();
                 String startTime =  startDate.getText().toString();
                String endTime = endDate.getText().toString();
                String rules =((EditText)findViewById(R.id.et_description)).getText().toString();
                // Checks run in this order: title, start, end, description, rules, agreement, then
                // at least one reward row. The first failure shows its toast and returns, so one
                // tap gives at most one message. Start and end are only checked for being set.
                if (TextUtils.isEmpty(title)){
                    ToastUtil.show("请输入活动标题");
                    return;
                }
                if (TextUtils.isEmpty(startTime)){
                    ToastUtil.show("请选择开始时间");
                    return;
                }
                if (TextUtils.isEmpty(endTime)){
                    ToastUtil.show("请选择结束时间");
                    return;
                }
                // details is null when the editor returned OK without a detail extra, and data is
                // null when nothing was written into the description yet.
                if(details==null || details.data==null){
                    ToastUtil.show("请设置活动描述");
                    return;
                }
                if (TextUtils.isEmpty(rules)){
                    ToastUtil.show("请输入活动规则");
                    return;
                }
                if (!okFlag){
                    ToastUtil.show("请同意协议");
                    return;
                }

                //数据上传
                User user = BaseApplication.getLoginUser();
                // The shop id comes from the logged-in user at the moment of submit, not from
                // anything captured when the screen opened.
                dto.setShopId(user.getShopId());
                dto.setActivityTitle(title);
                dto.setBegTime(startTime);
                dto.setEndTime(endTime);
                dto.setPhoneNeccesary(isPhoneNeccesary);
                dto.setRewardInfo(rewardInfo);
                dto.setDesp(details.data);
                dto.setRules(rules);
                //判断是否有添加数据
                if (rewardInfo.size()>0){
                    addGoldenEgg();
                }else {
                    ToastUtil.show("最少设置一个砸蛋奖品 ");
                }
            });
        LayoutManagerUtil.recylerVisible(rvGoldenEgg);
         adapter = new GoldenEggAdapter(R.layout.item_set_rv,rewardInfo);
            rvGoldenEgg.setAdapter(adapter);
            add_grade.setOnClickListener(v -> {
                // The new row goes at the end with grade size + 1 and type 1 (voucher). For
                // example, with two rows the map gets grade 3 at index 2, and
                // notifyItemInserted(2) makes the adapter bind only that row. While rows are only
                // appended, grade stays position + 1.
                int sizeAdd = rewardInfo.size();
                Map<String, Object> map = new HashMap<>();
                map.put("grade", sizeAdd + 1);
                map.put("type", 1);
                rewardInfo.add(sizeAdd, map);
                adapter.notifyItemInserted(sizeAdd);
            });

    }
        //提交砸金蛋数据
    private void addGoldenEgg() {
        // The loading dialog opens on subscribe. onNext and onError both call this observer's
        // onComplete first to hide it, then act on the result.
        NetUtil.addGoldenEgg(dto, new Observer<BaseRepEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                loadingDialog.display();
            }

            @Override
            public void onNext(BaseRepEntity repEntity) {
                onComplete();
                // Status 1 means the server accepted the campaign. The event code 200 goes out on
                // the default EventBus before finish(), so any subscriber sees it while this
                // screen is still alive.
                if (repEntity.getStatus()==1){
                    EventBus.getDefault().post(new ActivityEvent(200));
                    CreateGoldenEggActivity.this.finish();//关闭界面
                }else {
                    // On any other status the server's msg is shown and the screen stays open,
                    // with all input kept for another try.
                    ToastUtil.show(repEntity.getMsg());
                }
            }
            @Override
            public void onError(Throwable e) {
                onComplete();
                // The error is read as a ResponseThrowable, and its message field is shown as the
                // toast.
                ToastUtil.show(((ResponseThrowable)e).message);
            }

            @Override
            public void onComplete() {
                loadingDialog.conceal();

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an intent returns here, before the request code is checked, so the
        // label and details stay as they were.
        if(data==null){
            return;
        }
        switch (requestCode){
            case 100:
                // A non-OK result that still carries an intent resets the label to the unset look.
                // It leaves details unchanged, and submit checks only details.
                if(resultCode!= Activity.RESULT_OK){
                    act_set.setText("点击设置");
                    act_set.setTextColor(getResources().getColor(R.color.black3));
                    return;
                }
                // An OK result replaces details with the returned extra. A missing extra gives
                // null, which shows the unset label and makes submit ask for the description
                // again.
                details= (Details) data.getSerializableExtra("detail");
                if(details!=null) {
                    act_set.setText("已设置");
                    act_set.setTextColor(getResources().getColor(R.color.black2));
                }else{
                    act_set.setText("点击设置");
                    act_set.setTextColor(getResources().getColor(R.color.black3));
                }
                break;
        }

    }

    /**
     * All setup is done in initView, so nothing is loaded here.
     */
    @Override
    public void initData() {

    }

    /**
     * No presenter is used; the only request goes straight through NetUtil.
     */
    @Override
    public void injectPresenter() {

    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        // DatePicker's monthOfYear is zero-based, the same as Calendar, so it passes through
        // unchanged. For example, month 2 and day 5 become "-03-05" in the text.
        String date = getDate(year, monthOfYear, dayOfMonth);
        // With dateFlag still 0, meaning neither field was tapped, the picked date is dropped.
        if(dateFlag==1) {
            startDate.setText(date);
        }
        if(dateFlag==2) {
            endDate.setText(date);
        }
    }

    private String getDate(int year,int monthOfYear,int dayOfMonth) {
        // The calendar starts at the current moment and set replaces only year, month and day. The
        // time of day left in it does not matter, because the pattern prints only the date.
        Calendar calendar = Calendar.getInstance();
        calendar.set(year,monthOfYear,dayOfMonth);
        CharSequence format = DateFormat.format("yyyy-MM-dd", calendar);
        return format.toString();
    }
    // item点击显示的隐藏
    private void setType(BaseViewHolder helper){
        //小圆点的隐藏
        helper.setImageResource(R.id.im_select1,R.drawable.shape_but27);
        // Along with the dot above, all three selector dots go back to the unselected shape, so
        // the calling click handler then marks only its own. Clearing the five inputs fires their
        // watchers, which write empty or zero values into the row map. The handlers call this
        // before item.clear(), so those writes are wiped again. et_range is not cleared here.
        helper.setImageResource(R.id.im_select2,R.drawable.shape_but27);
        helper.setImageResource(R.id.im_select3,R.drawable.shape_but27);
        //初始化输入框
        helper.setText(R.id.et_edit_text, "");
        helper.setText(R.id.et_num, "");
        helper.setText(R.id.et_threshold, "");
        helper.setText(R.id.et_award_name, "");
        helper.setText(R.id.et_receive_valid, "");
    }
    /**
     * Binds each reward map to a recycled row view. Every watcher and click listener is created
     * per bind and closes over that bind's map and holder, so input always lands in the map
     * currently shown in that view.
     */
    private class GoldenEggAdapter extends BaseQuickAdapter<Map<String,Object>, BaseViewHolder> {

        public GoldenEggAdapter(int layoutResId, List<Map<String,Object>> data) {
            super(layoutResId, data);
        }

        /**
         * Puts the watcher on the field in place of the one an earlier bind of this row view left.
         */
        private void watch(EditText editText, TextWatcher watcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
            editText.setTag(watcher);
            editText.addTextChangedListener(watcher);
        }

        @Override
        protected void convert(BaseViewHolder helper, Map<String,Object> item) {
            // The cast needs a type entry, and add_grade and the three type buttons always put
            // one. Only the first dot depends on the type; the labels, hints, input type and
            // visibility below always give the voucher setup.
            int type = (int) item.get("type");
            //图片初始化
            if(type==1){
                helper.setImageResource(R.id.im_select1,R.mipmap.cg);
            }
            helper.setText(R.id.tv_type,"代金券");
            helper.setText(R.id.tv_type_content,"优惠金额");
            helper.setVisible(R.id.tv,true);
            helper.setText(R.id.tv,"元");
            EditText editText = helper.itemView.findViewById(R.id.et_edit_text);
            editText.setHint("请输入");
            TextView everyDay = helper.itemView.findViewById(R.id.every_day);
            TextView tvDetail = helper.itemView.findViewById(R.id.tv_destaile);
            everyDay.setText("每日上限");
            tvDetail.setVisibility(View.VISIBLE);
            ((EditText)helper.itemView.findViewById(R.id.et_range)).setHint("请输入数量，0为不中");
            // Amounts take decimal numbers; the exchange option takes plain text for goods names.
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            // The voucher and discount layouts show relative1 and hide relative2. The exchange
            // button hides both.
            helper.itemView.findViewById(R.id.relative2).setVisibility(View.GONE);
            helper.itemView.findViewById(R.id.relative1).setVisibility(View.VISIBLE);
            //优惠卷名称
            watch(helper.itemView.findViewById(R.id.et_award_name), new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Written on every keystroke with no check, so the name in the map always
                    // matches the field, empty included.
                    item.put("rewardName",s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            //优惠额管理
            watch(helper.itemView.findViewById(R.id.et_edit_text), new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The value is written in afterTextChanged, once it has passed the threshold
                    // check.
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String string = ((EditText)helper.itemView.findViewById(R.id.et_threshold)).getText().toString();
                    // The amount is compared with the threshold only when both fields hold a number
                    // (not empty, not a lone "."). For example, threshold "50" and amount "60" show
                    // the toast and skip the write in this method. The key depends on the coupon
                    // type: 1 writes reduceMoney, 2 writes discount, 3 writes goodsName. Empty
                    // text stores the Integer 0; any other text is stored as the raw String.
                    if(!TextUtils.isEmpty(string)&&!TextUtils.isEmpty(s.toString())&&!".".equals(string)&&!".".equals(s.toString())&&Double.parseDouble(string)<Double.parseDouble(s.toString())){
                        ToastUtil.show("优惠金额不能大于使用门槛，请重新设置");
                        return;
                    }
                    //监听输入框的输入事件
                    String editString = s.toString();
                    Object editObject = editString;
                    switch ((int) item.get("type")){
                        case 1:
                            item.put("reduceMoney",TextUtils.isEmpty(editString)?0:editObject);
                            break;
                        case 2:
                            item.put("discount",TextUtils.isEmpty(editString)?0:editObject);
                            break;
                        case 3:
                            item.put("goodsName",TextUtils.isEmpty(editString)?0:editObject);
                            break;
                    }
                }
            });

            EditText editThreshold = helper.itemView.findViewById(R.id.et_threshold);
            watch(editThreshold, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Mirrors the amount watcher from the threshold side. For example, amount "60"
                    // and threshold "50" show the toast, and thresholdMoney keeps its previous
                    // value.
                    String string = ((EditText)helper.itemView.findViewById(R.id.et_edit_text)).getText().toString();
                    if(!TextUtils.isEmpty(string)&&!TextUtils.isEmpty(s.toString())&&!".".equals(string)&&!".".equals(s.toString())&&Double.parseDouble(string)>Double.parseDouble(s.toString())){
                        ToastUtil.show("优惠金额不能大于使用门槛，请重新设置");
                        return;
                    }
                    String editString = s.toString();
                    // Empty text stores the Integer 0. Any other text is stored as the raw String,
                    // not parsed.
                    item.put("thresholdMoney",TextUtils.isEmpty(editString)?0:editString);
                }
            });

            //使用有效期设置
            EditText editReceiveValid = helper.itemView.findViewById(R.id.et_receive_valid);
            watch(editReceiveValid, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String editString = s.toString();
                    // Unlike the amount and threshold fields, empty text is stored here as an
                    // empty String, not 0.
                    item.put("expireDayNum",editString);
                }
            });
            //每日上限数量
            EditText editRange = helper.itemView.findViewById(R.id.et_range);
            watch(editRange, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String editString = s.toString();
                    // Stored as typed, with no numeric check and empty text kept as an empty
                    // String.
                    item.put("rewardNumber",editString);
                }
            });
            //头像
            User user = BaseApplication.getLoginUser();
            CircleImageView circleImageView = helper.itemView.findViewById(R.id.img_hand);
            helper.setText(R.id.tv_shop_name, user.getShopName());
            NetUtil.imageLoad(CreateGoldenEggActivity.this.getContext(),circleImageView,user.getBannerUrl());
            //第一中情况---点击实现信息的更改
            helper.itemView.findViewById(R.id.select1).setOnClickListener(v -> {
                //点击之后初始化改变
                setType(helper);
                //点击重置map数据
                Integer index = (Integer) item.get("grade");
                // Only grade survives the reset; amount, threshold, name, validity and daily limit
                // keys are all dropped, so the row has to be filled in again under the new type.
                item.clear();
                item.put("grade", index);
                item.put("type", 1);
                //图片初始化
                helper.setImageResource(R.id.im_select1,R.mipmap.cg);
                helper.setText(R.id.tv_type,"代金券");
                helper.setText(R.id.tv_type_content,"优惠金额");
                helper.setVisible(R.id.tv,true);
                helper.setText(R.id.tv,"元");
                EditText editText1 = helper.itemView.findViewById(R.id.et_edit_text);
                editText1.setHint("请输入");
                TextView everyDay1 = helper.itemView.findViewById(R.id.every_day);
                TextView tvDetail1 = helper.itemView.findViewById(R.id.tv_destaile);
                everyDay1.setText("每日上限");
                tvDetail1.setVisibility(View.VISIBLE);
                ((EditText)helper.itemView.findViewById(R.id.et_range)).setHint("请输入数量，0为不中");
                // Resets the input to decimal in case the exchange button had switched it to plain
                // text before.
                editText1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

                helper.itemView.findViewById(R.id.relative1).setVisibility(View.VISIBLE);
                helper.itemView.findViewById(R.id.relative2).setVisibility(View.GONE);
            });
            helper.itemView.findViewById(R.id.select2).setOnClickListener(v -> {
                //点击之后初始化改变
                setType(helper);
                //点击重置map数据
                Integer index = (Integer) item.get("grade");
                // Discount rows keep the grade, and the amount field's watcher now stores its text
                // under discount.
                item.clear();
                item.put("grade", index);
                item.put("type", 2);
                //图片初始化
                helper.setImageResource(R.id.im_select2,R.mipmap.cg);
                helper.setText(R.id.tv_type,"折扣券");
                helper.setText(R.id.tv_type_content,"折扣");
                helper.setVisible(R.id.tv,true);
                helper.setText(R.id.tv,"折");
                // tv_txt2 is set only by this button; the voucher and exchange setups leave its
                // text as it was.
                helper.setText(R.id.tv_txt2,"发放数量");
                EditText editText1 = helper.itemView.findViewById(R.id.et_edit_text);
                editText1.setHint("请输入");
                TextView everyDay1 = helper.itemView.findViewById(R.id.every_day);
                TextView tvDetail1 = helper.itemView.findViewById(R.id.tv_destaile);
                everyDay1.setText("每日上限");
                tvDetail1.setVisibility(View.VISIBLE);
                ((EditText)helper.itemView.findViewById(R.id.et_range)).setHint("请输入数量，0为不中");
                editText1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

                helper.itemView.findViewById(R.id.relative1).setVisibility(View.VISIBLE);
                helper.itemView.findViewById(R.id.relative2).setVisibility(View.GONE);
            });
            helper.itemView.findViewById(R.id.select3).setOnClickListener(v -> {
                //点击之后初始化改变
                setType(helper);
                //点击重置map数据
                Integer index = (Integer) item.get("grade");
                // Exchange rows keep the grade, and the amount field's watcher now stores its text
                // under goodsName.
                item.clear();
                item.put("grade", index);
                item.put("type", 3);
                //图片初始化
                helper.setImageResource(R.id.im_select3,R.mipmap.cg);
                helper.setText(R.id.tv_type,"兑换券");
                helper.setText(R.id.tv_type_content,"兑换商品");
                // The unit label is hidden for exchange rows. Its text is still set, and the
                // voucher and discount buttons overwrite it when they make it visible again.
                helper.setVisible(R.id.tv,false);
                helper.setText(R.id.tv,"折");
                EditText editText1 = helper.itemView.findViewById(R.id.et_edit_text);
                editText1.setHint("请输入商品名称");
                TextView everyDay1 = helper.itemView.findViewById(R.id.every_day);
                TextView tvDetail1 = helper.itemView.findViewById(R.id.tv_destaile);
                everyDay1.setText("每日上限");
                ((EditText)helper.itemView.findViewById(R.id.et_range)).setHint("请输入数量，0为不中");
                tvDetail1.setVisibility(View.VISIBLE);
                editText1.setInputType(InputType.TYPE_CLASS_TEXT);

                // Exchange rows hide both relative sections, so only the shared fields stay
                // visible.
                helper.itemView.findViewById(R.id.relative1).setVisibility(View.GONE);
                helper.itemView.findViewById(R.id.relative2).setVisibility(View.GONE);
            });
        }
    }
}
