/*
 * Holds the Context and MapView given to its constructor; both references are final and set once.
 */
package com.solrinix.app.position.utils;

import android.content.Context;

import com.baidu.mapapi.map.MapView;

/**
 * 地图工具：持有页面的地图
 */
public class MapUtil {

    private final Context mContext;
    private final MapView mMapView;

    public MapUtil(Context context, MapView mapView) {
        mContext = context;
        mMapView = mapView;
    }
}
