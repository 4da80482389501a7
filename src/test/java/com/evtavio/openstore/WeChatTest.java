/*
 * Tests of WeChat sign-in and binding that start from WXLogoActivity. The screen sends its request
 * to WeChat, the test replies through weChatAnswers, and the app then either asks for a phone
 * through LoginActivity, signs in directly, or binds the phone user on the server, depending on
 * the screen's type extra and what the server already knows. Sign-in results are read from
 * BaseApplication.getLoginUser and the server's users and codes maps.
 */
package com.evtavio.openstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.evtavio.openstore.activity.LoginActivity;
import com.evtavio.openstore.activity.WXLogoActivity;
import com.evtavio.openstore.server.StandInServer;
import com.evtavio.openstore.wxapi.WXEntryActivity;
import com.peldevo.tour.common.BaseApplication;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * WeChat itself is not here: the tests install its package and play its part, answering the
 * app's request the way WeChat does, through the SDK's channel to the app's WXEntryActivity.
 */
public class WeChatTest extends AppTest {
    private final StandInServer server = Backend.server();

    /**
     * This runs before every test, so the WeChat package is present whenever a test sends the
     * app's request or its answer.
     */
    @Before
    public void installWeChat() {
        Backend.installWeChat();
    }

    /** WeChat answers the app: the SDK's intent to WXEntryActivity, which is then run. */
    static void weChatAnswers(BaseResp resp) {
        weChatAnswers(resp, WXEntryActivity.class);
    }

    /** WeChat answers the app at one of its wxapi activities, which is then run. */
    static void weChatAnswers(BaseResp resp, Class<? extends Activity> entry) {
        // The answer is packed into a bundle the way the SDK's own response does it, plus the
        // token key, and addressed to this app's entry class.
        BaseApplication app = BaseApplication.getInstance();
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = entry.getName();
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        // Robolectric only records the intent that MMessageActV2.send starts on the application.
        // The test checks that it targets the entry class, then builds that activity so its
        // creation handles the answer.
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals(entry.getName(), answer.getComponent().getClassName());
        Robolectric.buildActivity(entry, answer).setup();
    }

    /**
     * This builds a successful sign-in answer carrying code. The app passes that code on as the
     * jsCode extra when it has to ask for a phone.
     */
    static SendAuth.Resp signInAnswer(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        return resp;
    }

    private WXLogoActivity open(Intent intent) {
        return Robolectric.buildActivity(WXLogoActivity.class, intent).setup().get();
    }

    @Test
    public void weChatSignInAsksForAPhoneOnceThenSignsInDirectly() {
        ActivityController<WXLogoActivity> first = Robolectric.buildActivity(WXLogoActivity.class,
                new Intent().putExtra("title", "微信登录").putExtra("type", 1)).setup();
        WXLogoActivity screen = first.get();
        screen.findViewById(R.id.bt_login).performClick();
        // Sign-in is refused until the agreement is accepted, which clicking relative does.
        assertEquals("请先同意用户协议！", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.relative).performClick();
        screen.findViewById(R.id.bt_login).performClick();
        // The request is sent from the application to the WeChat package with the snsapi_userinfo
        // scope.
        Intent request = shadowOf(BaseApplication.getInstance()).getNextStartedActivity();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        assertEquals("snsapi_userinfo", request.getStringExtra("_wxapi_sendauth_req_scope"));

        // The first answer for wx-user-21 finds no phone linked to it, so the screen starts
        // LoginActivity. The start comes after a server reply, hence the wait.
        weChatAnswers(signInAnswer("wx-user-21"));
        Backend.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent bind = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("wx-user-21", bind.getStringExtra("jsCode"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, bind).setup().get();
        // server.codes maps a phone to the verification code the server accepts for it.
        server.codes.put("13800000021", "246810");
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000021");
        ((EditText) login.findViewById(R.id.et_auth_code)).setText("246810");
        login.findViewById(R.id.bt_login).performClick();
        // Signing in must close both the login screen and the WeChat screen that opened it.
        Backend.await(() -> login.isFinishing() && screen.isFinishing());
        // The unionid passed in the bind intent must become the signed-in user's unionid.
        assertEquals(bind.getStringExtra("unionid"), BaseApplication.getLoginUser().getUnionid());
        first.destroy(); // finished, it leaves as on a device, and takes WeChat's next answer no more

        // The user is signed out so that the second round starts from nobody, and the same code
        // then has to sign in without going through LoginActivity.
        BaseApplication.getLogOutUser();
        WXLogoActivity again = open(new Intent().putExtra("title", "微信登录").putExtra("type", 1));
        weChatAnswers(signInAnswer("wx-user-21"));
        Backend.await(again::isFinishing);
        // The phone bound in the first round is now the signed-in user's id.
        assertEquals("13800000021", BaseApplication.getLoginUser().getUserId());
    }

    @Test
    public void weChatAnswerBindsThePhoneUser() {
        server.codes.put("13800000022", "135790");
        // Type 2 binds WeChat to a phone user. The intent carries the phone and its accepted code,
        // and an empty unionid.
        WXLogoActivity screen = open(new Intent().putExtra("title", "去绑定微信").putExtra("type", 2)
                .putExtra("unionid", "").putExtra("code", "135790").putExtra("phone", "13800000022"));
        weChatAnswers(signInAnswer("wx-user-22"));
        Backend.await(screen::isFinishing);
        JSONObject user = server.users.get("13800000022");
        // The server must mark the user as bound, and the app's signed-in user must take the
        // unionid the server stored.
        assertTrue(user.getBooleanValue("weichatBinded"));
        assertEquals(user.getString("unionid"), BaseApplication.getLoginUser().getUnionid());
    }

    @Test
    public void deniedSignInAndMiniProgramRepliesSignNobodyIn() {
        WXLogoActivity screen = open(new Intent().putExtra("title", "微信登录").putExtra("type", 1));
        // A denied answer carries no code, so it is built with null and its error code is changed
        // to ERR_AUTH_DENIED.
        SendAuth.Resp denied = signInAnswer(null);
        denied.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        weChatAnswers(denied);
        assertEquals("您已拒绝授权！", ShadowToast.getTextOfLatestToast());

        WXLaunchMiniProgram.Resp opened = new WXLaunchMiniProgram.Resp();
        opened.errCode = BaseResp.ErrCode.ERR_OK;
        weChatAnswers(opened);
        // Idling runs any work the mini program reply posted, so the checks that nothing started
        // and nobody is signed in come after it.
        shadowOf(screen.getMainLooper()).idle();
        assertNull(shadowOf(screen).peekNextStartedActivity());
        assertNull(BaseApplication.getLoginUser());
    }
}
