package com.evtavio.openstore;

import android.app.Activity;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.alibaba.android.arouter.launcher.ARouter;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Base of the app's tests. Robolectric makes a new application for each test, but a test's screens
 * stay on the EventBus and ARouter keeps the first application: after each test the screens leave
 * the bus and ARouter is shut, so that the next application's start sets it up anew.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @After
    public void closeScreensAndRouter() {
        for (Stage stage : Stage.values()) {
            for (Activity screen : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage)) {
                if (EventBus.getDefault().isRegistered(screen)) EventBus.getDefault().unregister(screen);
            }
        }
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }
}
