// Stand-in for Baidu Map SDK's OverlayOptions: what BaiduMap.addOverlay turns into a map overlay.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay toOverlay();
}
