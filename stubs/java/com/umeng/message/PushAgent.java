/*
 * Stand-in for the Umeng SDK. The served com.umeng.umsdk:common 9.5.2 fails the JVM's bytecode
 * verifier under Robolectric ("Expecting a stackmap frame", UMConfigure.setLogEnabled), so the
 * app's calls land here: analytics and push registration are a service that is not here.
 */
package com.umeng.message;

import android.content.Context;

/** Push registration: with no push service here, registering fails with its reason. */
public class PushAgent {
    private static final PushAgent INSTANCE = new PushAgent();

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public void register(IUmengRegisterCallback callback) {
        callback.onFailure("-1", "no push service on this host");
    }
}
