/*
 * Wraps the Baidu location client and GeoCoder so that callers get two callbacks: the raw location
 * fix and its reverse-geocoded address. The constructor configures and starts the client. Each fix
 * goes first to the OnReceiveLocation listener, then into a reverse-geocode request, and a
 * successful reply reaches the OnGetPoiInfoResult listener. Listeners can be set or replaced at
 * any time after construction; a result that arrives while a listener is unset is lost. destroy
 * must be called to release the geocoder and stop the client.
 */
package com.melterex.uwitecyuncom.utils;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

/**
 * 定位以及反地址解析工具类。
 */
public class PositioningUtils implements BDLocationListener, OnGetGeoCoderResultListener {
    /**
     * Each instance owns its own GeoCoder, made at field initialisation and released only by
     * destroy.
     */
    private GeoCoder mGeoCoder = GeoCoder.newInstance();
    private LocationClient lc;
    private OnGetPoiInfoResult infoResult;
    private OnReceiveLocation receiveLocation;

    /**
     * The geocoder listener is registered before start, so it is in place for the first fix.
     * Options are applied and this object is registered as location listener before start, so the
     * first fix arrives with these settings and reaches onReceiveLocation.
     */
    public PositioningUtils(Context context){
        mGeoCoder.setOnGetGeoCodeResultListener(this);
        lc = new LocationClient(context);
        initLocation();
        lc.registerLocationListener(this);
        lc.start();
    }
    /**
     * Destroy instance
     */
    public void destroy() {
        // After this call no method here restarts the client or recreates the geocoder, so the
        // instance cannot be reused.
        mGeoCoder.destroy();
        lc.stop();
    }
    @Override
    public void onReceiveLocation(BDLocation location) {
        // A null fix is ignored, so neither callback runs and no reverse lookup is sent.
        if (location != null) {
            // 得到位置
            if (receiveLocation != null) {
                receiveLocation.onReceiveLocation(location);
            }
            // Receive Location
            LatLng mLatLng = new LatLng(location.getLatitude(),
                    location.getLongitude());
            // Every non-null fix sends one reverse-geocode request; the reply comes back
            // asynchronously through onGetReverseGeoCodeResult.
            mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                    .location(mLatLng));
        }
    }

    /**
     * 设置百度地图客户端参数
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        // 可选，默认gcj02，设置返回的定位结果坐标系
        option.setCoorType("bd09ll");
        int span = 0;
        // 可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        option.setScanSpan(span);
        // 可选，设置是否需要地址信息，默认不需要
        option.setIsNeedAddress(true);
        // 可选，默认false,设置是否使用gps
        option.setOpenGps(true);
        // 可选，默认false，设置是否当gps有效时按照1S/1次频率输出GPS结果
        option.setLocationNotify(true);
        // 可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.
        // getLocationDescribe里得到，结果类似于“在北京天安门附近”
        option.setIsNeedLocationDescribe(true);
        // 可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        // 可选，默认false，设置是否收集CRASH信息，默认收集
        option.SetIgnoreCacheException(false);
        // 可选，默认false，设置是否需要过滤gps仿真结果，默认需要
        option.setEnableSimulateGps(false);
        // The options take effect through setLocOption; the constructor calls this before start.
        lc.setLocOption(option);
    }
    /**
     * Only reverse lookups are issued here, so this forward-geocode callback has no work to do.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // Null replies and replies with any error code are discarded, so the POI listener only
        // sees NO_ERROR results.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            return;
        }
        if (infoResult != null) {
            infoResult.onGetPoiInfoResult(result);
        }
    }

    /**
     * 异步回调
     * @param infoResult
     */
    public void setOnGetInfoResult(OnGetPoiInfoResult infoResult) {
        // Replaces any earlier listener; null stops delivery of reverse-geocode results.
        this.infoResult = infoResult;
    }
    /**
     * 设置位置监听，重复定位时回调
     */
    public void setOnReceiveLocation(OnReceiveLocation receiveLocation) {
        // Replaces any earlier listener; null stops raw fixes from being forwarded, while reverse
        // lookups still go on.
        this.receiveLocation = receiveLocation;
    }
    public static interface OnGetPoiInfoResult {
        /**
         * 获取到位置反向解析之后调用
         */
        public void onGetPoiInfoResult(ReverseGeoCodeResult result);
    }
    public static interface OnReceiveLocation {
        /**
         * 收到百度客户端数据
         */
        public void onReceiveLocation(BDLocation location);
    }
}
