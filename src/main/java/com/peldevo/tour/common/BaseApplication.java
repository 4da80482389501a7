package com.peldevo.tour.common;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.peldevo.tour.api.user.entity.User;
import com.peldevo.tour.common.db.UserInfoDao;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Base of the app's Application: routes, the WeChat API and the signed-in user.
 */
public class BaseApplication extends Application {
    /** The WeChat app id is still the placeholder the code was given. */
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    private static BaseApplication instance;
    private IWXAPI wxapi;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ARouter.init(this);
        wxapi = WXAPIFactory.createWXAPI(this, WX_APP_ID, false);
        wxapi.registerApp(WX_APP_ID);
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public IWXAPI getWxapi() {
        return wxapi;
    }

    /** The signed-in user, or null. */
    public static User getLoginUser() {
        return UserInfoDao.getInstance().getUserInfo();
    }

    /** Signs the user out. */
    public static void getLogOutUser() {
        UserInfoDao.getInstance().clearUserInfo();
    }
}
