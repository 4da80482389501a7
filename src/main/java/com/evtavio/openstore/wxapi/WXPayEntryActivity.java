/*
 * Receives payment results from the WeChat SDK. Both onCreate and onNewIntent hand the intent to
 * the shared IWXAPI from StoreApplication, so a result delivered to a running instance is also
 * processed. onResp posts a BaseActivityEvent for code 0, shows toasts for -2 and -1, and then
 * finishes.
 */
package com.evtavio.openstore.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.peldevo.tour.common.event.common.BaseActivityEvent;
import com.peldevo.tour.common.util.ToastUtil;
import com.evtavio.openstore.StoreApplication;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    private static final String TAG = "WXPayEntryActivity";
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StoreApplication application = (StoreApplication) getApplication();
        api = application.getWxapi();
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls return this newer intent rather than the one
        // that created the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        switch (resp.errCode) {
            case 0: // 成功
                // A success is announced only through this event, whose argument is -1. Screens
                // that wait for the payment result must subscribe on the default bus.
                EventBus.getDefault().post(new BaseActivityEvent<Object>(-1));
                break;
            case -2:
                ToastUtil.show("取消支付");
                break;
            case -1:
                ToastUtil.show("支付异常");
                break;
        }
        // Codes outside 0, -2 and -1 give no feedback, but the activity still closes.
        finish();
    }
}
