// Stand-in for Baidu Map SDK's BaiduMap: the state of a MapView (status and overlays); every change redraws
// the view.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    private final MapView view;
    private MapStatus status = new MapStatus(null, 12);
    final List<Overlay> overlays = new ArrayList<Overlay>();

    BaiduMap(MapView view) {
        this.view = view;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    /** Moves at once: this stand-in draws no animation. */
    public void animateMapStatus(MapStatusUpdate update) {
        status = new MapStatus(update.status.target != null ? update.status.target : status.target, update.status.zoom);
        view.invalidate();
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

    /** This stand-in draws no my-location layer (the screens mark the place themselves). */
    public void setMyLocationEnabled(boolean enabled) {
    }
}
