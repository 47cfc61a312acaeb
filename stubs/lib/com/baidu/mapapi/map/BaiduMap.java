// Plain stand-in for Baidu's map SDK (not served): a map is a renderer, so this one draws nothing;
// it holds the overlays added (markers, lines), its status, and tells its loaded callback once its
// view is first laid out. getOverlays() is the stand-in's read-out of what the map holds.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BaiduMap {
    final List<Overlay> overlays = new ArrayList<>();
    private MapStatus status = new MapStatus(null, 12);
    private OnMapLoadedCallback loadedCallback;
    private boolean loaded;

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.build();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    public void setMapStatus(MapStatusUpdate update) {
        status = update.status;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    /** Called once, when the map has loaded; one set on a map loaded already is never called. */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
    }

    void onViewLaidOut() {
        if (!loaded) {
            loaded = true;
            if (loadedCallback != null) {
                loadedCallback.onMapLoaded();
            }
        }
    }

    public List<Overlay> getOverlays() {
        return Collections.unmodifiableList(overlays);
    }
}
