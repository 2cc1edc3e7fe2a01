// Stand-in for Baidu Map SDK's PoiInfo: a place of interest (name, address, point). Serializable, as
// the screens pass POI lists between them as intent extras.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.io.Serializable;

public class PoiInfo implements Serializable {

    public String name;
    public String address;
    public LatLng location;

    @Override
    public String toString() {
        return name + " (" + address + ")";
    }
}
