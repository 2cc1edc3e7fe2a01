// Stand-in for Baidu Map SDK's GeoCoder: reverseGeoCode answers the listener, on the main thread, with the
// POIs of PoiTable within 2 km of the given point, nearest first (at most 10), and the nearest one's address
// as the point's address; with none that near, the result's error is RESULT_NOT_FOUND.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GeoCoder {

    private static final double RADIUS_METERS = 2000;
    private static final int MAX_POIS = 10;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /**
     * Baidu's GeoCoder asks its online service, but this stub answers from the fixed PoiTable
     * rows: those within 2 km of the point, at most 10 of them, posted to the main thread.
     */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed || option == null || option.location == null) {
            return false;
        }
        final ReverseGeoCodeResult result = search(option.location);
        handler.post(new Runnable() {
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    private static ReverseGeoCodeResult search(final LatLng point) {
        List<PoiInfo> near = new ArrayList<PoiInfo>();
        for (String row : PoiTable.ROWS) {
            String[] f = row.split("\\|");
            PoiInfo poi = new PoiInfo();
            poi.name = f[0];
            poi.address = f[1];
            poi.location = new LatLng(Double.parseDouble(f[2]), Double.parseDouble(f[3]));
            if (distance(point, poi.location) <= RADIUS_METERS) {
                near.add(poi);
            }
        }
        Collections.sort(near, new Comparator<PoiInfo>() {
            public int compare(PoiInfo a, PoiInfo b) {
                return Double.compare(distance(point, a.location), distance(point, b.location));
            }
        });
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.poiList = new ArrayList<PoiInfo>(near.subList(0, Math.min(MAX_POIS, near.size())));
        if (near.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.address = near.get(0).address;
        }
        return result;
    }

    /** Great-circle distance in metres. */
    private static double distance(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude), lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1, dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
