/*
 * Stand-in for the Umeng SDK. The served com.umeng.umsdk:common 9.5.2 fails the JVM's bytecode
 * verifier under Robolectric ("Expecting a stackmap frame", UMConfigure.setLogEnabled), so the
 * app's calls land here: analytics and push registration are a service that is not here.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static boolean logEnabled;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
