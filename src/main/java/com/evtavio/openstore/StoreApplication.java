/*
 * Sets up process-wide services when the application starts: multidex, the base application, a map
 * SDK, the logger, push registration, crash reporting and toast helpers. attachBaseContext runs
 * before onCreate, so secondary dex files are installed before onCreate touches the SDK classes.
 * The logger only passes error messages. Push registration reports its device token or error code
 * only through the Android log.
 */
package com.evtavio.openstore;

import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.peldevo.tour.common.BaseApplication;
import com.hjq.toast.ToastUtils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.tencent.bugly.Bugly;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

public class StoreApplication extends BaseApplication {

    @Override
    public void onCreate() {
        // Runs the base application's own setup before the SDKs below are initialised.
        super.onCreate();
        //百度地图
        initBaiDuMap();
        //打印日志
        ininLogger();
        //initUM
        initUM();
        //initBugly
        initBugly();
        //init Toast
        ToastUtils.init(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex.install needs the attached base context, so it follows this call, and it must
        // finish before classes from secondary dex files load.
        super.attachBaseContext(base);
        //分包
        MultiDex.install(base);
    }

    private void initBaiDuMap() {
        SDKInitializer.initialize(this);
        // Coordinates passed to and from the map SDK are then treated as BD09LL latitude and
        // longitude.
        SDKInitializer.setCoordType(CoordType.BD09LL);
    }

    private void ininLogger() {
        final PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(true)  // (Optional) Whether to show thread info or not. Default true
                .methodCount(1)         // (Optional) How many method line to show. Default 2
                .methodOffset(7)        // (Optional) Hides internal method calls up to offset. Default 5
                .tag("OpenStore")   // (Optional) Global tag for every log. Default PRETTY_LOGGER
                .build();
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                // Only Log.ERROR passes, so Logger.d, Logger.i, Logger.w and similar calls print
                // nothing.
                return priority == Log.ERROR;
            }
        });
    }

    private void initUM() {
        //初始化日志
        UMConfigure.setLogEnabled(true);
        // Logging is switched on before init so that the SDK's initialisation messages are
        // printed.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_PUSH_SECRET");
        //初始化推送服务
        PushAgent mPushAgent;
        // Any exception from getting the push agent or registering is printed and swallowed, so
        // startup continues without push.
        try {
            mPushAgent = PushAgent.getInstance(this);
            mPushAgent.register(new IUmengRegisterCallback() {
                @Override
                public void onSuccess(String deviceToken) {
                    Log.i("===================", "注册成功：deviceToken：-------->  " + deviceToken);
                }

                @Override
                public void onFailure(String errorCode, String errorMessage) {
                    Log.e("===================", "注册失败：-------->  s:" + errorCode + ",s1:" + errorMessage);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initBugly() {
        //  第三个参数 true 开启调试模式，false 关闭调试模式
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }
}
