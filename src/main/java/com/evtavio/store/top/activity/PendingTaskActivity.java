/*
 * Shows a shop's outstanding setup tasks. initView binds the views and displays the pending count
 * passed in the launching Intent. initData requests per-task counts for the logged-in user's shop
 * and wires each task's button to its screen. The network callback decides which of the six task
 * rows stay visible, so a row appears only when the server reports a count above zero for it. The
 * loading dialog is hidden on any reply or error.
 */
package com.evtavio.store.top.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.peldevo.tour.api.util.NetUtil;
import com.peldevo.tour.common.BaseApplication;
import com.peldevo.tour.common.mvp.BaseMvpActivity;
import com.evtavio.store.top.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Describe:待处理任务
 */
public class PendingTaskActivity extends BaseMvpActivity {

    /**
     * Entry buttons, each opening the screen where one kind of pending task is handled; tvPendNum
     * shows the total passed in by the caller.
     */
    private TextView add_service, add_card, add_staff, set_vip, set_task, sel_order, tvPendNum;
    /**
     * Rows that getShopTask shows or hides: layout1 service, layout2 card, layout3 staff, layout4
     * member settings, layout5 task settings, layout6 reservation orders.
     */
    private LinearLayout layout1, layout2, layout3, layout4, layout5, layout6;
    private TextView tvOederNum;

    @Override
    public int onBindLayout() {
        return R.layout.activity_pending_task;
    }

    @Override
    public void initView() {
        setTitleText("待处理任务");
        setTitleLeftIconVisibility(true);
        tvPendNum = findViewById(R.id.pend_num);
        layout1 = findViewById(R.id.layout1);
        layout2 = findViewById(R.id.layout2);
        layout3 = findViewById(R.id.layout3);
        layout4 = findViewById(R.id.layout4);
        layout5 = findViewById(R.id.layout5);
        layout6 = findViewById(R.id.layout6);

        tvOederNum = findViewById(R.id.tv_oeder_num);
        add_service = findViewById(R.id.add_service);
        add_card = findViewById(R.id.add_card);
        add_staff = findViewById(R.id.add_staff);
        set_vip = findViewById(R.id.set_vip);
        set_task = findViewById(R.id.set_task);
        sel_order = findViewById(R.id.sel_order);

        // A caller that omits the "pendNumber" extra gets 0, so the label shows 0 followed by the
        // unit suffix.
        int pendNumber = getIntent().getIntExtra("pendNumber", 0);
        tvPendNum.setText(pendNumber + "项");
    }

    @Override
    public void initData() {
        // Starts the count request; its result arrives in the observer callbacks and only changes
        // row visibility and the order sentence.
        getShopTask();
        add_service.setOnClickListener(view -> {
            ARouter.getInstance().build("/service/ServiceManagerActivity").navigation();
        });
        add_card.setOnClickListener(view ->
        {
            ARouter.getInstance().build("/card/CardManageActivity").navigation();
        });
        add_staff.setOnClickListener(view -> {
            ARouter.getInstance().build("/store/StaffManageActivity").navigation();
        });
        set_vip.setOnClickListener(view -> {
            ARouter.getInstance().build("/vip/VIPSystemActivity").navigation();
        });
        // The other buttons go through ARouter paths, but this one opens PostTaskActivity directly
        // with an explicit Intent.
        set_task.setOnClickListener(view -> {
            startActivity(new Intent(this, PostTaskActivity.class));
        });
        sel_order.setOnClickListener(view -> {
            ARouter.getInstance().build("/home/ReserveManageActivity").navigation();
        });

    }

    @Override
    public void injectPresenter() {

    }

    private void getShopTask() {
        // Asks for the task counts of the logged-in user's shop; the reply is read as a raw
        // fastjson object rather than a typed entity.
        NetUtil.getShopTask(BaseApplication.getLoginUser().getShopId(), new Observer<JSONObject>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(JSONObject result) {
                // Hides the loading dialog before the payload is read, so the dialog also goes
                // away when the status check below fails.
                onComplete();
                // Only status 1 with a non-null "obj" updates the rows; any other reply leaves
                // them as the layout inflated them.
                int status = result.getIntValue("status");
                if (status == 1) {
                    JSONObject obj = result.getJSONObject("obj");
                    if (obj != null) {
                        // fastjson's getIntValue yields 0 for a missing key, so an absent counter
                        // hides its row instead of throwing.
                        int order = obj.getIntValue("preOrderCount");
                        int service = obj.getIntValue("mserviceCount");
                        int staff = obj.getIntValue("empCount");
                        int card = obj.getIntValue("cardCount");
                        int vip = obj.getIntValue("memSetCount");
                        int publish_task = obj.getIntValue("mchTaskSettings");

                        if (service > 0) {
                            layout1.setVisibility(View.VISIBLE);
                        } else {
                            layout1.setVisibility(View.GONE);
                        }
                        if (card > 0) {
                            layout2.setVisibility(View.VISIBLE);
                        } else {
                            layout2.setVisibility(View.GONE);
                        }
                        if (staff > 0) {
                            layout3.setVisibility(View.VISIBLE);
                        } else {
                            layout3.setVisibility(View.GONE);
                        }
                        if (vip > 0) {
                            layout4.setVisibility(View.VISIBLE);
                        } else {
                            layout4.setVisibility(View.GONE);
                        }
                        if (publish_task > 0) {
                            layout5.setVisibility(View.VISIBLE);
                        } else {
                            layout5.setVisibility(View.GONE);
                        }
                        // For example, preOrderCount 3 shows layout6 and puts 3 into the sentence;
                        // 0 or a negative count hides the row.
                        if (order > 0) {
                            layout6.setVisibility(View.VISIBLE);
                            tvOederNum.setText("您有" + order + "个预约订单");
                        } else {
                            layout6.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // An error only hides the dialog; no message is shown and the rows keep their
                // current visibility.
                onComplete();
            }

            @Override
            public void onComplete() {
                loadingDialog.conceal();
            }
        });
    }

}
