/*
 * Stand-in for the Baidu map SDK (not served by any registry here): a device, a renderer and a
 * map server are not rebuilt; this holds only the members the app calls.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's location: it reports the position of the system property "baidu.location"
 * ("latitude,longitude[,address]"), on the main thread, once per start.
 */
public class LocationClient {
    public static final String POSITION_PROPERTY = "baidu.location";
    public static final String DEFAULT_POSITION = "31.2304,121.4737,上海市黄浦区人民大道";

    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        started = true;
        String[] position = System.getProperty(POSITION_PROPERTY, DEFAULT_POSITION).split(",", 3);
        BDLocation location = new BDLocation();
        location.setLatitude(Double.parseDouble(position[0].trim()));
        location.setLongitude(Double.parseDouble(position[1].trim()));
        location.setAddrStr(position.length > 2 ? position[2] : null);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!started) return;
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) listener.onReceiveLocation(location);
        });
    }

    public void stop() {
        started = false;
    }
}
