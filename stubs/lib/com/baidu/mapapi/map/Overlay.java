// Plain stand-in for Baidu's map SDK (not served): an overlay added to a map; remove() takes it off.
package com.baidu.mapapi.map;

public abstract class Overlay {
    BaiduMap map;

    public void remove() {
        if (map != null) {
            map.overlays.remove(this);
            map = null;
        }
    }
}
