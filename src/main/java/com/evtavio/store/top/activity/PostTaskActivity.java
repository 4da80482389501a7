/*
 * Edits a shop's task and reward settings, all held in one PostTaskBean.ObjBean. initView sets up
 * the lists, the payout-time picker and the submit button, then starts loading the saved settings.
 * initData builds six lists of row descriptions, each naming ObjBean fields. MyAdapter binds the
 * rows: it reads field values into edit boxes and writes edits back through reflection keyed by
 * those names, so each key must match a declared ObjBean int field exactly. findSettings swaps in
 * the server's bean and rebinds every list; submit copies the daily total into the bean and posts
 * it through insertSettings.
 */
package com.evtavio.store.top.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.MapUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevo.tour.api.user.entity.BaseRepEntity;
import com.peldevo.tour.api.user.entity.PostTaskBean;
import com.peldevo.tour.api.user.entity.User;
import com.peldevo.tour.api.util.NetUtil;
import com.peldevo.tour.common.BaseApplication;
import com.peldevo.tour.common.mvp.BaseMvpActivity;
import com.peldevo.tour.common.util.ToastUtil;
import com.evtavio.store.top.R;
import com.privolix.mywidget.sensoremptyview.SelectBaen;
import com.privolix.mywidget.sensoremptyview.SelectDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Describe:发布任务
 */
public class PostTaskActivity extends BaseMvpActivity {


    private RecyclerView rvPromote, rvService, rvSales, rvPromote1, rvService1, rvSales1;
    private TextView tvNum;
    /**
     * Three adapters cover per-person daily targets, which show only the second edit box, and
     * three cover count-and-reward pairs, which show both boxes.
     */
    private MyAdapter promoteAdapter, serviceAdapter, salesAdapter, promoteDataAdapter, dataServiceDataAdapter, salesDataAdapter;
    /**
     * Row descriptions built by getMap; each adapter holds one of these same lists.
     */
    private List<Map<String, Object>> data, dataService, dataSales, promoteData, dataServiceData, salesData;
    /**
     * The single bean that every row reads from and writes into. findSettings replaces the
     * instance, and later edits reach the new one because getText and setText look up objBean on
     * each call.
     */
    private PostTaskBean.ObjBean objBean;
    private TextView txt;
    /**
     * Choices for the payout-time dialog; each carries the type stored in sendDateType, 1 for the
     * first entry and 2 for the second.
     */
    private List<SelectBaen> selectList = new ArrayList<>();

    private boolean butOKFlag = false;

    @Override
    public int onBindLayout() {
        return R.layout.activity_post_task;
    }

    @Override
    public void initView() {
        setTitleText("任务派单");
        setTitleLeftIconVisibility(true);

        objBean = new PostTaskBean.ObjBean();

        tvNum = findViewById(R.id.tv_num);
        rvPromote = findViewById(R.id.rv_promote);
        rvService = findViewById(R.id.rv_service);
        rvSales = findViewById(R.id.rv_sales);
        rvPromote1 = findViewById(R.id.rv_promote1);
        rvService1 = findViewById(R.id.rv_service1);
        rvSales1 = findViewById(R.id.rv_sales1);
        txt = findViewById(R.id.tv_txt);

        recylerVisible(rvPromote);
        recylerVisible(rvService);
        recylerVisible(rvSales);
        recylerVisible(rvPromote1);
        recylerVisible(rvService1);
        recylerVisible(rvSales1);

        objBean = new PostTaskBean.ObjBean();

        // The dialog is shown before sending; insertSettings' callbacks hide it again.
        findViewById(R.id.but_ok).setOnClickListener(v -> {
            loadingDialog.display();
            butOKFlag = true;
            insertSettings();
        });
        SelectBaen selectBaen1 = new SelectBaen("周末", false);
        selectBaen1.type = 1;
        SelectBaen selectBaen2 = new SelectBaen("月末", false);
        selectBaen2.type = 2;
        selectList.add(selectBaen1);
        selectList.add(selectBaen2);
        findViewById(R.id.send_type).setOnClickListener(v ->
                new SelectDialog(this, selectList, "绩效发放时间").setCall(selected -> {
            // The picked entry's type goes into the bean and its title into the label, so the
            // label and the value sent stay in step.
            objBean.setSendDateType(selected.type);
            txt.setText(selected.title);
        }).display());

        // Loads the saved settings; the six adapters from initData must exist by the time the
        // reply arrives, because the callback notifies all of them.
        loadingDialog.display();
        findSettings();
    }

    @Override
    public void initData() {
        //推广
        data = new ArrayList<>();
        // Daily-target rows: key is empty, so the first box is hidden and writes nothing, and key2
        // names the field the second box edits, here shareShopNumPerday.
        data.add(getMap("分享店铺", "每人", "次", "", "shareShopNumPerday", false));
        data.add(getMap("分享商品", "每人", "次", "", "shareGoodsNumPerday", false));
        data.add(getMap("分享活动", "每人", "次", "", "shareActivityNumPerday", false));
        data.add(getMap("分享优惠券", "每人", "次", "", "shareCoupNumPerday", false));
        promoteAdapter = new MyAdapter(R.layout.item_post_task, data);
        rvPromote.setAdapter(promoteAdapter);

        promoteData = new ArrayList<>();
        // Count-and-reward rows: the first box edits key (here shareShopNum) and the second edits
        // key2 (shareShopReward); both are visible because flag is true.
        promoteData.add(getMap("分享店铺", "次", "元", "shareShopNum", "shareShopReward", true));
        promoteData.add(getMap("分享商品", "次", "元", "shareGoodsNum", "shareGoodsReword", true));
        promoteData.add(getMap("分享活动", "次", "元", "shareActivityNum", "shareActivityReward", true));
        promoteData.add(getMap("分享优惠券", "次", "元", "shareCoupNum", "shareCoupReward", true));
        promoteDataAdapter = new MyAdapter(R.layout.item_post_task, promoteData);
        rvPromote1.setAdapter(promoteDataAdapter);
        //服务
        dataService = new ArrayList<>();
        dataService.add(getMap("服务次数", "每人", "次", "", "mserviceServiceNumPerday", false));
        dataService.add(getMap("预约次数", "每人", "次", "", "mserviceAppNumPerday", false));
        serviceAdapter = new MyAdapter(R.layout.item_post_task, dataService);
        rvService.setAdapter(serviceAdapter);

        dataServiceData = new ArrayList<>();
        dataServiceData.add(getMap("服务次数", "次", "元", "mserviceServiceNum", "mserviceServiceReward", true));
        dataServiceData.add(getMap("预约次数", "次", "元", "mserviceAppNum", "mserviceAppReward", true));
        dataServiceDataAdapter = new MyAdapter(R.layout.item_post_task, dataServiceData);
        rvService1.setAdapter(dataServiceDataAdapter);
        //销售
        dataSales = new ArrayList<>();
        dataSales.add(getMap("拓客会员", "每人", "个", "", "saleMemPerday", false));
        dataSales.add(getMap("卡项销售", "每人", "个", "", "saleCardNumPerday", false));
        salesAdapter = new MyAdapter(R.layout.item_post_task, dataSales);
        rvSales.setAdapter(salesAdapter);

        salesData = new ArrayList<>();
        salesData.add(getMap("拓客会员", "次", "元", "saleMumNum", "saleMumReward", true));
        salesData.add(getMap("卡项销售", "次", "元", "saleCardNum", "saleCardReward", true));
        salesDataAdapter = new MyAdapter(R.layout.item_post_task, salesData);
        rvSales1.setAdapter(salesDataAdapter);

    }

    @Override
    public void injectPresenter() {

    }

    /**
     * Packs one row: txt1 is the checkbox label, and txt2 and txt3 are the two unit labels. key
     * and key2 are the ObjBean fields edited by the first and second box, and flag says whether
     * the first box is shown. key2 is stored only when non-empty, and convert skips a key that is
     * absent.
     */
    private Map<String, Object> getMap(String txt1, String txt2, String txt3,
                                       String key, String key2, boolean flag) {
        Map<String, Object> map = MapUtils.newHashMap();
        map.put("txt1", txt1);
        map.put("txt2", txt2);
        map.put("txt3", txt3);
        map.put("key", key);
        map.put("inputFlag", false);
        if (!TextUtils.isEmpty(key2)) map.put("key2", key2);
        map.put("flag", flag);
        return map;
    }

    private class MyAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {

        public MyAdapter(int layoutResId, List<Map<String, Object>> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Map<String, Object> item) {
            CheckBox title = (CheckBox) helper.itemView.findViewById(R.id.ch_title);
            EditText et1 = (EditText) helper.itemView.findViewById(R.id.item_et1);
            EditText et2 = (EditText) helper.itemView.findViewById(R.id.item_et2);

            // Ticking or unticking toggles editing and writes the row's values: 0 while the box
            // is unticked.
            title.setOnClickListener(v -> {
                et1.setEnabled(title.isChecked());
                et2.setEnabled(title.isChecked());
                if (item.containsKey("key")) setText(et1, (String) item.get("key"), title);
                if (item.containsKey("key2")) setText(et2, (String) item.get("key2"), title);
            });

            title.setText(item.get("txt1").toString());
            helper.setText(R.id.item_tv1, item.get("txt2").toString());
            helper.setText(R.id.item_tv2, item.get("txt3").toString());

            // The first box is hidden for daily-target rows, whose empty key would match no field
            // anyway.
            et1.setVisibility((boolean) item.get("flag") ? View.VISIBLE : View.GONE);

            // The watchers of an earlier bind of this row view are dropped before the fill.
            et1.removeTextChangedListener((TextWatcher) et1.getTag());
            et2.removeTextChangedListener((TextWatcher) et2.getTag());
            //初始化数据
            if (item.containsKey("key")) getText(et1, (String) item.get("key"), title);
            if (item.containsKey("key2")) getText(et2, (String) item.get("key2"), title);

            // Editing is allowed only while the box is ticked; getText ticks it when the stored
            // value is above zero.
            et1.setEnabled(title.isChecked());
            et2.setEnabled(title.isChecked());

            // Old watchers were dropped before getText filled the boxes and new ones are attached
            // only afterwards, so loading a value fires no watcher. The tag keeps the watcher so
            // the next bind of this recycled view can remove it.
            et2.setTag(new OnTextWatcher(item, et2, title));
            et2.addTextChangedListener((TextWatcher) et2.getTag());
            // The first box gets a watcher only when shown, so a hidden box never writes into the
            // bean.
            if (et1.getVisibility() != View.GONE) {
                et1.setTag(new OnTextWatcher(item, et1, title));
                et1.addTextChangedListener((TextWatcher) et1.getTag());
            }
        }


        /**
         * Writes each text change into the bean: the box's view id decides whether key or key2
         * names the field.
         */
        private class OnTextWatcher implements TextWatcher {

            EditText et;
            CheckBox title;
            Map<String, Object> item;

            public OnTextWatcher(Map<String, Object> item, EditText et, CheckBox title) {
                this.item = item;
                this.et = et;
                this.title = title;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (et.getId() == R.id.item_et1) {
                    setText(et, (String) item.get("key"), title);
                } else if (et.getId() == R.id.item_et2) {
                    setText(et, (String) item.get("key2"), title);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        }

    }

    private void recylerVisible(RecyclerView recyclerView) {
        // Gives each list a vertical LinearLayoutManager; a RecyclerView without a layout manager
        // shows no rows.
        LinearLayoutManager manager = new LinearLayoutManager(recyclerView.getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
    }

    private void insertSettings() {
        User user = BaseApplication.getLoginUser();
        objBean.setCreateUserid(user.getUserId());
        objBean.setShopId(user.getShopId());
        // An empty daily-total label leaves the bean's existing value untouched.
        String numText = tvNum.getText().toString();
        if (!TextUtils.isEmpty(numText)) {
            int num = Integer.valueOf(numText);
            objBean.setAppTotalNumPerday(num);
        }
        // A status of 1 closes the screen; any other status shows the server's message and keeps
        // the user's edits on screen.
        NetUtil.insertSettings(objBean, new Observer<BaseRepEntity>() {

            @Override
            public void onSubscribe(Disposable d) {
                loadingDialog.display();
            }

            @Override
            public void onNext(BaseRepEntity entity) {
                onComplete();
                if (entity.getStatus() == 1) {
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

    private void findSettings() {
        User user = BaseApplication.getLoginUser();
        JSONObject object = new JSONObject();
        object.put("shopId", user.getShopId());
        NetUtil.findSettings(object, new Observer<PostTaskBean>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(PostTaskBean entity) {
                onComplete();
                // The server's bean replaces the local one, discarding anything typed before the
                // reply arrived; a failed status or a missing obj keeps the local bean.
                if (entity.getStatus() == 1 && entity.obj != null) {
                    objBean = entity.obj;
                    //数据初始化
                    tvNum.setText(String.valueOf(objBean.getAppTotalNumPerday()));
                    // Any sendDateType other than 1 shows the second label.
                    txt.setText(objBean.getSendDateType() == 1 ? "周末" : "月末");

                    // Rebinding reruns convert, which pulls the new field values into the boxes
                    // through getText.
                    promoteAdapter.notifyDataSetChanged();
                    serviceAdapter.notifyDataSetChanged();
                    salesAdapter.notifyDataSetChanged();
                    salesDataAdapter.notifyDataSetChanged();
                    dataServiceDataAdapter.notifyDataSetChanged();
                    promoteDataAdapter.notifyDataSetChanged();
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
     * Copies one field's value into a row by scanning ObjBean's declared fields for the one named
     * key and reading it as an int. A value above zero ticks the box and fills the text, so 5
     * shows "5". A value of 0 or below leaves both the box and the text as they were, and an empty
     * key reads nothing.
     */
    private void getText(EditText et, String key, CheckBox title) {
        if (!TextUtils.isEmpty(key)) {
            Field[] fields = objBean.getClass().getDeclaredFields();
            for (int j = 0; j < fields.length; j++) {
                Field f = fields[j];
                f.setAccessible(true); //设置些属性是可以访问的
                if (key.equals(fields[j].getName())) {
                    try {
                        int val = f.getInt(objBean);//得到此属性的值
                        if (f.getInt(objBean) > 0) {
                            title.setChecked(true);
                            et.setText(String.valueOf(val));
                        }
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Writes a row's text into the ObjBean field named key, found by scanning the declared fields.
     * A ticked box stores the parsed text, with empty text stored as 0, so "12" stores 12. An
     * unticked box stores 0 whatever the text says, and a key that matches no field changes
     * nothing.
     */
    private void setText(EditText et, String key, CheckBox title) {
        String val = et.getText().toString();
        Field[] fields = objBean.getClass().getDeclaredFields();//获得属性
        for (int j = 0; j < fields.length; j++) {
            Field f = fields[j];
            f.setAccessible(true); //设置些属性是可以访问的
            if (key.equals(fields[j].getName())) {
                try {
                    if (title.isChecked()) {
                        f.setInt(objBean, Integer.valueOf(!TextUtils.isEmpty(val) ? val : "0"));
                    } else {
                        f.setInt(objBean, 0);
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
