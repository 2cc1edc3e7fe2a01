// Stand-in for Baidu Map SDK's MarkerOptions: point, picture and drop animation of a marker to add; the
// marker takes the values they have when it is added, so the options can be reused.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {

    public enum MarkerAnimateType {
        drop
    }

    private LatLng position;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    /** This stand-in draws no animation. */
    public MarkerOptions animateType(MarkerAnimateType type) {
        return this;
    }

    @Override
    Overlay toOverlay() {
        return new Marker(position, icon);
    }
}
