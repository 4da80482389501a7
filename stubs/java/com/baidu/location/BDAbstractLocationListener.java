/*
 * Stand-in for the Baidu map SDK (not served by any registry here): a device, a renderer and a
 * map server are not rebuilt; this holds only the members the app calls.
 */
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
