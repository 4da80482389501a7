/*
 * Presenter for phone login. sendAuthCode and onLogin each subscribe to the LoginModel Observable,
 * keep the subscription's Disposable and release it on completion. Login counts as successful only
 * when the response status is 1 and its msg is exactly "success". The view gets the User on
 * success, and the response message or a ResponseThrowable's message otherwise.
 */
package com.evtavio.openstore.presenter;

import android.content.Context;

import com.peldevo.tour.api.http.ResponseThrowable;
import com.peldevo.tour.api.user.entity.LoginRepEntity;
import com.peldevo.tour.common.mvp.presenter.BasePresenter;
import com.evtavio.openstore.contract.LoginContract;
import com.evtavio.openstore.model.LoginModel;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class LoginPresenter extends BasePresenter<LoginModel, LoginContract.View> implements LoginContract.Presenter {

    private static final String TAG = LoginPresenter.class.getSimpleName();

    @Inject
    public LoginPresenter(Context context, LoginContract.View view, LoginModel model) {
        super(context, view, model);
    }

    @Override
    public void onLogin(String phone, String authCode, String weixinCode, String unionid) {
        //获得model得到数据绑定到view上，处理部分view的逻辑
        mModel.onLogin(phone,authCode,weixinCode,unionid).subscribe(new Observer<LoginRepEntity>() {

            Disposable d;

            @Override
            public void onSubscribe(Disposable disposable) {
                d = disposable;
            }

            @Override
            public void onNext(LoginRepEntity loginRepEntity) {
                Logger.t(TAG).d("onNext:"+loginRepEntity.toString());
                // Both parts must hold: status 1 with msg "Success" still fails, because equals is
                // case-sensitive. Calling equals on the literal means a null msg takes the failure
                // branch without throwing.
                if (loginRepEntity.getStatus() == 1 && "success".equals(loginRepEntity.getMsg())) {
                    mView.loginSuccess(loginRepEntity.getObj());
                } else {
                    // The same msg that failed the check is passed on, so it may be null or an
                    // unexpected text.
                    mView.loginFail(loginRepEntity.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.t(TAG).d("onError:"+e.getMessage());
                // Only a ResponseThrowable reaches the view; any other error is only logged, and
                // the view gets no callback.
                if(e instanceof ResponseThrowable) mView.loginFail(((ResponseThrowable) e).message);
            }

            @Override
            public void onComplete() {
                // The disposable from onSubscribe is released once the stream ends normally and
                // then cleared.
                d.dispose();
                d = null;
            }
        });

    }

    /**
     * 获取手机验证码
     *
     * @param phone
     */
    @Override
    public void sendAuthCode(String phone) {
        mModel.sendAuthCode(phone).subscribe(new Observer<JsonObject>() {

            private Disposable d;
            @Override
            public void onSubscribe(Disposable disposable) {
                d = disposable;

            }

            @Override
            public void onNext(JsonObject jsonObject) {
                // The auth-code reply goes to the view as received; no status field is checked
                // here.
                mView.authCodeSuccess(jsonObject);

            }

            @Override
            public void onError(Throwable e) {
                Logger.t(TAG).d("onError:"+e.getMessage());
                // As in onLogin, only a ResponseThrowable is turned into authCodeFail; other
                // errors stop at the log.
                if(e instanceof ResponseThrowable) mView.authCodeFail(((ResponseThrowable) e).message);
            }

            @Override
            public void onComplete() {
                d.dispose();
                d = null;
            }
        });
    }
}
