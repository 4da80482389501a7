/*
 * The start of the app on this machine, with Robolectric as its Android host: the stand-in
 * server on a port of this machine (system property start.port, else a free one) with the app
 * pointed at it, the application from the manifest, then its launcher activity. It saves a
 * picture of the screen and prints the texts it shows. Run by the README's start command (not
 * part of the test run).
 */
package com.evtavio.openstore.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.evtavio.openstore.server.StandInServer;
import com.peldevo.tour.api.RetrofitManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws IOException {
        StandInServer server = StandInServer.start(Integer.getInteger("start.port", 0));
        System.setProperty(RetrofitManager.BASE_URL_PROPERTY, server.baseUrl());
        System.out.println("stand-in server on " + server.baseUrl());
        android.content.Context context = InstrumentationRegistry.getInstrumentation().getTargetContext();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        List<android.content.pm.ResolveInfo> found = context.getPackageManager().queryIntentActivities(launcher, 0);
        String name = found.isEmpty() ? launcher.getComponent().getClassName() : found.get(0).activityInfo.name;
        Activity activity = Robolectric.buildActivity(activityClass(name), launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        show(activity, System.getProperty("start.screen", "target/start/screen.png"));
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(String name) {
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Saves the activity's window as a PNG and prints the texts that are shown. */
    static void show(Activity activity, String png) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(png);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + activity.getClass().getName() + " (picture: " + file.getAbsolutePath() + ")");
        printTexts(root);
    }

    private static void printTexts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
