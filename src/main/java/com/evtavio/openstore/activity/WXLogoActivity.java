/*
 * Runs a WeChat sign-in screen: the login button sends a SendAuth request through the
 * application's IWXAPI, and the string data that later arrives as a WxEvent drives the server
 * login. onEvent(WxEvent) sends that data as jsCode, together with the unionid extra and, when
 * present, the phone and code extras, to NetUtil.login. A user with a bound phone is saved, their
 * token goes to RetrofitManager, LoginEvent(200) is posted and the screen closes. A user without a
 * bound phone is sent to LoginActivity to bind one. When the intent's type is 1, a consent row is
 * shown and must be ticked before the button does anything.
 */
package com.evtavio.openstore.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldevo.tour.api.RetrofitManager;
import com.peldevo.tour.api.http.ResponseThrowable;
import com.peldevo.tour.api.user.entity.LoginRepEntity;
import com.peldevo.tour.api.user.entity.User;
import com.peldevo.tour.common.db.UserInfoDao;
import com.peldevo.tour.common.event.LoginEvent;
import com.peldevo.tour.common.event.WxEvent;
import com.peldevo.tour.common.mvp.BaseMvpActivity;
import com.evtavio.openstore.R;
import com.evtavio.openstore.StoreApplication;
import com.evtavio.openstore.utils.NetUtil;
import com.evtavio.openstore.utils.ToastUtil;
import com.leaf.library.StatusBarUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WXLogoActivity extends BaseMvpActivity {

    /**
     * Intent extra "type", defaulting to 0; only 1 shows the consent row and requires it before
     * login.
     */
    private int type;
    /**
     * Kept as a field so that onEvent can read the phone and code extras long after initView has
     * run.
     */
    private Intent intent;
    /**
     * Forwarded unchanged as the "unionid" login field; it is null when the extra is absent.
     */
    private String unionid;

    @Override
    public int onBindLayout() {
        return R.layout.activity_wx_logo;
    }

    @Override
    public void initView() {
        setToolbarVisibility(false);
        StatusBarUtil.setDarkMode(this);

        CheckBox checkBox = findViewById(R.id.cb_consent);

        intent = getIntent();
        LinearLayout relative = findViewById(R.id.relative);
        TextView logo = findViewById(R.id.tv_login);

        logo.setText(intent.getStringExtra("title"));

        type = intent.getIntExtra("type", 0);
        unionid = getIntent().getStringExtra("unionid");
        // INVISIBLE rather than GONE, so the row keeps its space in the layout for other types.
        relative.setVisibility(type == 1 ? View.VISIBLE : View.INVISIBLE);

        findViewById(R.id.bt_login).setOnClickListener(v -> {
            // The consent check applies only to type 1; other types go straight to WeChat.
            if (type == 1 && !checkBox.isChecked()) {
                ToastUtil.show("请先同意用户协议！");
                return;
            }
            StoreApplication application = (StoreApplication) this.getApplication();
            IWXAPI wxapi = application.getWxapi();
            if (wxapi.isWXAppInstalled()) {
                final SendAuth.Req req = new SendAuth.Req();
                // "snsapi_userinfo" is the WeChat scope that asks for the user's profile as well
                // as the sign-in.
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                wxapi.sendReq(req);
            } else {
                ToastUtil.show("您的设备未安装微信客户端");
            }
        });

        relative.setOnClickListener(v -> {
            // Tapping anywhere on the row toggles the box. The checked-change listener below sets
            // the same background, so both paths end in the same look.
            checkBox.setChecked(!checkBox.isChecked());
            checkBox.setBackgroundResource(checkBox.isChecked() ? R.mipmap.cg : R.drawable.shape_but27);
        });

        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> buttonView.setBackgroundResource(isChecked ? R.mipmap.cg : R.drawable.shape_but27));
        findViewById(R.id.linear_back).setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {

    }

    @Override
    public void injectPresenter() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WxEvent<String> event) {
        loadingDialog.display();

        Map<String, String> map = new HashMap<>();
        // Both fields are added only when both extras are non-empty; if either is missing, neither
        // is sent.
        if (!TextUtils.isEmpty(intent.getStringExtra("phone")) && !TextUtils.isEmpty(intent.getStringExtra("code"))) {
            map.put("phone", intent.getStringExtra("phone"));
            map.put("msgCode", intent.getStringExtra("code"));
        }

        map.put("jsCode", event.getData());
        map.put("unionid", unionid);
        NetUtil.login(map, new Observer<LoginRepEntity>() {
            // Kept from onSubscribe so that onComplete can dispose the subscription.
            private Disposable d;

            @Override
            public void onSubscribe(Disposable d) {
                this.d = d;
            }

            @Override
            public void onNext(LoginRepEntity entity) {
                // Status 1 means the login was accepted; any other status just shows the server's
                // message.
                if (entity.getStatus() == 1) {
                    User user = entity.getObj();
                    if (user.isPhoneBinded()) {
                        UserInfoDao.getInstance().saveUserInfo(user);
                        RetrofitManager.getInstance().addToken(user.getToken());
                        EventBus.getDefault().post(new LoginEvent<>(200));
                        finish();
                    } else {
                        // This local intent shadows the field, so the field still holds the extras
                        // this screen was started with.
                        Intent  intent=new Intent(WXLogoActivity.this, LoginActivity.class);
                        intent .putExtra("title","绑定手机号");
                        intent .putExtra("unionid",user.getUnionid());
                        // The same event data is passed on, so the binding screen can repeat the
                        // login with a phone number.
                        intent .putExtra("jsCode",event.getData());
                        startActivity(intent);
                    }
                } else {
                    ToastUtil.show(entity.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors go through onComplete as well, so the loading dialog is hidden on both
                // paths.
                onComplete();
                ResponseThrowable throwable = (ResponseThrowable) e;
                ToastUtil.show(throwable.message);
            }

            @Override
            public void onComplete() {
                loadingDialog.conceal();
                d.dispose();
                d = null;
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent<String> event) {
        finish();
    }
}
