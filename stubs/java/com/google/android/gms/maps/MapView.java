/*
 * Stand-in for the Google Maps SDK's MapView (play-services-maps, which draws through Play
 * services that this host lacks): a plain placeholder that draws its GoogleMap's lines and its
 * markers as dots, shows the open info window over its marker, and hands taps to the map.
 * getMapAsync calls back on the main thread once the view is laid out (it has its size), as the
 * SDK does. Nothing is kept across the lifecycle calls, which the app forwards to it.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import java.util.List;

public class MapView extends FrameLayout {
    private static final int LAND_COLOR = 0xffdfe8d0;
    private static final int MARKER_COLOR = 0xffd83a2e;

    private final GoogleMap map = new GoogleMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float markerRadius;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        markerRadius = 8 * getResources().getDisplayMetrics().density;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        if (isLaidOut()) {
            main.post(() -> callback.onMapReady(map));
            return;
        }
        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                removeOnLayoutChangeListener(this);
                main.post(() -> callback.onMapReady(map));
            }
        });
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(LAND_COLOR);
        Projection projection = map.getProjection();
        paint.setStyle(Paint.Style.STROKE);
        for (Polyline line : map.polylines) {
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getWidth());
            List<LatLng> points = line.getPoints();
            for (int i = 1; i < points.size(); i++) {
                Point from = projection.toScreenLocation(points.get(i - 1));
                Point to = projection.toScreenLocation(points.get(i));
                canvas.drawLine(from.x, from.y, to.x, to.y, paint);
            }
        }
        paint.setStyle(Paint.Style.FILL);
        for (Marker marker : map.markers) {
            Point at = projection.toScreenLocation(marker.getPosition());
            paint.setColor(MARKER_COLOR);
            canvas.drawCircle(at.x, at.y, markerRadius, paint);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(at.x, at.y, markerRadius / 3, paint);
        }
    }

    /** The open info window stands above its marker. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View window = map.infoWindow;
        if (window != null && map.infoWindowMarker != null) {
            Point at = map.getProjection().toScreenLocation(map.infoWindowMarker.getPosition());
            int x = at.x - window.getMeasuredWidth() / 2;
            int y = at.y - (int) markerRadius - window.getMeasuredHeight();
            window.layout(x, y, x + window.getMeasuredWidth(), y + window.getMeasuredHeight());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            map.onTap(new Point((int) event.getX(), (int) event.getY()), 2 * markerRadius);
        }
        return true;
    }
}
