// Plain stand-in for Baidu's map SDK (not served): the map's view, an empty View that holds its
// BaiduMap (nothing is drawn) and lets it know when it has been laid out.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {
    private final BaiduMap map = new BaiduMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** The map is released: its overlays and its loaded callback are dropped. */
    public void onDestroy() {
        map.overlays.clear();
        map.setOnMapLoadedCallback(null);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        map.onViewLaidOut();
    }
}
