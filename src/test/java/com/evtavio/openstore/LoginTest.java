/*
 * Exercises the login screen's code request, sign-in and bind flows against the server from
 * Backend.server(). Its codes, users and tokens maps are read directly to learn the issued code
 * and to check what sign-in stored. requestCode() and signIn() type into the fields and click, and
 * a code must be requested before signing in. In normal mode the agreement row must be tapped
 * before a sign-in is accepted. Outcomes are seen through the latest toast, the activity
 * finishing, the next started activity and BaseApplication's login user.
 */
package com.evtavio.openstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.evtavio.openstore.activity.LoginActivity;
import com.evtavio.openstore.activity.WXLogoActivity;
import com.evtavio.openstore.server.StandInServer;
import com.peldevo.tour.api.user.entity.User;
import com.peldevo.tour.common.BaseApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {
    /**
     * Seeded and read directly by the tests to set up users and learn issued codes.
     */
    private final StandInServer server = Backend.server();

    private LoginActivity open(Intent intent) {
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /** Asks the server for a code through the screen and answers the code it made. */
    private String requestCode(LoginActivity login, String phone) {
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.btn_code).performClick();
        // The toast is awaited so the code exists on the server before it is read.
        Backend.await(() -> "发送验证码成功！".equals(ShadowToast.getTextOfLatestToast()));
        return server.codes.get(phone);
    }

    private void signIn(LoginActivity login, String code) {
        ((EditText) login.findViewById(R.id.et_auth_code)).setText(code);
        login.findViewById(R.id.bt_login).performClick();
    }

    private void awaitToast(String text) {
        Backend.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void getCodeChecksThePhoneThenCountsDown() {
        LoginActivity login = open(new Intent());
        Button button = login.findViewById(R.id.btn_code);
        // With an empty phone the request stops at a toast. A 7-digit number is rejected too, and
        // no code is stored for it.
        button.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_phone)).setText("1380000");
        button.performClick();
        assertEquals("请输入正确手机号！", ShadowToast.getTextOfLatestToast());
        assertNull(server.codes.get("1380000"));

        assertEquals(6, requestCode(login, "13800000010").length());
        // After a successful request the button stays disabled while it counts down.
        assertFalse(button.isEnabled());
    }

    @Test
    public void signInOfAWeChatBoundUserSavesItAndCloses() {
        // The user is seeded as already bound to WeChat with a unionid, which lets a correct code
        // finish the screen instead of moving on to binding.
        JSONObject bound = new JSONObject();
        bound.put("phone", "13800000011");
        bound.put("shopId", "");
        bound.put("weichatBinded", true);
        bound.put("unionid", "wx-bound");
        server.users.put("13800000011", bound);
        LoginActivity login = open(new Intent());
        String code = requestCode(login, "13800000011");

        // The first try fails on the agreement; tapping the relative row accepts it. After that,
        // an empty code and a wrong code are each refused and no login user is saved.
        signIn(login, code);
        assertEquals("请先同意用户协议！", ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.relative).performClick();
        signIn(login, "");
        assertEquals("验证码不能为空！", ShadowToast.getTextOfLatestToast());
        // Changing only the last digit keeps the length but always differs: a final 9 becomes 0
        // and any other final digit becomes 9, so 123456 becomes 123459.
        signIn(login, code.substring(0, 5) + (code.charAt(5) == '9' ? '0' : '9'));
        awaitToast("验证码错误");
        assertNull(BaseApplication.getLoginUser());

        signIn(login, code);
        Backend.await(login::isFinishing);
        User user = BaseApplication.getLoginUser();
        assertEquals("13800000011", user.getUserId());
        // The saved user's token maps back to its phone on the server.
        assertEquals("13800000011", server.tokens.get(user.getToken()));
    }

    @Test
    public void signInWithoutWeChatGoesOnToBindIt() {
        // Without a seeded user the phone is not bound, so a correct code hands the phone and code
        // to WXLogoActivity with type 2 and saves no login user.
        LoginActivity login = open(new Intent());
        String code = requestCode(login, "13800000012");
        login.findViewById(R.id.relative).performClick();
        signIn(login, code);
        // Peeking leaves the intent in place for the getNextStartedActivity call that follows.
        Backend.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(WXLogoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("type", 0));
        assertEquals("13800000012", next.getStringExtra("phone"));
        assertEquals(code, next.getStringExtra("code"));
        assertNull(BaseApplication.getLoginUser());
    }

    @Test
    public void bindModeSignsInWithTheWeChatCode() {
        // A title, a jsCode and an empty unionid put the screen in bind mode: the WeChat row is
        // gone, the agreement row is invisible and the button shows the title.
        Intent intent = new Intent().putExtra("title", "绑定手机号").putExtra("jsCode", "wx-code-7").putExtra("unionid", "");
        LoginActivity login = open(intent);
        assertEquals(View.GONE, login.findViewById(R.id.linear_wx_logo).getVisibility());
        assertEquals(View.INVISIBLE, login.findViewById(R.id.relative).getVisibility());
        assertEquals("绑定手机号", ((Button) login.findViewById(R.id.bt_login)).getText().toString());

        // No agreement tap is made here, so bind mode signs in without one. Afterwards the server
        // marks the user bound, and the login user carries the same unionid.
        signIn(login, requestCode(login, "13800000013"));
        Backend.await(login::isFinishing);
        JSONObject stored = server.users.get("13800000013");
        assertTrue(stored.getBooleanValue("weichatBinded"));
        assertEquals(stored.getString("unionid"), BaseApplication.getLoginUser().getUnionid());
    }
}
