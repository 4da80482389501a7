package com.evtavio.openstore;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evtavio.openstore.server.StandInServer;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.peldevo.tour.api.RetrofitManager;
import com.peldevo.tour.api.user.entity.User;
import com.peldevo.tour.common.BaseApplication;
import com.peldevo.tour.common.db.UserInfoDao;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The stand-in server of the tests, started once on a free port, with the app pointed at it.
 */
public final class Backend {
    private static StandInServer server;
    /** How many refusals that refuseOnce set up the server has given. */
    public static volatile int refusals;

    public static synchronized StandInServer server() {
        if (server == null) {
            try {
                server = StandInServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(RetrofitManager.BASE_URL_PROPERTY, server.baseUrl());
        }
        return server;
    }

    /** The server refuses the next call of that path (status 0, as when it is busy), then answers as before. */
    @SuppressWarnings("unchecked")
    public static void refuseOnce(String path) throws ReflectiveOperationException {
        Field field = StandInServer.class.getDeclaredField("routes");
        field.setAccessible(true);
        Map<String, StandInServer.Handler> routes = (Map<String, StandInServer.Handler>) field.get(server());
        StandInServer.Handler handler = routes.get(path);
        routes.put(path, request -> {
            routes.put(path, handler);
            refusals++;
            return StandInServer.fail("服务繁忙");
        });
    }

    /**
     * A signed-in user as sign-in leaves one: known to the server with a token, saved by the app,
     * and the token on the app's requests.
     */
    public static User signIn(String phone) {
        JSONObject record = server().users.computeIfAbsent(phone, key -> new JSONObject());
        record.put("phone", phone);
        record.putIfAbsent("shopId", "");
        record.put("weichatBinded", true);
        record.put("registerOrLoginToken", server().newToken(phone));
        User user = JSON.parseObject(record.toJSONString(), User.class);
        UserInfoDao.getInstance().saveUserInfo(user);
        RetrofitManager.getInstance().addToken(user.getToken());
        return user;
    }

    /** A signed-in user who owns a shop of that name on the server. */
    public static User shopOwner(String phone, String shopName) {
        JSONObject shop = new JSONObject();
        shop.put("shopId", "shop" + phone);
        shop.put("ownerId", phone);
        shop.put("shopName", shopName);
        shop.put("address", "上海市黄浦区南京西路");
        shop.put("addressDetail", "1号");
        shop.put("bannerUrl", "");
        server().shops.put("shop" + phone, shop);
        JSONObject user = server().users.computeIfAbsent(phone, key -> new JSONObject());
        for (String key : new String[]{"shopId", "shopName", "address", "addressDetail", "bannerUrl"}) user.put(key, shop.get(key));
        return signIn(phone);
    }

    /** The WeChat app is on the device (its part is played by the tests). */
    public static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        weChat.applicationInfo.metaData = new Bundle();
        weChat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0x28000000);
        weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.plugin.wallet_index.ui.OrderHandlerUI");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.installPackage(weChat);
        ComponentName launcher = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        packages.addActivityIfNotPresent(launcher);
        IntentFilter launch = new IntentFilter(Intent.ACTION_MAIN);
        launch.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(launcher, launch);
        Robolectric.setupContentProvider(WeChatProvider.class, "com.tencent.mm.sdk.comm.provider");
    }

    /** A record of the shop, as a customer or the staff would make it. */
    public static JSONObject record(String kind, String shopId, int daysAgo, Object... fields) {
        JSONObject record = new JSONObject();
        record.put("shopId", shopId);
        record.put("date", StandInServer.daysAgo(daysAgo));
        for (int i = 0; i < fields.length; i += 2) record.put((String) fields[i], fields[i + 1]);
        server().records(kind).add(record);
        return record;
    }

    /** The tap opens the gallery (taps under 0.8 s apart it ignores); the gallery hands back a picture, and its upload ends. */
    public static void pick(Activity screen, View tapped) throws IOException, InterruptedException {
        int uploaded = server().files.size(), refused = refusals;
        Thread.sleep(800);
        shadowOf(Looper.getMainLooper()).idle();
        tapped.performClick();
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        File picture = File.createTempFile("photo", ".jpg");
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setRealPath(picture.getPath());
        media.setCutPath(picture.getPath());
        media.setCut(true);
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        Backend.await(() -> (server().files.size() > uploaded || refusals > refused) && (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()));
    }

    /** WeChat's provider that the SDK asks to open mini programs: it keeps what it was asked. */
    public static class WeChatProvider extends ContentProvider {
        public static final List<String> asked = new ArrayList<>();

        @Override
        public boolean onCreate() {
            asked.clear();
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            asked.add(uri.getLastPathSegment() + " " + Arrays.toString(selectionArgs));
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** A tap a moment after the last one (tap handlers ignore taps in the same moment). */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** A list's row, laid out first when the list has not shown it yet. */
    public static View row(RecyclerView rows, int position) {
        if (rows.findViewHolderForAdapterPosition(position) == null) {
            rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 720, 20000);
        }
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The list scrolled to its last row, as a finger would. */
    public static void scrollToEnd(RecyclerView rows) {
        shadowOf(Looper.getMainLooper()).idle();
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A pull on the refresh layout: its listener hears it, as when the spinner lands after a
     * finger's pull, and the spinner runs until the screen stops it.
     */
    public static void pull(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        await(() -> !layout.isRefreshing());
    }

    /** The activity that the app last started from its application context, as ARouter does. */
    public static String started() {
        return shadowOf(BaseApplication.getInstance()).getNextStartedActivity().getComponent().getClassName();
    }

    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** Runs the main thread until the condition holds: answers come from other threads. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
