package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Stand-in for the Baidu map SDK's MapView (not served): a plain view that draws a light grid
 * (one line per 0.01 degree at the current zoom, thinned to at least 48 px) and the map's
 * overlays, pans on drag and reports status changes through its BaiduMap. No tiles.
 */
public class MapView extends FrameLayout {
    private final BaiduMap map;
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX;
    private float lastY;
    private float downX;
    private float downY;
    private boolean dragging;
    /** The SDK's internal share/logo icon and scale bar views, and the saved control positions. */
    public android.view.View shareIcon;
    public com.baidu.mapsdkplatform.comapi.map.l_2 scaleControl;
    public android.graphics.Point scalePosition;
    public android.graphics.Point zoomPosition;
    public int logoPosition;
    /** The map's native handle, under which the SDK registers the view's listeners; unique per view. */
    public final long mapHandle = NEXT_HANDLE.incrementAndGet();
    private static final java.util.concurrent.atomic.AtomicLong NEXT_HANDLE = new java.util.concurrent.atomic.AtomicLong();

    public MapView(Context context) {
        this(context, (BaiduMapOptions) null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new BaiduMap(this, new MapStatus.Builder().build());
        init();
    }

    public MapView(Context context, BaiduMapOptions options) {
        super(context);
        MapStatus initial = options != null && options.mapStatus != null ? options.mapStatus : new MapStatus.Builder().build();
        map = new BaiduMap(this, initial);
        if (options != null) {
            map.getUiSettings().setScrollGesturesEnabled(options.scrollGesturesEnabled);
            map.getUiSettings().setZoomGesturesEnabled(options.zoomGesturesEnabled);
            map.getUiSettings().setRotateGesturesEnabled(options.rotateGesturesEnabled);
            map.getUiSettings().setOverlookingGesturesEnabled(options.overlookingGesturesEnabled);
            map.getUiSettings().setCompassEnabled(options.compassEnabled);
            map.trafficLayerShown = options.trafficEnabled;
        }
        init();
    }

    private void init() {
        shareIcon = new android.view.View(getContext());
        scaleControl = new com.baidu.mapsdkplatform.comapi.map.l_2(getContext());
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xEE, 0xF0, 0xEC));
        gridPaint.setColor(Color.rgb(0xD8, 0xDC, 0xD6));
        gridPaint.setStrokeWidth(1f);
    }

    public final BaiduMap getMap() {
        return map;
    }

    /**
     * Empty here, while the SDK's MapView resumes its rendering in onResume and pauses it in
     * onPause.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * Only the overlays are cleared, unlike the SDK, which frees the map and its resources here.
     */
    public void onDestroy() {
        map.clear();
    }

    public void onCreate(Context context, android.os.Bundle savedInstanceState) {
    }

    public void onSaveInstanceState(android.os.Bundle outState) {
    }

    /**
     * Does nothing, as the stub has no zoom buttons to show or hide, unlike the SDK.
     */
    public void showZoomControls(boolean show) {
    }

    public void showScaleControl(boolean show) {
        scaleControl.m = show;
        scaleControl.setVisibility(show ? VISIBLE : GONE);
    }

    public void setLogoPosition(Object position) {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            map.onLaidOut();
            map.statusChanged(true);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawMap(canvas);
    }

    /** The grid and the overlays, in view coordinates. */
    void drawMap(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        double s = map.pixelsPerDegree();
        double step = 0.01;
        while (step * s < 48) {
            step *= 2;
        }
        com.baidu.mapapi.model.LatLng topLeft = map.latLngAt(0, 0);
        com.baidu.mapapi.model.LatLng bottomRight = map.latLngAt(w, h);
        for (double lng = Math.floor(topLeft.longitude / step) * step; lng <= bottomRight.longitude; lng += step) {
            float x = map.screenX(lng);
            canvas.drawLine(x, 0, x, h, gridPaint);
        }
        for (double lat = Math.floor(bottomRight.latitude / step) * step; lat <= topLeft.latitude; lat += step) {
            float y = map.screenY(lat);
            canvas.drawLine(0, y, w, y, gridPaint);
        }
        for (Overlay overlay : map.overlays) {
            overlay.draw(canvas, map);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only one-finger drag and tap are handled; pinch and double-tap zoom are not, even with
        // zoom gestures enabled, unlike the SDK.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = downX = event.getX();
                lastY = downY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!map.getUiSettings().isScrollGesturesEnabled()) {
                    return true;
                }
                float dx = event.getX() - lastX;
                float dy = event.getY() - lastY;
                if (!dragging && Math.abs(event.getX() - downX) + Math.abs(event.getY() - downY) > 8) {
                    dragging = true;
                    map.gestureStarted();
                }
                if (dragging) {
                    map.scrollBy(dx, dy);
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    map.gestureFinished();
                } else {
                    map.clicked(event.getX(), event.getY());
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
