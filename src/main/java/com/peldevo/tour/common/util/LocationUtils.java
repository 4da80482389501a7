package com.peldevo.tour.common.util;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MyLocationData;

/**
 * The device's position, through Baidu's location client. The last fix stays in LOCATIONDATA.
 */
public class LocationUtils {
    public static MyLocationData LOCATIONDATA;

    private final LocationClient client;
    private LocationListener listener;

    private LocationUtils(Context context) {
        client = new LocationClient(context.getApplicationContext());
        client.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                LOCATIONDATA = new MyLocationData.Builder().latitude(location.getLatitude()).longitude(location.getLongitude()).build();
                client.stop();
                if (listener != null) listener.onBDLocation(location);
            }
        });
    }

    public static LocationUtils getIntens(Context context) {
        return new LocationUtils(context);
    }

    public LocationUtils setLocationListener(LocationListener listener) {
        this.listener = listener;
        return this;
    }

    /** Starts the client and hands it back, so that a screen can stop it when it closes. */
    public LocationClient star() {
        client.start();
        return client;
    }

    public interface LocationListener {
        void onBDLocation(BDLocation location);
    }
}
