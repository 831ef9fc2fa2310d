package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Baidu map SDK's BaiduMap (not served). It projects lat/lng to the view
 * linearly (256 * 2^zoom / 360 pixels per degree on both axes, centre of the view = target), keeps
 * the overlays a MapView draws, and reports status changes to its listeners.
 */
public final class BaiduMap {
    public static final int REASON_GESTURE = 1;
    public static final int REASON_API_ANIMATION = 2;
    public static final int REASON_DEVELOPER_ANIMATION = 3;

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<OnMapStatusChangeListener> statusListeners = new CopyOnWriteArrayList<>();
    final List<Overlay> overlays = new CopyOnWriteArrayList<>();
    private OnMapLoadedCallback loadedCallback;
    private OnMapClickListener clickListener;
    private OnMarkerClickListener markerClickListener;
    private LatLng target;
    private float zoom;
    private float minZoom = 4f;
    private float maxZoom = 21f;
    boolean loaded;
    /** The SDK's internal layer holder (see overlay.OverlayLayerManager). */
    public final overlay.OverlayLayerManager layerManager = new overlay.OverlayLayerManager();
    /**
     * The SDK's map control of this map (its native base map under d). The stand-in has no native
     * map, so it stays null, and callers that check it skip their native switches.
     */
    public com.baidu.mapsdkplatform.comapi.map.a_2 mapControl;
    /** Layer switches the SDK's internal setup turns off; the stand-in draws none of them. */
    public boolean trafficLayerShown;
    public boolean hotMapShown;
    public boolean gridLayerShown;

    public void hideTrafficLayer() {
        trafficLayerShown = false;
    }

    public void hideHotMap() {
        hotMapShown = false;
    }

    /** The stand-in map has no rotation; nothing to reset. */
    public void resetRotation() {
    }

    public void hideGridLayer() {
        gridLayerShown = false;
    }

    BaiduMap(MapView view, MapStatus initial) {
        this.view = view;
        this.target = initial.target;
        this.zoom = initial.zoom;
    }

    double pixelsPerDegree() {
        return 256.0 * Math.pow(2.0, zoom) / 360.0;
    }

    float screenX(double longitude) {
        return (float) (view.getWidth() / 2.0 + (longitude - target.longitude) * pixelsPerDegree());
    }

    float screenY(double latitude) {
        return (float) (view.getHeight() / 2.0 - (latitude - target.latitude) * pixelsPerDegree());
    }

    LatLng latLngAt(float x, float y) {
        double s = pixelsPerDegree();
        return new LatLng(target.latitude - (y - view.getHeight() / 2.0) / s, target.longitude + (x - view.getWidth() / 2.0) / s);
    }

    public MapStatus getMapStatus() {
        LatLngBounds bound = null;
        WinRound winRound = new WinRound();
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            LatLng ne = latLngAt(view.getWidth(), 0);
            LatLng sw = latLngAt(0, view.getHeight());
            bound = new LatLngBounds(ne, sw);
            winRound = new WinRound(0, 0, view.getWidth(), view.getHeight());
        }
        return new MapStatus(target, zoom, 0f, 0f, bound, winRound);
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public float getMaxZoomLevel() {
        return maxZoom;
    }

    public float getMinZoomLevel() {
        return minZoom;
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
        maxZoom = max;
        minZoom = min;
    }

    public void setMapStatus(MapStatusUpdate update) {
        apply(update, REASON_DEVELOPER_ANIMATION);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        apply(update, REASON_API_ANIMATION);
    }

    public void animateMapStatus(MapStatusUpdate update, int durationMs) {
        // The duration is ignored: the update is applied at once, with start, change and finish
        // reported synchronously, whereas the SDK animates the map over the given time.
        apply(update, REASON_API_ANIMATION);
    }

    void apply(MapStatusUpdate update, int reason) {
        for (OnMapStatusChangeListener l : statusListeners) {
            l.onMapStatusChangeStart(getMapStatus(), reason);
        }
        if (update.fit != null) {
            target = update.fit.getCenter();
            if (view.getWidth() > 0 && view.getHeight() > 0) {
                double spanLng = Math.max(1e-6, update.fit.northeast.longitude - update.fit.southwest.longitude);
                double spanLat = Math.max(1e-6, update.fit.northeast.latitude - update.fit.southwest.latitude);
                double s = Math.min(view.getWidth() / spanLng, view.getHeight() / spanLat);
                zoom = (float) (Math.log(s * 360.0 / 256.0) / Math.log(2.0));
            }
        } else {
            if (update.target != null) {
                target = update.target;
            }
            if (update.zoom != null) {
                zoom = update.zoom;
            }
            zoom += update.zoomBy;
        }
        zoom = Math.max(minZoom, Math.min(maxZoom, zoom));
        statusChanged(true);
    }

    /** Moves the centre by a pixel offset (a drag on the view). */
    void scrollBy(float dx, float dy) {
        double s = pixelsPerDegree();
        target = new LatLng(target.latitude + dy / s, target.longitude - dx / s);
        statusChanged(false);
    }

    void statusChanged(boolean finished) {
        MapStatus status = getMapStatus();
        for (OnMapStatusChangeListener l : statusListeners) {
            l.onMapStatusChange(status);
            if (finished) {
                l.onMapStatusChangeFinish(status);
            }
        }
        view.invalidate();
    }

    void gestureStarted() {
        for (OnMapStatusChangeListener l : statusListeners) {
            l.onMapStatusChangeStart(getMapStatus(), REASON_GESTURE);
        }
    }

    void gestureFinished() {
        MapStatus status = getMapStatus();
        for (OnMapStatusChangeListener l : statusListeners) {
            l.onMapStatusChangeFinish(status);
        }
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListeners.clear();
        if (listener != null) {
            statusListeners.add(listener);
        }
    }

    public void addOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListeners.add(listener);
    }

    public void removeOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListeners.remove(listener);
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
        if (loaded && callback != null) {
            callback.onMapLoaded();
        }
    }

    void onLaidOut() {
        if (!loaded) {
            loaded = true;
            if (loadedCallback != null) {
                loadedCallback.onMapLoaded();
            }
        }
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    void clicked(float x, float y) {
        for (Overlay overlay : overlays) {
            if (overlay instanceof Marker && ((Marker) overlay).hit(this, x, y)) {
                if (markerClickListener != null && markerClickListener.onMarkerClick((Marker) overlay)) {
                    return;
                }
            }
        }
        if (clickListener != null) {
            clickListener.onMapClick(latLngAt(x, y));
        }
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.build(this);
        overlays.add(overlay);
        view.invalidate();
        return overlay;
    }

    public List<Overlay> addOverlays(List<OverlayOptions> options) {
        List<Overlay> result = new ArrayList<>();
        for (OverlayOptions o : options) {
            result.add(addOverlay(o));
        }
        return result;
    }

    /** The markers on the map whose position lies within the given box. */
    public List<Marker> getMarkersInBounds(LatLngBounds bounds) {
        List<Marker> result = new ArrayList<>();
        for (Overlay overlay : overlays) {
            if (overlay instanceof Marker && bounds.contains(((Marker) overlay).getPosition())) {
                result.add((Marker) overlay);
            }
        }
        return result;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        view.invalidate();
    }

    public void clear() {
        overlays.clear();
        view.invalidate();
    }

    /**
     * Does nothing in this stub, so no location layer appears, unlike the SDK, which turns its
     * my-location layer on or off.
     */
    public void setMyLocationEnabled(boolean enabled) {
    }

    /**
     * The map type is ignored and the stub always draws its grid, where the SDK switches between
     * normal, satellite and blank maps.
     */
    public void setMapType(int type) {
    }

    /** Draws the map (background, grid and overlays) of the rect into a bitmap, delivered on the main thread. */
    public void snapshotScope(Rect rect, SnapshotReadyCallback callback) {
        int w = Math.max(1, rect != null ? rect.width() : view.getWidth());
        int h = Math.max(1, rect != null ? rect.height() : view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (rect != null) {
            canvas.translate(-rect.left, -rect.top);
        }
        view.drawMap(canvas);
        new Handler(Looper.getMainLooper()).post(() -> callback.onSnapshotReady(bitmap));
    }

    public void snapshot(SnapshotReadyCallback callback) {
        snapshotScope(null, callback);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        default void onMapStatusChangeStart(MapStatus status, int reason) {
            onMapStatusChangeStart(status);
        }

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        default void onMapPoiClick(Object poi) {
        }
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap bitmap);
    }
}
