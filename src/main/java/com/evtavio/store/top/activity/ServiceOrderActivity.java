/*
 * Loads and shows the details of one store appointment record. The record id and member id come
 * from intent extras, and the shop id comes from the logged-in user. The response fills the text
 * views, and a failed load shows an error view whose click repeats the same request.
 */
package com.evtavio.store.top.activity;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.peldevo.tour.api.user.entity.User;
import com.peldevo.tour.api.util.NetUtil;
import com.peldevo.tour.common.BaseApplication;
import com.peldevo.tour.common.mvp.BaseMvpActivity;
import com.peldevo.tour.common.util.StringUtil;
import com.evtavio.store.top.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

//服务订单详情
@Route(path = "/home/ServiceOrderActivity")
public class ServiceOrderActivity extends BaseMvpActivity {

    /**
     * tv_customer_id shows the record's appRecordId, while tv_vip_id shows the customerId extra.
     */
    private TextView tv_vip_id, tv_customer_id, tv_service_name, tv_card_name, tv_time, tv_type_class,tv_order_date;

    @Override
    public int onBindLayout() {
        return R.layout.activity_service_order;
    }

    @Override
    public void injectPresenter() {

    }

    @Override
    public void initView() {
        setTitleText("服务订单");
        setTitleLeftIconVisibility(true);
        tv_vip_id = findViewById(R.id.tv_vip_id);
        tv_customer_id = findViewById(R.id.tv_customer_id);
        tv_customer_id.setVisibility(View.VISIBLE);
        tv_service_name = findViewById(R.id.tv_service_name);
        tv_card_name = findViewById(R.id.tv_card_name);
        tv_time = findViewById(R.id.tv_time);
        tv_type_class = findViewById(R.id.tv_type_class);
        tv_order_date = findViewById(R.id.tv_order_date);
        tv_order_date.setVisibility(View.VISIBLE);
        // Runs before the first request and before errView gets its click listener below.
        setErrView(R.id.linear_show_view, R.id.view_em_err, R.id.layer_icon, R.id.tv_empty_tip);
        getShopAppRecordDetail();
        errView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getShopAppRecordDetail();
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * 查询门店预约记录详情
     */
    private void getShopAppRecordDetail() {
        // Runs on every attempt, including retries from the error view, before the request is
        // sent.
        showPage();
        String appRecordId = getIntent().getStringExtra("appRecordId");
        User loginData = BaseApplication.getLoginUser();
        JSONObject params = new JSONObject();
        params.put("shopId", loginData.getShopId());
        params.put("appRecordId", appRecordId);
        NetUtil.getShopAppRecordDetail(params, new Observer<JSONObject>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The loading dialog appears when the request is subscribed and is hidden in
                // onComplete.
                loadingDialog.display();
            }

            @Override
            public void onNext(JSONObject respEntity) {
                // Hides the dialog at once, so it closes whatever the response holds.
                onComplete();
                // Success needs both msg "success" and status 1. Any other reply shows errPage(1),
                // and a failed request shows errPage(0). If obj is missing, the views stay
                // unfilled and no error page is shown.
                if ("success".equals(respEntity.getString("msg")) && respEntity.getIntValue("status") == 1) {
                    JSONObject obj = respEntity.getJSONObject("obj");
                    if (obj != null) {
                        // The member line comes from the customerId extra, not from the response.
                        tv_vip_id.setText("会员 "+getIntent().getStringExtra("customerId"));
                        tv_customer_id.setText(obj.getString("appRecordId"));
                        tv_service_name.setText(obj.getString("serviceName"));
                        tv_order_date.setText(obj.getString("orderDate"));
                        tv_card_name.setText("卡名称："+ StringUtil.isEmpty(obj.getString("cardName"), ""));
                        //拼接预约时段：开始时间-结束时间中的时刻部分
                        StringBuilder string = new StringBuilder();
                        string.append("预约时段：");
                        string.append(obj.getString("appBegTime"));
                        // Only the second space-separated part of appEndTime is appended. An end
                        // value "X 10:30" adds "-10:30", while a value with no space adds neither
                        // a dash nor an end time.
                        String[] endTime = obj.getString("appEndTime").split(" ");
                        if (endTime != null && endTime.length > 1) {
                            string.append("-");
                            string.append(endTime[1]);
                        }
                        tv_time.setText(string.toString());
                        // Only statuses 3, 4 and 5 get a label; any other value leaves
                        // tv_type_class as it was.
                        if (obj.getIntValue("appStatus") == 3) {
                            tv_type_class.setText("已预约");
                        } else if (obj.getIntValue("appStatus") == 4) {
                            tv_type_class.setText("服务中");
                        } else if (obj.getIntValue("appStatus") == 5) {
                            tv_type_class.setText("已服务");
                        }
                    }
                } else {
                    errPage(1);
                }
            }

            @Override
            public void onError(Throwable e) {
                onComplete();
                errPage(0);
            }

            @Override
            public void onComplete() {
                loadingDialog.conceal();
            }
        });
    }
}
