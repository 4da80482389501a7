package com.evtavio.openstore;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Base of the app's tests. Robolectric makes a new application for each test while ARouter keeps
 * the first one: ARouter is shut after each test, so the next application's start sets it up anew.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @After
    public void shutRouter() {
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }
}
