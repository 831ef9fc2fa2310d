/*
 * Binds a GL map surface to a native base map and keeps Java-side overlay lists in step with it.
 * The constructor builds a MapController, wires the SnapshotRenderer, callback handler, projection
 * and touch handler into the MapGLSurfaceView, stores the a_2 instance in mapControl, sets
 * viewType to 2 and then calls initMapState, which creates the collections and the event bus.
 * addOverlay lazily creates one shared default BmLayer, turns options into an OverlayItem, pushes
 * its bundle to the base map and records it; clearOverlays and removeAllOverlayItems undo this.
 * Status updates are merged with the current status in buildMapStatus, and takeSnapshot arms a
 * renderer to capture a region. Several methods return early when destroyed is set, and most skip
 * native calls when mapControl or its base map is null.
 */
package app.map.marker2;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;

import app.map.callback.LayerTagCallback;
import app.map.event.EventBus;
import app.map.extension.MapExtension;
import app.map.handler.CustomMapListener;
import app.map.layer.OverlayLayerManager;
import app.map.listener.MapStatusListener;
import app.map.render.EglContextFactory;
import app.map.render.MapCallbackHandler;
import app.map.render.MapGLSurfaceView;
import app.map.render.ProjectionAdapter;
import app.map.render.SnapshotRenderer;
import app.map.render.SurfaceMapRenderer;
import app.shared.ReceiverState;
import app.task2.ObjectHolder;

import com.baidu.mapapi.common.SysOSUtil;
import com.baidu.mapapi.model.CoordUtil;
import com.baidu.mapapi.model.LatLng;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.bmsdk.BmLayer;
import com.baidu.platform.comapi.logstatistics.SDKLogFactory;
import com.baidu.platform.comapi.map.MapController;
import com.baidu.platform.comjni.map.basemap.AppBaseMap;

import gl.egl.BitUtil;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.LinkedList;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

public final class MapOverlayController
{
    public OverlayLayerManager overlayLayerManager;
    public SurfaceMapRenderer surfaceMapRenderer;
    /**
     * Created lazily by the first addOverlay under this object's monitor; clearOverlays calls its
     * a and b methods but keeps the reference, so later adds reuse it.
     */
    public BmLayer defaultLayer;
    /**
     * Every item built by addOverlay, appended after the native push attempt;
     * removeAllOverlayItems drops entries whose id is a key of overlayIdMap.
     */
    public CopyOnWriteArrayList overlays;
    public CopyOnWriteArrayList layerOverlays;
    public CopyOnWriteArrayList overlayItems;
    public CopyOnWriteArrayList overlayGroups;
    /**
     * Created in initMapState with this controller; addOverlay attaches it to each item so
     * removeAllOverlayItems can reach the owning controller through the item.
     */
    public EventBus eventBus;
    public MapStatusListener mapStatusListener;
    public MapExtension extension;
    /**
     * Set by takeSnapshot before a capture is armed, and only after mapControl is found non-null.
     */
    public FlagCommand snapshotCallback;
    public CopyOnWriteArrayList extraOverlays;
    /**
     * Its keys are the overlay ids that removeAllOverlayItems removes; that method clears it after
     * its loop.
     */
    public ConcurrentHashMap overlayIdMap;
    public ConcurrentHashMap overlayTagMap;
    /**
     * When false, animateMapStatusWithDuration hands the merged status to mapControl.f with no
     * duration; when true, to g with the duration.
     */
    public boolean animationEnabled;
    public CopyOnWriteArrayList addedOverlays;
    public CopyOnWriteArrayList removedOverlays;
    public CopyOnWriteArrayList updatedOverlays;
    public CopyOnWriteArrayList addedLayers;
    public CopyOnWriteArrayList removedLayers;
    public CopyOnWriteArrayList updatedLayers;
    public ReentrantLock overlayLock;
    /**
     * Volatile, so a change made on one thread is seen by the checks in addOverlay, clearOverlays
     * and removeAllOverlayItems on another; initMapState resets it to false.
     */
    public volatile boolean destroyed;
    public MapGLSurfaceView mapGLSurfaceView;
    /**
     * Read by nearly every method, which skips native work when it is null; its d field holds the
     * same AppBaseMap as the MapController built in the constructor.
     */
    public com.baidu.mapsdkplatform.comapi.map.a_2 mapControl;
    // 1 = surface renderer, 2 = GL surface view
    public int viewType;

    /**
     * Order matters: mapControl must be assigned before initMapState runs, because initMapState
     * dereferences it and its k field without a null check.
     */
    public MapOverlayController(MapGLSurfaceView mapGLSurfaceView, com.baidu.mapsdkplatform.comapi.map.h_2 mapViewBridge)
    {
        this.addedOverlays = new CopyOnWriteArrayList();
        this.removedOverlays = new CopyOnWriteArrayList();
        this.updatedOverlays = new CopyOnWriteArrayList();
        new CopyOnWriteArrayList();
        new CopyOnWriteArrayList();
        new CopyOnWriteArrayList();
        this.addedLayers = new CopyOnWriteArrayList();
        this.removedLayers = new CopyOnWriteArrayList();
        this.updatedLayers = new CopyOnWriteArrayList();
        this.overlayLock = new ReentrantLock();
        new ReentrantLock();
        new ReentrantLock();
        this.destroyed = false;
        this.mapGLSurfaceView = mapGLSurfaceView;
        com.baidu.mapsdkplatform.comapi.map.a_2 mapStatusController = new com.baidu.mapsdkplatform.comapi.map.a_2();
        mapStatusController.a = 22.0f;
        new LinkedList();
        mapStatusController.m = false;
        mapStatusController.c = new CopyOnWriteArrayList();
        MapController controller = new MapController();
        mapStatusController.k = controller;
        controller.n();
        com.baidu.mapsdkplatform.comapi.map.a_2.h(controller);

        // set up the GL surface view with its renderer and callbacks
        SnapshotRenderer renderer = new SnapshotRenderer();
        // The renderer starts with no base map and no pending capture; takeSnapshot later sets
        // capturePending and the capture region.
        renderer.baseMap = null;
        renderer.started = false;
        renderer.capturePending = false;
        renderer.surfaceCreated = false;
        renderer.surfaceChanged = false;
        renderer.viewRef = new WeakReference(mapGLSurfaceView);
        renderer.view = mapGLSurfaceView;
        mapGLSurfaceView.renderer = renderer;
        mapGLSurfaceView.mapController = controller;
        // Replaces the null base map with the controller's d after controller.n() has run.
        renderer.baseMap = controller.d;
        // The context factory is installed before setRenderer, the order GLSurfaceView-style views
        // require; mode 0 is the render-when-dirty setting there.
        mapGLSurfaceView.setEGLContextFactory(new EglContextFactory(mapGLSurfaceView, 1));
        mapGLSurfaceView.setRenderer(mapGLSurfaceView.renderer);
        mapGLSurfaceView.setRenderMode(0);
        mapGLSurfaceView.renderer.started = true;
        mapGLSurfaceView.setPreserveEGLContextOnPause(true);
        // The handler wraps the controller's base map and is registered as its callback only when
        // that base map is non-null.
        MapCallbackHandler callbackHandler = mapGLSurfaceView.callbackHandler = new MapCallbackHandler(mapGLSurfaceView.mapController.d);
        AppBaseMap viewBaseMap = mapGLSurfaceView.mapController.d;
        if (viewBaseMap != null) viewBaseMap.SetCallback(callbackHandler);
        MapController viewController = mapGLSurfaceView.mapController;
        viewController.A = new SoftReference(mapGLSurfaceView);
        MapController checkedController = mapGLSurfaceView.mapController;
        // Pending events are cleared and the handler reset only when controller, base map and
        // handler all exist; the handler was just created, so this hinges on the base map.
        if (checkedController != null && checkedController.d != null && mapGLSurfaceView.callbackHandler != null) {
            mapGLSurfaceView.pendingEvents.clear();
            mapGLSurfaceView.callbackHandler.reset();
        }
        // The controller, the projection adapter and the touch handler all share this one
        // MapController, so screen-to-geo conversions and touches act on the same map.
        MapController boundController = mapGLSurfaceView.mapController;
        boundController.z = mapGLSurfaceView;
        mapGLSurfaceView.projection = new ProjectionAdapter(boundController);
        mapGLSurfaceView.touchHandler.mapController = boundController;

        AppBaseMap baseMap = controller.d;
        // mapControl gets the same AppBaseMap and is registered as its SDK layer callback when
        // that map exists.
        mapStatusController.d = baseMap;
        mapStatusController.b();
        mapStatusController.e(mapViewBridge);
        if (baseMap != null) baseMap.SetSDKLayerCallback(mapStatusController);
        // OnResume is sent only when controller.c() returns true.
        if (controller.c()) controller.d.OnResume();
        this.mapControl = mapStatusController;
        mapGLSurfaceView.setBaseMap(mapStatusController);
        // This constructor always takes the GL view path, so surfaceMapRenderer stays null and
        // viewType 1 branches are never taken.
        this.viewType = 2;
        initMapState();
    }

    /**
     * Merges an update with the current status: the type picks which MapStatusInfo fields come
     * from the update and which from getMapStatus, then set values are copied into the status
     * object from mapControl.l(). Returns null when mapControl or the current status is null, the
     * type is unknown or l() yields null.
     */
    public final com.baidu.mapsdkplatform.comapi.map.j buildMapStatus(MapStatusUpdateData mapStatusUpdateData)
    {
        com.baidu.mapsdkplatform.comapi.map.a_2 mapStatusController = this.mapControl;
        if (mapStatusController != null) {
            com.baidu.mapsdkplatform.comapi.map.j status = mapStatusController.l();
            com.baidu.mapsdkplatform.comapi.map.a_2 control = this.mapControl;
            MapStatusInfo mapStatusInfo = getMapStatus();
            MapStatusInfo mapStatusInfo2;
            if (control != null && mapStatusInfo != null) {
                switch (mapStatusUpdateData.type) {
                    case 1: mapStatusInfo2 = mapStatusUpdateData.status; break;
                    // Type 2 replaces only the center; for example a current zoom of 12 with a new
                    // position P gives zoom 12 centered on P.
                    case 2: mapStatusInfo2 = new MapStatusInfo(mapStatusInfo.rotation, mapStatusUpdateData.position, mapStatusInfo.overlook, mapStatusInfo.zoom, mapStatusInfo.anchor); break;
                    // Type 4 replaces center and zoom, taking the zoom from scale and keeping
                    // rotation, overlook and anchor.
                    case 4: mapStatusInfo2 = new MapStatusInfo(mapStatusInfo.rotation, mapStatusUpdateData.position, mapStatusInfo.overlook, mapStatusUpdateData.scale, mapStatusInfo.anchor); break;
                    case 5: {
                        // center of the view converted to map coordinates
                        int width = control.i / 2;
                        // Integer halves of mapControl.i and j_2; for example 1081 gives 540.
                        int height = control.j_2 / 2;
                        GeoPoint screenToGeo = ((ProjectionAdapter) control.k.g().getProjection()).screenToGeo(width, height);
                        LatLng center = CoordUtil.mc2ll(screenToGeo);
                        // Type 5 keeps everything but re-reads the center at the view's middle,
                        // and also carries the raw geo coordinates as centerX and centerY for the
                        // copy below.
                        mapStatusInfo2 = new MapStatusInfo(mapStatusInfo.rotation, center, mapStatusInfo.overlook, mapStatusInfo.zoom, mapStatusInfo.anchor, screenToGeo.getLongitudeE6(), screenToGeo.getLatitudeE6());
                        break;
                    }
                    // Type 6 rebuilds the current status unchanged, including its centerX and
                    // centerY.
                    case 6: mapStatusInfo2 = new MapStatusInfo(mapStatusInfo.rotation, mapStatusInfo.center, mapStatusInfo.overlook, mapStatusInfo.zoom + 0.0f, mapStatusInfo.anchor, mapStatusInfo.centerX, mapStatusInfo.centerY); break;
                    case 7: throw null;
                    default: mapStatusInfo2 = null; break;
                }
            } else {
                mapStatusInfo2 = null;
            }

            if (mapStatusInfo2 != null) {
                // A merged status with no target status object yields null rather than a partial
                // result.
                if (status == null) return null;
                // -2.1474836E09f marks a value that is not set
                float f2 = mapStatusInfo2.rotation;
                // Rotation and overlook are truncated to int; for example 45.7 becomes 45.
                if (f2 != -2.1474836E09f) status.b = (int) f2;
                float f3 = mapStatusInfo2.zoom;
                if (f3 != -2.1474836E09f) status.a = f3;
                float f4 = mapStatusInfo2.overlook;
                if (f4 != -2.1474836E09f) status.c = (int) f4;
                // center only gates the copy; the values written are centerX and centerY, not the
                // LatLng.
                if (mapStatusInfo2.center != null) { status.d = mapStatusInfo2.centerX; status.e = mapStatusInfo2.centerY; }
                Point point = mapStatusInfo2.anchor;
                // The anchor pixel goes into f and g only when an anchor is given, otherwise the
                // status keeps its previous anchor values.
                if (point != null) { status.f = point.x; status.g = point.y; }
                return status;
            }
        }
        return null;
    }

    public final void addOverlay(OverlayOptions overlayOption)
    {
        // Null options or a destroyed controller are ignored before any layer or item is created.
        if (overlayOption == null || this.destroyed) return;
        // The monitor ensures concurrent first calls create only one default layer.
        synchronized (this) {
            if (this.defaultLayer == null) {
                int type = this.viewType;
                // The layer is created only when the view for viewType exists and mapControl is
                // set; otherwise defaultLayer stays null and the next call tries again. For a
                // viewType other than 1 or 2 only mapControl is checked, and the layer is added to
                // no view.
                if ((type != 1 || this.surfaceMapRenderer != null) && ((type != 2 || this.mapGLSurfaceView != null) && this.mapControl != null)) {
                    BmLayer bmLayer = new BmLayer(true);
                    this.defaultLayer = bmLayer;
                    bmLayer.setLayerTag("DefaultBmLayer");
                    int i = this.viewType;
                    if (i == 1) this.surfaceMapRenderer.addLayer(this.defaultLayer);
                    else if (i == 2) { this.mapGLSurfaceView.addLayer(this.defaultLayer); }
                    // The layer is also stored in mapControl.h, and its tag callback points back
                    // at this controller.
                    this.mapControl.h = this.defaultLayer;
                    this.defaultLayer.a(new LayerTagCallback(this));
                }
            }
        }
        // The item is built outside the lock; its event bus lets removeAllOverlayItems reach the
        // owning controller later.
        OverlayItem build = overlayOption.build();
        build.eventBus = this.eventBus;
        this.overlayItems.add(build);

        // The item writes itself into a Bundle, which passes through mapControl.j and the static
        // a_2.d before addOneOverlayItem.
        Bundle bundle = new Bundle();
        build.fillBundle(bundle);
        // destroyed is checked again because it may change while the item is being built.
        if (this.mapControl != null && !this.destroyed) {
            com.baidu.mapsdkplatform.comapi.map.a_2 mapStatusController = this.mapControl;
            AppBaseMap baseMap = mapStatusController.d;
            if (baseMap != null) {
                mapStatusController.j(bundle);
                com.baidu.mapsdkplatform.comapi.map.a_2.d(bundle);
                baseMap.addOneOverlayItem(bundle);
            }
        }
        // Recorded even when the native push was skipped, so overlays holds every item built while
        // the controller was live on entry.
        this.overlays.add(build);
    }

    /**
     * Delegates with a fixed duration of 300.
     */
    public final void animateMapStatus(MapStatusUpdateData mapStatusUpdateData) { animateMapStatusWithDuration(mapStatusUpdateData, 300); }

    public final void animateMapStatusWithDuration(MapStatusUpdateData status, int duration)
    {
        // A null update or negative duration is ignored; a duration of 0 is still passed on.
        if (status == null || duration < 0) return;
        com.baidu.mapsdkplatform.comapi.map.j mapStatusData = buildMapStatus(status);
        com.baidu.mapsdkplatform.comapi.map.a_2 mapStatusController = this.mapControl;
        if (mapStatusController != null) {
            if (!this.animationEnabled) { mapStatusController.f(mapStatusData); return; }
            mapStatusController.g(mapStatusData, duration);
        }
    }

    /**
     * Replaces every collection, so a second call drops all tracked overlays on the Java side
     * without touching the base map, and clears destroyed.
     */
    public final void initMapState() {
        this.destroyed = false;
        this.overlays = new CopyOnWriteArrayList(); this.layerOverlays = new CopyOnWriteArrayList(); this.overlayItems = new CopyOnWriteArrayList(); this.extraOverlays = new CopyOnWriteArrayList(); this.overlayIdMap = new ConcurrentHashMap(); this.overlayTagMap = new ConcurrentHashMap();
        this.overlayGroups = new CopyOnWriteArrayList();
        int i = (int) (SysOSUtil.getDensity() * 40.0f); new Point(i, (int) (SysOSUtil.getDensity() * 40.0f));
        com.baidu.mapsdkplatform.comapi.map.a_2 mapStatusController = this.mapControl;
        // The layer manager shares mapControl with this controller.
        OverlayLayerManager overlayLayerManager = new OverlayLayerManager();
        overlayLayerManager.mapStatusController = mapStatusController;
        this.overlayLayerManager = overlayLayerManager;
        this.eventBus = new EventBus(this);
        CustomMapListener customMapListener = new CustomMapListener(this);
        // The custom listener is installed on the controller's K field and holds this controller.
        mapStatusController.k.K = customMapListener;
        mapStatusController.i(new LogConstants(0, this));
        AppBaseMap baseMap = this.mapControl.d;
        // Each layer lookup has its own base-map null check, because mapControl.d is read afresh
        // for each tag.
        if (baseMap != null) {baseMap.LayersIsShow(baseMap.getLayerIDByTag("basepoi"));}
        AppBaseMap indoorBaseMap = this.mapControl.d;
        if (indoorBaseMap != null) {indoorBaseMap.LayersIsShow(indoorBaseMap.getLayerIDByTag("poiindoormarklayer"));}
    }

    /**
     * Empties the four lists first, then clears the SDK layer named by mapControl.g.a, resets the
     * default layer and runs removeAllOverlayItems. Because overlays is already empty by then,
     * that method's per-item native removals find no entries.
     */
    public final void clearOverlays()
    {
        if (this.destroyed) return;
        this.overlays.clear(); this.layerOverlays.clear(); this.overlayItems.clear(); this.extraOverlays.clear();
        com.baidu.mapsdkplatform.comapi.map.a_2 mapStatusController = this.mapControl;
        if (mapStatusController != null) {
            AppBaseMap baseMap = mapStatusController.d;
            if (baseMap != null) { baseMap.ClearSDKLayer(mapStatusController.g.a); }
        }

        BmLayer bmLayer = this.defaultLayer;
        // defaultLayer is kept rather than nulled, so addOverlay reuses it.
        if (bmLayer != null) { bmLayer.a(); this.defaultLayer.b(); }
        removeAllOverlayItems();
    }

    public final MapStatusInfo getMapStatus() {
        com.baidu.mapsdkplatform.comapi.map.a_2 mapStatusController = this.mapControl;
        if (mapStatusController == null) return null;
        // Null without mapControl; otherwise the native status from l() is converted through
        // fromMapStatus.
        return MapStatusInfo.fromMapStatus(mapStatusController.l());
    }

    /**
     * Removes from the base map and from the owner's lists each OverlayItem whose id is a key of
     * overlayIdMap, then clears the id, tag and group maps.
     */
    public final void removeAllOverlayItems() {
        Collection values = this.overlayIdMap.values();
        if (!values.isEmpty()) {
            // any non-null value fails the cast
            for (Object value : values) {
                if (value != null) throw new ClassCastException();
            }
        }
        // Iterating a CopyOnWriteArrayList walks a snapshot, so removing from overlays inside the
        // loop is allowed.
        for (Overlay overlay : (CopyOnWriteArrayList<Overlay>) this.overlays) {
            Set keySet = ((AbstractMap) this.overlayIdMap).keySet();
            String id = overlay.id;
            boolean isItem = overlay instanceof OverlayItem;
            if (isItem && !keySet.isEmpty() && keySet.contains(id) && isItem) {
                // The owner is the controller reached through the item's event bus, which
                // addOverlay set.
                EventBus bus = overlay.eventBus;
                // Items whose owner is destroyed are skipped and stay in every list.
                if (((MapOverlayController) bus.owner).destroyed) {
                    continue;
                }
                if (((MapOverlayController) bus.owner).overlays.contains(overlay)) {
                    // The id and type index identify the item to removeOneOverlayItem, after
                    // mapControl.j processes the bundle.
                    Bundle bundle = new Bundle();
                    bundle.putString("id", overlay.id);
                    bundle.putInt("type", BitUtil.toIndex(overlay.type));
                    com.baidu.mapsdkplatform.comapi.map.a_2 mapStatusController = ((MapOverlayController) bus.owner).mapControl;
                    if (mapStatusController != null) {
                        AppBaseMap baseMap = mapStatusController.d;
                        if (baseMap != null) {
                            mapStatusController.j(bundle);
                            baseMap.removeOneOverlayItem(bundle);
                        }
                    }
                    ((MapOverlayController) bus.owner).overlays.remove(overlay);
                }
                // The item is also dropped from overlayItems and extraOverlays when present there;
                // a missing entry is not an error.
                if (((MapOverlayController) bus.owner).overlayItems.contains(overlay)) {
                    ((MapOverlayController) bus.owner).overlayItems.remove(overlay);
                }
                if (((MapOverlayController) bus.owner).extraOverlays.contains(overlay)) {
                    ((MapOverlayController) bus.owner).extraOverlays.remove(overlay);
                }
                ((MapOverlayController) bus.owner).layerOverlays.contains(overlay);
            }
        }
        // The maps are cleared only after the loop, so their keys stay usable while iterating.
        this.overlayIdMap.clear(); this.overlayTagMap.clear(); this.overlayGroups.clear();
    }

    public final void hideHotMap() {
        com.baidu.mapsdkplatform.comapi.map.a_2 mapStatusController = this.mapControl;
        if (mapStatusController != null) {
            // The usage log entry is written before the base-map check, so it is recorded even
            // when no base map exists.
            SDKLogFactory.getLogUsrActStatistics().addLogWithLowLevel("B", "H", "0", null);
            AppBaseMap baseMap = mapStatusController.d;
            if (baseMap != null) baseMap.ShowHotMap(false, 0);
        }
    }

    public final void resetRotation() {
        com.baidu.mapsdkplatform.comapi.map.a_2 mapStatusController = this.mapControl;
        if (mapStatusController != null) {
            SDKLogFactory.getLogUsrActStatistics().addLogWithLowLevel("B", "C", "3", null);
            // Logs a usage entry, then calls mapControl.a().
            mapStatusController.a();
        }
    }

    public final void animateMapStatusAndNotify(MapStatusUpdateData mapStatusUpdateData) {
        if (mapStatusUpdateData == null) return;
        com.baidu.mapsdkplatform.comapi.map.j mapStatusData = buildMapStatus(mapStatusUpdateData);
        com.baidu.mapsdkplatform.comapi.map.a_2 mapStatusController = this.mapControl;
        if (mapStatusController == null) return;
        // The merged status is applied through f with no duration, and the listener then receives
        // the status read back after the change.
        mapStatusController.f(mapStatusData);
        MapStatusListener statusListener = this.mapStatusListener;
        if (statusListener != null) { statusListener.onMapStatusChanged(getMapStatus());
        }
    }

    public final void hideTrafficLayer() {
        com.baidu.mapsdkplatform.comapi.map.a_2 mapStatusController = this.mapControl;
        if (mapStatusController != null) {
            // Logs a usage entry, then turns the traffic map off when a base map exists.
            SDKLogFactory.getLogUsrActStatistics().addLogWithLowLevel("B", "C", "1", null);
            AppBaseMap baseMap = mapStatusController.d;
            if (baseMap != null) baseMap.ShowTrafficMap(false);
        }
    }

    public final void hideGridLayer() {
        com.baidu.mapsdkplatform.comapi.map.a_2 mapStatusController = this.mapControl;
        if (mapStatusController != null) {
            SDKLogFactory.getLogUsrActStatistics().addLogWithLowLevel("B", "C", "2", null);
            AppBaseMap baseMap = mapStatusController.d;
            // Finds the layer id for the opgrid tag and hides that layer.
            if (baseMap != null) baseMap.ShowLayers(baseMap.getLayerIDByTag("opgrid"), false);
        }
    }

    /**
     * Stores the callback, then picks a branch from LogConfig.layerIndex at
     * BitUtil.toIndex(viewType): branch 1 arms the GL view's renderer, branch 2 the surface
     * renderer, and any other value does nothing more. Without mapControl it returns before
     * storing anything.
     */
    public final void takeSnapshot(Rect rect, FlagCommand flagCommand)
    {
        MapGLSurfaceView mapGLSurfaceView = this.mapGLSurfaceView;
        SurfaceMapRenderer surfaceMapRenderer = this.surfaceMapRenderer;
        if (this.mapControl == null) return;
        this.snapshotCallback = flagCommand;
        int index = LogConfig.layerIndex[BitUtil.toIndex(this.viewType)];
        int top = 0;
        switch (index) {
            case 1:
                if (mapGLSurfaceView != null) {
                    // A ReceiverState holding this controller becomes the renderer's capture
                    // callback.
                    ReceiverState receiverState = new ReceiverState(this);
                    Bitmap.Config config = Bitmap.Config.ARGB_8888;
                    if (rect != null) {
                        int left = rect.left;
                        int viewHeight = mapGLSurfaceView.viewHeight;
                        int bottom = rect.bottom;
                        // GL coordinates start at the bottom of the view
                        if (viewHeight >= bottom) top = viewHeight - bottom;
                        int width = rect.width();
                        int height = rect.height();
                        // A negative origin or an empty rect skips arming, but requestSnapshot
                        // below still runs.
                        if (left >= 0 && top >= 0 && width > 0 && height > 0) {
                            // Clips overflow past the right edge; for example left 100, right 1300
                            // in a 1080-wide view gives 1200 - 220 = 980.
                            if (width > mapGLSurfaceView.viewWidth) width = Math.abs(rect.width()) - (rect.right - mapGLSurfaceView.viewWidth);
                            if (height > mapGLSurfaceView.viewHeight) height = Math.abs(rect.height()) - (rect.bottom - mapGLSurfaceView.viewHeight);
                            // The origin must also lie within the screen size reported by
                            // SysOSUtil.
                            if (left <= SysOSUtil.getScreenSizeX() && top <= SysOSUtil.getScreenSizeY()) {
                                SnapshotRenderer renderer = mapGLSurfaceView.renderer;
                                // Sets capturePending together with the region, bitmap config and
                                // callback on the renderer before the request below.
                                renderer.capturePending = true; renderer.callback = receiverState; renderer.captureLeft = left; renderer.captureTop = top; renderer.captureWidth = width; renderer.captureHeight = height; renderer.captureConfig = config;
                            }
                        }
                    }
                    // Runs even with a null rect, so the renderer's earlier capture settings stay
                    // in effect.
                    mapGLSurfaceView.requestSnapshot();
                }
                break;
            case 2:
                if (surfaceMapRenderer != null) {
                    // An ObjectHolder built with 10 and this controller becomes the capture
                    // callback for the surface path.
                    ObjectHolder objectHolder = new ObjectHolder(10, this);
                    Bitmap.Config config = Bitmap.Config.ARGB_8888;
                    if (rect != null) {
                        int left = rect.left;
                        int viewHeight = surfaceMapRenderer.viewHeight;
                        int bottom = rect.bottom;
                        if (viewHeight >= bottom) top = viewHeight - bottom;
                        int width = rect.width();
                        int height = rect.height();
                        if (left >= 0 && top >= 0 && width > 0 && height > 0) {
                            // Same right and bottom clipping as the GL branch, against the surface
                            // renderer's size.
                            if (width > surfaceMapRenderer.viewWidth) width = Math.abs(rect.width()) - (rect.right - surfaceMapRenderer.viewWidth);
                            if (height > surfaceMapRenderer.viewHeight) height = Math.abs(rect.height()) - (rect.bottom - surfaceMapRenderer.viewHeight);
                            if (left <= SysOSUtil.getScreenSizeX() && top <= SysOSUtil.getScreenSizeY()) {
                                SnapshotRenderer renderer = surfaceMapRenderer.renderer;
                                renderer.capturePending = true; renderer.callback = objectHolder; renderer.captureLeft = left; renderer.captureTop = top; renderer.captureWidth = width; renderer.captureHeight = height; renderer.captureConfig = config;
                                surfaceMapRenderer.requestSnapshot();
                            }
                        }
                    }
                    // This branch returns after its request; with a null surfaceMapRenderer it
                    // falls through to break.
                    surfaceMapRenderer.requestSnapshot();
                    return;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Leaves every field at its default; initMapState does not run and mapControl stays null.
     */
    public MapOverlayController() {}
}
