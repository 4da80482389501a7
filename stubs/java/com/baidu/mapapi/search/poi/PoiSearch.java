/*
 * Stand-in for the Baidu map SDK (not served by any registry here): a device, a renderer and a
 * map server are not rebuilt; this holds only the members the app calls.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The map server's place search, over a small local list of places: a nearby search answers the
 * places whose name or address holds the keyword and that lie within the radius (in metres).
 */
public class PoiSearch {
    /** The places, laid out around LocationClient's default position. */
    static final PoiInfo[] PLACES = {
            new PoiInfo("人民广场", "上海市黄浦区人民大道120号", new LatLng(31.2305, 121.4738)),
            new PoiInfo("南京西路站", "上海市黄浦区南京西路", new LatLng(31.2306, 121.4741)),
            new PoiInfo("黄陂北路口", "上海市黄浦区黄陂北路", new LatLng(31.2299, 121.4731)),
            new PoiInfo("福州路书店", "上海市黄浦区福州路465号", new LatLng(31.2311, 121.4742)),
            new PoiInfo("来福士广场", "上海市黄浦区西藏中路268号", new LatLng(31.2313, 121.4745)),
            new PoiInfo("静安寺", "上海市静安区南京西路1686号", new LatLng(31.2235, 121.4453)),
    };

    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        List<PoiInfo> found = new ArrayList<>();
        for (PoiInfo place : PLACES) {
            boolean named = option.keyword == null || place.name.contains(option.keyword) || place.address.contains(option.keyword);
            if (named && distance(option.location, place.location) <= option.radius) found.add(place);
        }
        PoiResult result = new PoiResult(found);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onGetPoiResult(result);
        });
        return true;
    }

    /** Metres between two points (haversine). */
    static double distance(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude), lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1, dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    public void destroy() {
        listener = null;
    }
}
