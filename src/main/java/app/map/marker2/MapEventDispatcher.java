/*
 * Routes map callbacks to one of several owners, chosen by an integer kind fixed at construction.
 * Kind 0 treats the target as a MapOverlayController, kind 1 as a MapViewWrapper, and any other
 * kind as a ScaleBarUpdater. On a zoom change, kind 0 sends a MapStatusInfo built from the SDK
 * status to the main fragment's view models and footprint mask. The other kinds recompute the
 * scale bar's label, padding and zoom-button state. isMarkerJson checks, for kind 0 only, whether
 * a JSON payload names a known marker.
 */
package app.map.marker2;

import android.view.View;
import android.widget.TextView;

import app.flow2.MainViewModel;
import app.flow2.MapStatusChange;
import app.friend.binding.MainLayoutBinding;
import app.map.marker.MapStatusChangedEvent;
import app.task.UiActionContinuation;

import com.baidu.mapsdkplatform.comapi.map.j;
import com.baidu.mapsdkplatform.comapi.map.l_2;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import maplistener.MapStatusListener;

import fun.calrovel.app.ui.main.MainFragment;
import fun.calrovel.app.ui.widget.FootprintMaskView;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import mapview.MapGLSurfaceView;
import mapview.SurfaceMapRenderer;

import sl.k0_2;

public final class MapEventDispatcher
{
    /**
     * Chooses the branch in each callback and must match the runtime type of target, because the
     * branches cast target without checking and a mismatch throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public MapEventDispatcher(int i, Object obj)
    {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Empty body, like every private method here and releaseU, releaseA and releaseN; none of them
     * reads or changes state.
     */
    private final void clearTrackA()
    {
    }

    private final void clearTrackB()
    {
    }

    private final void onStatusC(j mapstatusdata)
    {
    }

    private final void resetD()
    {
    }

    private final void onStatusE(j mapstatusdata)
    {
    }

    private final void resetF()
    {
    }

    private final void resetG()
    {
    }

    private final void onStatusH(j mapstatusdata)
    {
    }

    private final void onTextI(String s)
    {
    }

    private final void resetJ()
    {
    }

    private final void onStatusK(j mapstatusdata)
    {
    }

    private final void onTextL(String s)
    {
    }

    private final void onStatusN(j mapstatusdata)
    {
    }

    private final void onStatusO(j mapstatusdata)
    {
    }

    private final void onPointP(GeoPoint geopoint)
    {
    }

    private final void onStatusQ(j mapstatusdata)
    {
    }

    private final void onPointR(GeoPoint geopoint)
    {
    }

    private final void onStatusS(j mapstatusdata)
    {
    }

    private final void onPointT(GeoPoint geopoint)
    {
    }

    private final void resetV()
    {
    }

    private final void resetW()
    {
    }

    private final void resetX()
    {
    }

    private final void resetY()
    {
    }

    private final void onStatusZ(j mapstatusdata)
    {
    }

    private final void resetA0()
    {
    }

    private final void onStatusB0(j mapstatusdata)
    {
    }

    private final void onPointC0(GeoPoint geopoint)
    {
    }

    private final void resetD2()
    {
    }

    private final void onPointD0(GeoPoint geopoint)
    {
    }

    private final void resetE()
    {
    }

    private final void onPointE0(GeoPoint geopoint)
    {
    }

    private final void onStatusF(j mapstatusdata)
    {
    }

    private final void onPointF0(GeoPoint geopoint)
    {
    }

    private final void resetG2()
    {
    }

    private final void onPointG0(GeoPoint geopoint)
    {
    }

    private final void onStatusH2(j mapstatusdata)
    {
    }

    private final void onPointH0(GeoPoint geopoint)
    {
    }

    private final void onPointI0(GeoPoint geopoint)
    {
    }

    private final void resetJ2()
    {
    }

    private final void onPointJ0(GeoPoint geopoint)
    {
    }

    private final void onStatusK2(j mapstatusdata)
    {
    }

    private final void onPointK0(GeoPoint geopoint)
    {
    }

    private final void resetL()
    {
    }

    private final void onStatusM(j mapstatusdata)
    {
    }

    private final void resetO()
    {
    }

    private final void resetP()
    {
    }

    private final void onStatusQ2(j mapstatusdata)
    {
    }

    private final void resetR()
    {
    }

    private final void onStatusS2(j mapstatusdata)
    {
    }

    private final void resetT()
    {
    }

    private final void resetU()
    {
    }

    private final void resetV2()
    {
    }

    private final void resetW2()
    {
    }

    private final void resetX2()
    {
    }

    private final void resetY2()
    {
    }

    private final void resetZ()
    {
    }

    public final void onMapStatusFrame(j mapstatusdata)
    {
        switch(this.kind)
        {
        // Only the overlay controller reacts, and it converts the status only when a listener is
        // attached; the converted value is not kept.
        case 0:
        {
            MapOverlayController mapoverlaycontroller = (MapOverlayController)target;
            if(mapoverlaycontroller.statusListener != null)
            {
                // The listener takes no action on frame updates.
                MapStatusInfo.from(mapstatusdata);
            }
            return;
        }
        default:
            return;
        }
    }

    public final void releaseU()
    {
    }

    public final void releaseA()
    {
    }

    public final void onMapZoomChanged(j mapstatusdata)
    {
        switch(this.kind)
        {
        case 0:
        {
            // The status is converted before the listener check, so the conversion runs even when
            // nobody is listening.
            MapStatusInfo info = MapStatusInfo.from(mapstatusdata);
            MapStatusListener listener = ((MapOverlayController)target).statusListener;
            if(listener != null)
            {
                // The same MapStatusInfo goes to two view models, as a MapStatusChangedEvent for
                // the marker model and a MapStatusChange for the main model, so both see identical
                // values.
                MainFragment fragment = (MainFragment)listener.fragment;
                fragment.getMarkerViewModel().dispatch(new MapStatusChangedEvent(info));
                ((MainViewModel)fragment.mainViewModel.getValue()).dispatch(new MapStatusChange(info));
                FootprintMaskView footprintMask = ((MainLayoutBinding)listener.binding).footprintMask;
                // The footprint mask then gets the status through a UiActionContinuation that
                // carries the mask view and the info.
                sl.a0_2.u(uj.f_2.b(li.g_2.s(footprintMask)), k0_2.a, null, new UiActionContinuation(footprintMask, info, null, 28), 2);
            }
            return;
        }
        case 1:
        {
            MapViewWrapper mapviewwrapper = (MapViewWrapper)target;
            MapGLSurfaceView glView = mapviewwrapper.glView;
            // Without a controller there is neither a clamp bound nor a pixel scale, so the whole
            // update, requestLayout included, is skipped.
            if(glView != null && glView.getController() != null)
            {
                // The raw level is clamped below, so 3.2 becomes 4 and anything above the
                // controller's B is lowered to B.
                float zoomLevel = mapviewwrapper.glView.getZoomLevel();
                // Clamp to the zoom range; the minimum level is 4.
                if(zoomLevel < 4F)
                {
                    zoomLevel = 4F;
                } else
                if(zoomLevel > mapviewwrapper.glView.getController().B)
                {
                    zoomLevel = mapviewwrapper.glView.getController().B;
                }
                // Label and padding are recomputed only when the clamped level differs from the
                // last stored one; repeated callbacks at the same level only refresh the zoom
                // buttons and layout.
                if(Math.abs(mapviewwrapper.lastZoom - zoomLevel) > 0.0F)
                {
                    // The level is rounded to index the table, so 12.6 and 13.4 both read entry
                    // 13, which is a distance in meters.
                    int meters = MapViewWrapper.scaleTable.get(Math.round(zoomLevel));
                    // Dividing by the controller's k() gives the bar width; for example, 500
                    // meters with k() of 2.0 gives 250, which becomes 125 of padding on each side.
                    int barWidth = (int)(meters / mapviewwrapper.glView.getController().k());
                    View paddingView = mapviewwrapper.paddingView;
                    if(paddingView != null)
                    {
                        int padding = barWidth / 2;
                        paddingView.setPadding(padding, 0, padding, 0);
                    }
                    String label;
                    // From 1000 meters up, the value is shown in thousands with the larger-unit
                    // suffix using integer division, so 1500 reads as 1; below that the meter
                    // count is shown directly.
                    if(meters >= 1000)
                        label = String.format(" %d\u516C\u91CC ", Integer.valueOf(meters / 1000));
                    else
                        label = String.format(" %d\u7C73 ", Integer.valueOf(meters));
                    TextView distanceText = mapviewwrapper.distanceText;
                    if(distanceText != null)
                        distanceText.setText(label);
                    TextView distanceTextAlt = mapviewwrapper.distanceTextAlt;
                    if(distanceTextAlt != null)
                        distanceTextAlt.setText(label);
                    // Stored only after the views are updated, so the next callback compares
                    // against the level now on screen.
                    mapviewwrapper.lastZoom = zoomLevel;
                }
                l_2 zoomControl = mapviewwrapper.zoomControl;
                // Button states are refreshed on every pass, whatever the lastZoom check decided,
                // but only when the control exists, its m flag is set and a base map is present.
                if(zoomControl != null && zoomControl.m && mapviewwrapper.glView.getBaseMap() != null)
                {
                    float currentZoom = mapviewwrapper.glView.getBaseMap().l().a;
                    // Zoom-out stays enabled above level 4, the same floor as the clamp; zoom-in
                    // stays enabled while the current level is below the base map's a value.
                    mapviewwrapper.zoomControl.setIsZoomOutEnabled(currentZoom > 4F);
                    mapviewwrapper.zoomControl.setIsZoomInEnabled(currentZoom < mapviewwrapper.glView.getBaseMap().a);
                }
                // Runs whenever a controller exists, so the padding set above takes effect in the
                // next layout pass.
                mapviewwrapper.requestLayout();
            }
            return;
        }
        default:
        {
            // Every kind other than 0 and 1 lands here; the steps mirror the MapViewWrapper
            // branch, applied to a SurfaceMapRenderer.
            ScaleBarUpdater scalebarupdater = (ScaleBarUpdater)target;
            SurfaceMapRenderer glView = scalebarupdater.glView;
            if(glView != null && glView.getController() != null)
            {
                float zoomLevel = scalebarupdater.glView.getZoomLevel();
                // Clamp to the zoom range; the minimum level is 4.
                if(zoomLevel < 4F)
                {
                    zoomLevel = 4F;
                } else
                if(zoomLevel > scalebarupdater.glView.getController().B)
                {
                    zoomLevel = scalebarupdater.glView.getController().B;
                }
                if(Math.abs(scalebarupdater.lastZoom - zoomLevel) > 0.0F)
                {
                    // Here the table entry is read as an Integer and unboxed into meters; the
                    // short label formats that same boxed value.
                    Integer scale = (Integer)ScaleBarUpdater.scaleTable.get(Math.round(zoomLevel));
                    int meters = scale;
                    int barWidth = (int)(meters / scalebarupdater.glView.getController().k());
                    View paddingView = scalebarupdater.paddingView;
                    if(paddingView != null)
                    {
                        int padding = barWidth / 2;
                        paddingView.setPadding(padding, 0, padding, 0);
                    }
                    String label;
                    if(meters >= 1000)
                        label = String.format(" %d\u516C\u91CC ", Integer.valueOf(meters / 1000));
                    else
                        label = String.format(" %d\u7C73 ", scale);
                    TextView distanceText = scalebarupdater.distanceText;
                    if(distanceText != null)
                        distanceText.setText(label);
                    TextView distanceTextAlt = scalebarupdater.distanceTextAlt;
                    if(distanceTextAlt != null)
                        distanceTextAlt.setText(label);
                    scalebarupdater.lastZoom = zoomLevel;
                }
                l_2 zoomControl = scalebarupdater.zoomControl;
                if(zoomControl != null && zoomControl.m && scalebarupdater.glView.getBaseMap() != null)
                {
                    float currentZoom = scalebarupdater.glView.getBaseMap().l().a;
                    scalebarupdater.zoomControl.setIsZoomOutEnabled(currentZoom > 4F);
                    scalebarupdater.zoomControl.setIsZoomInEnabled(currentZoom < scalebarupdater.glView.getBaseMap().a);
                }
                scalebarupdater.requestLayout();
            }
            return;
        }
        }
    }

    public final boolean isMarkerJson(String s)
    {
        switch(this.kind)
        {
        case 0:
        {
            MapOverlayController mapoverlaycontroller = (MapOverlayController)target;
            try
            {
                // optJSONArray and optJSONObject return null instead of throwing, so a missing
                // dataset or an empty array falls through to false; parse errors go to the catch.
                JSONArray dataset = new JSONObject(s).optJSONArray("dataset");
                if(dataset != null)
                {
                    JSONObject first = dataset.optJSONObject(0);
                    // Only the first dataset element is examined, and only when its ty field
                    // equals 90909.
                    if(first != null && first.optInt("ty") == 90909)
                    {
                        String markerId = first.optString("marker_id");
                        Set set = mapoverlaycontroller.itemsByKey.keySet();
                        // A hit among itemsByKey's keys returns true at once; otherwise the
                        // overlays list is scanned.
                        if(set.isEmpty() || !set.contains(markerId))
                        {
                            Iterator iterator = mapoverlaycontroller.overlays.iterator();
                            Overlay overlay;
                            // The loop returns false when the overlays run out and falls through
                            // to true at the first Marker whose id equals marker_id; other overlay
                            // types are skipped.
                            do
                            {
                                if(!iterator.hasNext())
                                    return false;
                                overlay = (Overlay)iterator.next();
                            } while(!(overlay instanceof Marker) || !overlay.id.equals(markerId));
                        }
                        return true;
                    }
                }
            }
            catch(Exception exception)
            {
                // Malformed payloads are ignored.
            }
            return false;
        }
        // Wrappers and scale-bar updaters never treat a payload as a marker.
        case 1:
            return false;
        default:
            return false;
        }
    }

    public final void checkMarkerValues()
    {
        switch(this.kind)
        {
        case 0:
        {
            MapOverlayController mapoverlaycontroller = (MapOverlayController)target;
            ConcurrentHashMap itemsByKey = mapoverlaycontroller.itemsByKey;
            // A null or empty map returns without scanning, so in that case the method completes
            // normally.
            if(itemsByKey != null && !itemsByKey.values().isEmpty())
            {
                for(Object value : mapoverlaycontroller.itemsByKey.values())
                {
                    // Any non-null value fails the expected cast.
                    if(value != null)
                        throw new ClassCastException();
                }
            }
            return;
        }
        default:
            return;
        }
    }

    /**
     * Empty body; calling it has no effect for any kind.
     */
    public final void releaseN()
    {
    }
}
