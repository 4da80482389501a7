/*
 * Stand-in for the Umeng SDK. The served com.umeng.umsdk:common 9.5.2 fails the JVM's bytecode
 * verifier under Robolectric ("Expecting a stackmap frame", UMConfigure.setLogEnabled), so the
 * app's calls land here: analytics and push registration are a service that is not here.
 */
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errorCode, String errorMessage);
}
