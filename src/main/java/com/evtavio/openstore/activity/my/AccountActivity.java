/*
 * For recharge, the typed amount restyles the confirm button as it changes. Confirm posts that
 * amount with the user's id and shop to NetUtil.wxAppRecharge, and the reply is turned into a
 * WeChat PayReq. The successful reply is kept in bean. A later BaseActivityEvent with code -1 then
 * opens ResultActivity with the platformOrderId read from that reply's attach JSON and the typed
 * amount. Withdrawal skips the network call and opens ResultActivity straight away. An
 * AccountEvent closes the screen.
 */
package com.evtavio.openstore.activity.my;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peldevo.tour.api.http.ResponseThrowable;
import com.peldevo.tour.api.user.entity.RepWXBean;
import com.peldevo.tour.api.user.entity.User;
import com.peldevo.tour.api.util.NetUtil;
import com.peldevo.tour.common.event.AccountEvent;
import com.peldevo.tour.common.event.common.BaseActivityEvent;
import com.peldevo.tour.common.mvp.BaseMvpActivity;
import com.evtavio.openstore.R;
import com.evtavio.openstore.StoreApplication;
import com.evtavio.openstore.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Recharge screen for type 1 and withdrawal screen for type 2, for the user from
 * StoreApplication.getLoginUser(). Other types keep the layout's default texts.
 */
public class AccountActivity extends BaseMvpActivity {

    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_type_money)
    TextView typeMoney;
    @BindView(R.id.tv_all)
    TextView all;
    @BindView(R.id.tv_this_time)
    TextView thisTime;
    @BindView(R.id.but_confirm)
    Button confirm;

    /**
     * Besides initView, this is read by the text watcher, onClick and onEvent, which forwards it
     * to ResultActivity.
     */
    private int type;
    /**
     * This view is not bound by ButterKnife; initView looks it up by id.
     */
    private EditText etMoney;
    /**
     * userId is shown as the account and is also sent as the "phone" field of the recharge
     * request.
     */
    private User user;
    /**
     * Set only after a recharge reply with status 1 and msg "success". onEvent reads its attach
     * field, so the code -1 event is handled only after such a reply.
     */
    private RepWXBean bean;

    @Override
    public int onBindLayout() {
        return R.layout.activity_account_charge;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        setTitleText(intent.getStringExtra("title"));
        setTitleLeftIconVisibility(true);

        // Binding must come before the switch, since the switch uses tvType, typeMoney, all,
        // thisTime and confirm.
        ButterKnife.bind(this);

        user = StoreApplication.getLoginUser();
        type = intent.getIntExtra("type", 0);

        ((TextView) findViewById(R.id.tv_name)).setText("账号：" + user.getUserId());

        etMoney = findViewById(R.id.et_money);
        switch (type) {
            case 1:
                etMoney.setFocusable(true);
                all.setVisibility(View.GONE);
                tvType.setText("充值方式");
                typeMoney.setText("充值金额");
                confirm.setText("确认充值");
                thisTime.setText("本次最多可充值10000.0元");
                confirm.setBackgroundResource(R.drawable.shape_but45);

                break;
            case 2:
                // Not focusable for withdrawal, so the amount cannot be typed on that screen.
                etMoney.setFocusable(false);
                all.setVisibility(View.VISIBLE);
                tvType.setText("提现方式");
                typeMoney.setText("提现金额");
                confirm.setText("2小时到账，确认提现");
                thisTime.setText("可提现余额10000.0元");
                confirm.setBackgroundResource(R.drawable.shape_butt23);
                break;
        }

        // Only type 1 reacts to edits. A positive amount gives shape_but17, and empty, a lone
        // decimal point or zero gives shape_but45.
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (type == 1) {
                    String s1 = etMoney.getText().toString();
                    // A lone decimal point is no amount yet.
                    if (TextUtils.isEmpty(s1) || ".".equals(s1)) {
                        confirm.setBackgroundResource(R.drawable.shape_but45);
                    } else {
                        BigDecimal data = new BigDecimal(s1);
                        // BigDecimal.compareTo ignores scale and returns 1 only for a larger
                        // value. "0.50" gives the active style, while "0.00" compares equal to 0
                        // and keeps shape_but45.
                        if (data.compareTo(new BigDecimal("0")) == 1) {
                            confirm.setBackgroundResource(R.drawable.shape_but17);
                        } else {
                            confirm.setBackgroundResource(R.drawable.shape_but45);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.but_confirm)
    public void onClick(View view) {
        // For type 1, recharge starts only for an amount above zero; empty, "." or zero does
        // nothing.
        // Type 2 opens the result screen directly, passing type 1.
        switch (type) {
            case 1:
                String s1 = etMoney.getText().toString();
                if (TextUtils.isEmpty(s1) || ".".equals(s1)) {
                    return;
                }
                // This is the same positivity test as the text watcher, so a button styled active
                // always leads to a recharge.
                BigDecimal data = new BigDecimal(s1);
                if (data.compareTo(new BigDecimal("0")) == 1) {
                    wxAppRecharge();
                }
                break;
            case 2:
                Intent intent = new Intent(this, ResultActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("title", "提现结果");
                startActivity(intent);
                break;
        }
    }

    private void wxAppRecharge() {
        JSONObject object=new JSONObject();
        // The amount is sent as a number parsed from the text, so "12.50" is sent as 12.50, with
        // its scale kept.
        object .put("rechargeMoney",new BigDecimal(etMoney .getText()+""));
        object .put("phone",user .getUserId());
        object .put("shopId",user.getShopId());

        NetUtil.wxAppRecharge(object, new Observer<RepWXBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                // The loading dialog covers the call from subscription until a result or error
                // arrives.
                loadingDialog.display();
            }

            @Override
            public void onNext(RepWXBean bean) {
                // The dialog is hidden first, before the reply is examined, whatever the outcome.
                onComplete();
                if ("success".equals(bean.getMsg()) && bean.getStatus() == 1) {
                    AccountActivity.this.bean = bean;
                    StoreApplication application = (StoreApplication) getApplication();
                    IWXAPI api = application.getWxapi();
                    // The app id is registered on the shared IWXAPI before the payment request is
                    // sent through it.
                    api.registerApp("YOUR_WECHAT_APP_ID");
                    PayReq request =new  PayReq();
                    // Every PayReq field is copied unchanged from the server reply, because WeChat
                    // checks sign against these exact values.
                    request.appId = bean.getObj().getAppid();
                    request.partnerId = bean.getObj().getPartnerid();
                    request.prepayId = bean.getObj().getPrepayid();
                    request.packageValue = bean.getObj().getPackageX();
                    request.nonceStr = bean.getObj().getNoncestr();
                    request.timeStamp = bean.getObj().getTimestamp();
                    request.sign = bean.getObj().getSign();
                    api.sendReq(request);
                } else {
                    ToastUtil.show(bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors hide the dialog through onComplete before the message is shown.
                onComplete();
                ResponseThrowable throwable = (ResponseThrowable) e;
                ToastUtil.show(throwable.message);
            }

            @Override
            public void onComplete() {
                loadingDialog.conceal();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public <T> void onEvent(BaseActivityEvent<T> event) {
        // Only code -1 opens the result screen; other codes are ignored.
        if (event.getCode() == -1) {
            Intent intent = new Intent(this, ResultActivity.class);
            intent.putExtra("type",type);
            // attach is a JSON string inside the reply; for example, attach
            // {"platformOrderId":"A1"} passes "A1".
            JSONObject json=(JSONObject) JSON .parse(bean.getObj().getAttach());
            intent.putExtra("platformOrderId",json .getString("platformOrderId"));
            intent.putExtra("money",etMoney .getText().toString());
            intent.putExtra("title", "充值结果");
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AccountEvent<String> event) {
        finish();
    }

    @Override
    public void injectPresenter() {

    }
}
