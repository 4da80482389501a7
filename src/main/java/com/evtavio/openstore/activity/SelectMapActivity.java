/*
 * Lets the user pick a place on a Baidu map and returns it to the caller. Nearby POI searches with
 * a 100 metre radius run on each location fix, on a map or POI tap, and on every edit of the
 * search field. Each non-empty result replaces the entries in the list. Tapping a list entry sends
 * that PoiInfo back with RESULT_OK under DATA_POIINFO and closes the screen. initListener uses the
 * views found in initView, so initView has to run first. latitude and longitude hold the last
 * location fix, which the text search also uses.
 */
package com.evtavio.openstore.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.peldevo.tour.api.util.EmptyUtils;
import com.peldevo.tour.common.mvp.BaseMvpActivity;
import com.peldevo.tour.common.util.LocationUtils;
import com.evtavio.openstore.R;

import java.util.List;

public class SelectMapActivity extends BaseMvpActivity {
    private String TAG;
    /**
     * Intent extra key under which the chosen PoiInfo is returned.
     */
    public static final String DATA_POIINFO = "PoiInfo";

    private EditText iv_search_text;
    private TextView tv_clean;

    @Override
    public int onBindLayout() {
        return R.layout.activity_select_mapview;
    }

    @Override
    public void initView() {
        setTitleText("详细地址");
        setTitleLeftIconVisibility(true);

        mMapView = findViewById(R.id.bmapView);
        listView = findViewById(R.id.listView);
        iv_search_text = findViewById(R.id.iv_search_text);
        tv_clean = findViewById(R.id.tv_clean);

        TAG = getLocalClassName().toLowerCase();
        poiAdapter = new PoiAdapter(this);
        listView.setAdapter(poiAdapter);

        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setOnMapClickListener(clickListener);
        // Shows the last cached location from LocationUtils right away, before the location client
        // reports.
        if (!EmptyUtils.isEmpty(LocationUtils.LOCATIONDATA))
            mBaiduMap.setMyLocationData(LocationUtils.LOCATIONDATA);

    }

    MapView mMapView;
    ListView listView;
    PoiAdapter poiAdapter;
    /**
     * Holds the most recent search; each searchNearby call replaces it.
     */
    PoiNearbySearchOption searchOption;
    @Override
    public void initListener() {
        super.initListener();
        // Starts location updates that feed locationListener. The returned client is kept so
        // onDestroy can stop it.
        locationClient = LocationUtils.getIntens(this).setLocationListener(locationListener).star();

        // Created before any search can run: the location listener and the text watcher both call
        // searchNearby, which uses mPoiSearch.
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(listener);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The catch covers this cast; a failure is logged and the screen stays open.
                    PoiInfo item = (PoiInfo) parent.getAdapter().getItem(position);
                    if (item != null) {
                        Intent intent = new Intent();
                        intent.putExtra(DATA_POIINFO, item);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } catch (Exception e) {
                    Log.e(TAG, "initListener: 类转换异常", e);
                }
            }
        });

        iv_search_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field instead of s. Non-empty trimmed text is searched as the keyword;
                // empty text (for example after tv_clean) falls back to the fixed-keyword search.
                // Both searches use the last fix, which is 0.0, 0.0 until one arrives.
                String search = iv_search_text.getText().toString().trim();
                if (EmptyUtils.isNotEmpty(search))
                    searchNearby(new LatLng(latitude, longitude), search);
                else
                    searchNearby(new LatLng(latitude, longitude));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Clearing the text fires onTextChanged, which then runs the fixed-keyword search.
        tv_clean.setOnClickListener((v) -> {
            iv_search_text.setText("");
        });
    }

    @Override
    public void initData() {

    }


    /**
     * 定位监听
     */
    private boolean isFirstLoc = true;
    /**
     * Last reported device position. Typed searches centre here, not on a point tapped on the map.
     */
    private double longitude, latitude;
    LocationUtils.LocationListener locationListener = new LocationUtils.LocationListener() {
        @Override
        public void onBDLocation(BDLocation location) {
            // Stored on the callback thread. The list reset, the search and the location-dot
            // update are posted to the UI thread.
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            runOnUiThread(() -> {

                // Because of this clear, the list stays empty when the new search finds nothing,
                // since onGetPoiResult only fills it on a non-empty result.
                poiAdapter.clear();
                searchNearby(new LatLng(latitude, longitude));

                Log.d(TAG, "onReceiveLocation: " + location.getAddrStr());
                MyLocationData locData = new MyLocationData.Builder()
                        .latitude(latitude)
                        .longitude(longitude).build();
                mBaiduMap.setMyLocationData(locData);
            });

            // Only the first fix moves the camera, to zoom 18. Later fixes update the dot and the
            // search but leave the view where the user put it.
            if (isFirstLoc) {
                isFirstLoc = false;

                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }

        }
    };

    BaiduMap mBaiduMap;
    private PoiSearch mPoiSearch;
    LocationClient locationClient;
    BaiduMap.OnMapClickListener clickListener = new BaiduMap.OnMapClickListener() {
        /**
         * 地图单击事件回调函数
         * @param point 点击的地理坐标
         */
        @Override
        public void onMapClick(LatLng point) {

            Log.e(TAG, "onMapClick: " + point.toString());
            // Centres on the tapped point and removes the previous marker, so at most one marker
            // is shown. It then searches around that point.
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(point));

            if (mMarker != null) {
                mMarker.remove();
            }
            BitmapDescriptor bitmap = BitmapDescriptorFactory
                    .fromResource(R.mipmap.location);
            MarkerOptions option = new MarkerOptions()
                    .position(point)
                    .icon(bitmap);
            //在地图上添加Marker，并显示
            mMarker = (Marker) mBaiduMap.addOverlay(option);
            if (null != bitmap)
                bitmap.recycle();
            searchNearby(point);
        }

        /**
         * 地图内 Poi 单击事件回调函数
         * @param poi 点击的 poi 信息
         */
        @Override
        public void onMapPoiClick(MapPoi poi) {

            Log.e(TAG, "onMapPoiClick: " + poi.toString());

            // A POI tap only re-centres and searches; it does not place or move the marker.
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(poi.getPosition()));
            searchNearby(poi.getPosition());
        }
    };

    OnGetPoiSearchResultListener listener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            // Receives the results of every nearby search. A null or empty list leaves the
            // previous entries in place.
            Log.e(TAG, "onGetPoiResult: " + poiResult.error);
            List<PoiInfo> allPoi = poiResult.getAllPoi();
            if (!EmptyUtils.isEmpty(allPoi)) {
                poiAdapter.clear();
                poiAdapter.addAll(allPoi);
                poiAdapter.notifyDataSetChanged();
            }

        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

        }

        @Override
        public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }
    };

    /**
     * 周边搜索路字样的POI
     */
    private void searchNearby(LatLng latLng) {

        // Searches within 100 metres of latLng. The other overload differs only in using the typed
        // keyword.
        searchOption = new PoiNearbySearchOption()
                .location(latLng)
                .radius(100)
                .keyword("路");
        mPoiSearch.searchNearby(searchOption);
    }

    private void searchNearby(LatLng latLng, String keyword) {

        searchOption = new PoiNearbySearchOption()
                .location(latLng)
                .radius(100)
                .keyword(keyword);
        mPoiSearch.searchNearby(searchOption);
    }

    /**
     * Marker from the last map tap, kept so the next tap can remove it.
     */
    Marker mMarker;

    @Override
    public void injectPresenter() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes the activity's resume to the MapView.
        mMapView.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Passes the activity's pause to the MapView.
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops location updates, turns off the location layer and destroys the POI search and the
        // MapView. The null checks cover a screen that was closed before these were set up.
        super.onDestroy();
        if (locationClient != null)
            locationClient.stop();

        if (mBaiduMap != null)
            mBaiduMap.setMyLocationEnabled(false);

        if (mPoiSearch != null)
            mPoiSearch.destroy();

        if (mBaiduMap != null) {
            mMapView.onDestroy();
            mMapView = null;
        }
    }


    /**
     * Holds PoiInfo entries in ArrayAdapter's own list. getView inflates a fresh row on every call
     * and shows the name in tv_text1 and the address in tv_text2.
     */
    public class PoiAdapter extends ArrayAdapter<PoiInfo> {
        Context context;

        public PoiAdapter(Context context) {
            // Resource id 0 is passed because getView inflates its own row layout.
            super(context, 0);
            this.context = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_map_info_list, parent, false);
            PoiInfo item = getItem(position);
            TextView tv_text1 = convertView.findViewById(R.id.tv_text1);
            TextView tv_text2 = convertView.findViewById(R.id.tv_text2);

            tv_text1.setText(item.getName());
            tv_text2.setText(item.getAddress());

            return convertView;
        }
    }
}
