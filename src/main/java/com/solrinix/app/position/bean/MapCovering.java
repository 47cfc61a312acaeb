/*
 * Plain holder pairing a map coordinate with a time string; OverlayManager.drawMyRoute reads only
 * the point.
 */
package com.solrinix.app.position.bean;

import com.baidu.mapapi.model.LatLng;

/**
 * 地图上的一个覆盖点：位置和它的说明（时间、位置种类）
 */
public class MapCovering {

    private LatLng point;
    /**
     * Kept as text; nothing here parses it.
     */
    private String time;

    public LatLng getPoint() {
        return point;
    }

    public void setPoint(LatLng point) {
        this.point = point;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
