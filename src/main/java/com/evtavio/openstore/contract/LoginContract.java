/*
 * Defines the MVP roles for phone login. The flow first requests an auth code for a phone number,
 * then logs in with the phone, that code, an optional jsCode and a unionid. The view receives a
 * User on success or a message string on any failure.
 */
package com.evtavio.openstore.contract;

import com.peldevo.tour.api.user.entity.LoginRepEntity;
import com.peldevo.tour.api.user.entity.User;
import com.peldevo.tour.common.mvp.view.BaseView;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

public interface LoginContract {

    interface Model {

        Observable<JsonObject> sendAuthCode(String phone);

        Observable<LoginRepEntity> onLogin(String phone, String msgCode, String jsCode, String unionid);

    }

    interface View extends BaseView {

        void authCodeSuccess(JsonObject authCode);

        void authCodeFail(String msg);

        void loginSuccess(User user);

        void loginFail(String msg);
    }

    interface Presenter {

        void sendAuthCode(String phone);

        /**
         * The presenter's authCode and weixinCode feed the model's msgCode and jsCode parameters,
         * in that order.
         */
        void onLogin(String phone, String authCode, String weixinCode, String unionid);

    }
}
