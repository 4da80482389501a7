package com.evtavio.openstore;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.alibaba.android.arouter.launcher.ARouter;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Base of the app's tests. Robolectric makes a new application for each test, but a test's screens
 * and their fragments stay on the EventBus and ARouter keeps the first application: after each test the screens leave
 * the bus and ARouter is shut, so that the next application's start sets it up anew.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * The crash reporter that the app starts ends the process on an uncaught exception, which here
     * would end the test run with no word: such an exception is printed instead.
     */
    @Before
    public void keepTheRunOnACrash() {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
    }

    @After
    public void closeScreensAndRouter() {
        // what the test left due on the main thread runs, as it would on a device (a tap handler
        // that waits to take taps again among them)
        shadowOf(Looper.getMainLooper()).idle();
        for (Stage stage : Stage.values()) {
            for (Activity screen : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage)) {
                leaveBus(screen);
                if (screen instanceof FragmentActivity) leaveBus(((FragmentActivity) screen).getSupportFragmentManager());
            }
        }
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    private static void leaveBus(FragmentManager fragments) {
        for (Fragment fragment : fragments.getFragments()) {
            leaveBus(fragment);
            leaveBus(fragment.getChildFragmentManager());
        }
    }

    private static void leaveBus(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) EventBus.getDefault().unregister(subscriber);
    }
}
