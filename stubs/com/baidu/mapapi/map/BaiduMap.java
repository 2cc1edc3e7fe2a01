// Stand-in for Baidu Map SDK's BaiduMap: the state of a MapView (status, overlays, my-location layer);
// every change redraws the view.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    private final MapView view;
    private MapStatus status = new MapStatus(null, 12);
    final List<Overlay> overlays = new ArrayList<Overlay>();
    private boolean myLocationEnabled;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setMapStatus(MapStatusUpdate update) {
        status = new MapStatus(update.status.target != null ? update.status.target : status.target, update.status.zoom);
        view.invalidate();
    }

    /** Moves at once: this stand-in draws no animation. */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.toOverlay();
        overlays.add(overlay);
        view.invalidate();
        return overlay;
    }

    public void clear() {
        overlays.clear();
        view.invalidate();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }
}
