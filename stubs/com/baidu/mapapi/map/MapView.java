// Stand-in for Baidu Map SDK's MapView: no map tiles can be had, so a plain view usable from a layout that
// draws a grid round the map's centre, the centre's coordinates and each marker (its picture, or a red dot)
// at its place for the zoom level. getMap() gives the BaiduMap holding the status and overlays.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

public class MapView extends View {

    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        canvas.drawColor(Color.rgb(0xf2, 0xef, 0xe9));
        paint.setColor(Color.rgb(0xdd, 0xd8, 0xce));
        float step = 40 * getResources().getDisplayMetrics().density;
        for (float x = w / 2f % step; x < w; x += step) {
            canvas.drawLine(x, 0, x, h, paint);
        }
        for (float y = h / 2f % step; y < h; y += step) {
            canvas.drawLine(0, y, w, y, paint);
        }
        MapStatus status = map.getMapStatus();
        if (status.target == null) {
            return;
        }
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(12 * getResources().getDisplayMetrics().density);
        canvas.drawText(String.format(Locale.US, "%.6f, %.6f", status.target.latitude, status.target.longitude),
                8, h - 8, paint);
        // pixels per degree of longitude at this zoom (256-pixel world at zoom 0)
        double scale = 256 * Math.pow(2, status.zoom) / 360 * getResources().getDisplayMetrics().density;
        for (Overlay overlay : map.overlays) {
            if (!(overlay instanceof Marker)) {
                continue;
            }
            Marker marker = (Marker) overlay;
            float x = (float) (w / 2 + (marker.getPosition().longitude - status.target.longitude) * scale);
            float y = (float) (h / 2 - (marker.getPosition().latitude - status.target.latitude) * scale
                    / Math.cos(Math.toRadians(status.target.latitude)));
            Bitmap icon = marker.icon == null ? null
                    : BitmapFactory.decodeResource(getResources(), marker.icon.resourceId);
            if (icon != null) {
                canvas.drawBitmap(icon, x - icon.getWidth() / 2f, y - icon.getHeight(), null);
            } else {
                paint.setColor(Color.RED);
                canvas.drawCircle(x, y, 8, paint);
            }
        }
    }
}
