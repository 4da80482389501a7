/*
 * Receives callbacks from the WeChat Open SDK. onCreate takes the shared IWXAPI from
 * StoreApplication and gives it the launching intent, and the API then calls onReq or onResp on
 * this activity. onResp turns share results into toasts. A successful sign-in becomes an EventBus
 * WxEvent that carries the authorization code, and refusals or cancellations become toasts. The
 * activity finishes after every response, so it stays on screen only long enough to relay the
 * result.
 */
package com.evtavio.openstore.wxapi;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.peldevo.tour.common.event.WxEvent;
import com.evtavio.openstore.StoreApplication;
import com.evtavio.openstore.utils.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    // 分享消息的响应类型
    private static final int RETURN_MSG_TYPE_SHARE = 2;
    private IWXAPI wxapi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StoreApplication application = (StoreApplication) getApplication();
        wxapi = application.getWxapi();
        wxapi.handleIntent(getIntent(), this);
    }

    /**
     * Requests from WeChat are ignored, and nothing finishes the activity on this path.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Type 2 is treated as a share response. Of the other types only a sign-in response is
        // read as a login authorization; others, such as a mini program's reply, just close.
        if (baseResp.getType() == RETURN_MSG_TYPE_SHARE) {
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    ToastUtil.show("分享成功！");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtil.show("取消分享！");
                    break;
                // Share error codes not listed here show no toast but still reach finish().
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    ToastUtil.show("分享失败！");
                    break;
            }
        } else if (baseResp instanceof SendAuth.Resp) {
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    //用户同意
                    SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                    // Subscribers on the default bus receive status 200 with the code from the
                    // sign-in response as the payload.
                    EventBus.getDefault().post(new WxEvent<String>(200, resp.code));
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    //用户拒绝授权
                    ToastUtil.show("您已拒绝授权！");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    //用户取消授权
                    ToastUtil.show("您已取消授权！");
                    break;
                default:
                    break;
            }
        }
        // finish() runs for every response type and code, including ones neither branch handles.
        finish();
    }

}
