/*
 * Tracks the overlays it adds to a Baidu map so they can later be removed together or framed.
 * Options given to setOverlayOptions are added by addToMap2 and a route polyline by drawMyRoute;
 * both append the returned Overlay to mOverlays, which removeFromMap empties and zoomToSpan scans
 * for markers. Calling addToMap2 twice without removeFromMap adds the same options again.
 */
package com.solrinix.app.position.utils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.solrinix.app.position.bean.MapCovering;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理一组覆盖物（轨迹线和标注）：加到地图、从地图移除、缩放到能看见全部标注
 */
public class OverlayManager {

    private final BaiduMap mBaiduMap;
    /**
     * Never null: setOverlayOptions swaps a null argument for an empty list, so addToMap2 loops
     * without checks.
     */
    private List<OverlayOptions> mOverlayOptions = new ArrayList<>();
    /**
     * Every overlay added through this manager, in order; the only handle used to take them off
     * the map.
     */
    private final List<Overlay> mOverlays = new ArrayList<>();

    public OverlayManager(BaiduMap baiduMap) {
        mBaiduMap = baiduMap;
    }

    public void setOverlayOptions(List<OverlayOptions> overlayOptions) {
        mOverlayOptions = overlayOptions == null ? new ArrayList<OverlayOptions>() : overlayOptions;
    }

    /** 把设置的标注加到地图上 */
    public void addToMap2() {
        for (OverlayOptions option : mOverlayOptions) {
            mOverlays.add(mBaiduMap.addOverlay(option));
        }
    }

    /** 按顺序连接各点画出轨迹（两点以上才有线） */
    public void drawMyRoute(List<MapCovering> mapCoverings) {
        // Zero or one point cannot form a line, so nothing is added and mOverlays is unchanged.
        if (mapCoverings.size() < 2) {
            return;
        }
        List<LatLng> points = new ArrayList<>();
        for (MapCovering covering : mapCoverings) {
            points.add(covering.getPoint());
        }
        // Tracked like the markers, so removeFromMap also clears the route.
        mOverlays.add(mBaiduMap.addOverlay(new PolylineOptions().points(points).color(0xAAFF0000).width(10)));
    }

    public void removeFromMap() {
        for (Overlay overlay : mOverlays) {
            overlay.remove();
        }
        // Clearing after removal stops a second call from removing the same overlays again and
        // leaves zoomToSpan with only later additions.
        mOverlays.clear();
    }

    /** 缩放地图，使所有标注都在视野内 */
    public void zoomToSpan() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // With no Marker in mOverlays, for example only a route line, the map status is left as it
        // is.
        boolean any = false;
        for (Overlay overlay : mOverlays) {
            if (overlay instanceof Marker) {
                // Only markers count; the route polyline's points are not included, so a route
                // reaching past its markers can run off screen.
                builder.include(((Marker) overlay).getPosition());
                any = true;
            }
        }
        if (any) {
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
        }
    }
}
