/*
 * Runs the phone-and-code login screen: it checks the typed number and code, asks LoginPresenter
 * to send a code or log in, and reacts to the presenter's callbacks. When started with a title
 * extra it works as a phone-binding step instead, hiding the WeChat entry and the consent row and
 * skipping the consent check. Each request shows the loading dialog, and each success or failure
 * callback hides it. A successful login either stores the user and token and posts a LoginEvent,
 * or, when no WeChat account is bound, passes the unionid, code and phone on to WXLogoActivity.
 */
package com.evtavio.openstore.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldevo.tour.api.RetrofitManager;
import com.peldevo.tour.api.user.entity.User;
import com.peldevo.tour.common.db.UserInfoDao;
import com.peldevo.tour.common.event.LoginEvent;
import com.peldevo.tour.common.mvp.BaseMvpActivity;
import com.evtavio.openstore.R;
import com.evtavio.openstore.contract.LoginContract;
import com.evtavio.openstore.model.LoginModel;
import com.evtavio.openstore.presenter.LoginPresenter;
import com.evtavio.openstore.utils.ToastUtil;
import com.evtavio.openstore.widget.LoadingDialog;
import com.evtavio.openstore.widget.VerifyCodeButton;
import com.google.gson.JsonObject;
import com.leaf.library.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/login/LoginActivity")
public class LoginActivity extends BaseMvpActivity<LoginModel, LoginContract.View, LoginPresenter> implements LoginContract.View, View.OnClickListener {

    private static final String TAG = LoginActivity.class.getSimpleName();
    private EditText et_auth_code;
    private EditText mEdtPhone;
    private CheckBox checkBox;
    private int loginType = 1;
    private LoadingDialog dialog;

    @Override
    public int onBindLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void injectPresenter() {
        mPresenter = new LoginPresenter(this, this, new LoginModel(this));
    }

    @Override
    public void initView() {
        setToolbarVisibility(false);
        StatusBarUtil.setDarkMode(this);
        dialog = new LoadingDialog(this);
        mEdtPhone = findViewById(R.id.et_phone);
        LinearLayout consentRow = findViewById(R.id.relative);
        Button bt_login = findViewById(R.id.bt_login);// 登录
        LinearLayout linear_wx_logo = findViewById(R.id.linear_wx_logo);
        String title = getIntent().getStringExtra("title");
        String jsCode = getIntent().getStringExtra("jsCode");
        String unionid = getIntent().getStringExtra("unionid");
        if (!TextUtils.isEmpty(title)) {// 去绑定手机号
            linear_wx_logo.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the row's space in the layout.
            consentRow.setVisibility(View.INVISIBLE);
            bt_login.setText(title);
        }
        VerifyCodeButton btn_code = findViewById(R.id.btn_code);// 获取验证码
        btn_code.setOnClickListener(view -> {
            hideSoftKeyBoard(mEdtPhone);
            String phone = mEdtPhone.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.show("请输入手机号");
                return;
            } else if (phone.length() != 11) {
                ToastUtil.show("请输入正确手机号！");
                return;
            }
            // Shows the dialog and starts the button's countdown before the request;
            // authCodeSuccess or authCodeFail hides the dialog again.
            dialog.display();
            btn_code.start();
            mPresenter.sendAuthCode(phone);
        });
        et_auth_code = findViewById(R.id.et_auth_code);// 验证码
        checkBox = findViewById(R.id.cb_consent);// 同意协议
        bt_login.setOnClickListener(view -> {
            // The consent check applies only outside binding mode, when no title extra was given.
            if (TextUtils.isEmpty(title)) {
                if (!checkBox.isChecked()) {
                    ToastUtil.show("请先同意用户协议！");
                    return;
                }
            }
            String code = et_auth_code.getText().toString();
            String phone = mEdtPhone.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.show("手机号不能为空！");
                return;
            } else if (TextUtils.isEmpty(code)) {
                ToastUtil.show("验证码不能为空！");
                return;
            } else if (phone.length() != 11) {
                ToastUtil.show("请输入正确手机号！");
                return;
            }
            dialog.display();
            // jsCode and unionid come from the starting intent and are null when it had no such
            // extras.
            mPresenter.onLogin(phone, code, jsCode, unionid);
        });
        consentRow.setOnClickListener(this);
        // Swaps the box's background with its checked state, so a change from either the box
        // itself or the row's onClick shows the same image.
        checkBox.setOnCheckedChangeListener((checkBox, b) -> checkBox.setBackgroundResource(b ? R.mipmap.cg : R.drawable.shape_but27));
        findViewById(R.id.tv_consent_tips1).setOnClickListener(view -> {

        });
        findViewById(R.id.tv_consent_tips2).setOnClickListener(view -> {

        });
        findViewById(R.id.img_click).setOnClickListener(view -> mEdtPhone.setText(""));
        linear_wx_logo.setOnClickListener(view -> {
            Intent intent = new Intent(this, WXLogoActivity.class);
            intent.putExtra("title", "微信登录");
            intent.putExtra("type", 1);
            startActivity(intent);
        });
        findViewById(R.id.linear_back).setOnClickListener(view -> finish());
    }

    @Override
    public void initData() {

    }

    @Override
    public void authCodeSuccess(JsonObject data) {
        dialog.conceal();
        ToastUtil.show("发送验证码成功！");
    }

    @Override
    public void authCodeFail(String message) {
        dialog.conceal();
        // A failure with an empty or null message hides the dialog without showing a toast.
        if (!TextUtils.isEmpty(message))
            ToastUtil.show(message);
    }

    @Override
    public void loginSuccess(User data) {
        dialog.conceal();
        // The bound case completes the login here and closes the screen; the unbound case opens
        // WXLogoActivity with type 2 and the typed code and phone, and this screen stays open.
        if (data.isWeichatBinded()) {// 已经绑定微信号，则直接登录
            UserInfoDao.getInstance().saveUserInfo(data);// 保存用户信息
            RetrofitManager.getInstance().addToken(data.getToken());
            EventBus.getDefault().post(new LoginEvent<>(200));
            finish();
        } else {
            Intent intent = new Intent(this, WXLogoActivity.class);
            intent.putExtra("title", "去绑定微信");
            intent.putExtra("type", 2);
            intent.putExtra("unionid", data.getUnionid());
            intent.putExtra("code", et_auth_code.getText().toString());
            intent.putExtra("phone", mEdtPhone.getText().toString());
            startActivity(intent);
        }
    }

    @Override
    public void loginFail(String message) {
        dialog.conceal();
        if (!TextUtils.isEmpty(message))
            ToastUtil.show(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent<String> t) {
        finish();
    }

    @Override
    public void onClick(View view) {
        // Clicking the consent row toggles the box; the change listener and the line below set the
        // same background.
        checkBox.setChecked(!checkBox.isChecked());
        checkBox.setBackgroundResource(checkBox.isChecked() ? R.mipmap.cg : R.drawable.shape_but27);
    }
}
