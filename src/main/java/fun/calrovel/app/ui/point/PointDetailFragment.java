/*
 * Bottom sheet showing a fixed, non-interactive map of one place. When the map SDK is initialised
 * and a "bean" place is given, it builds a TextureMapView centred on the place at zoom 16 and
 * registers it with the SDK registry. It also disables every gesture and one POI tag type, then
 * puts the view behind the container's other children. Finally it launches a marker coroutine and
 * a detail-actions coroutine on the default dispatcher. Otherwise it posts PointDetailScreenTask
 * on the container.
 */
package fun.calrovel.app.ui.point;

import app.location.DispatchTask;
import app.location.PointDetailScreenTask;

import app.task.SuspendActionLambda;
import app.task.PointDetailActions;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.flow2.MapMarkerCoroutine;
import app.flow2.PointMarkerCoroutine;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapsdkplatform.comapi.map.a_2;
import com.baidu.mapsdkplatform.comapi.map.e_2;
import com.baidu.mapsdkplatform.comapi.map.f_2;
import com.baidu.platform.comapi.map.MapController;
import com.baidu.platform.comjni.map.basemap.AppBaseMap;

import app.dialog.ClickListeners;
import app.dialog.BaseBindingBottomSheet;

import app.geo.tasks.PointDetailClickListener;
import app.geo.tasks.PointDetailBindingInflater;

import app.friend.binding.PointDetailBinding;

import model.ContactInfo;

import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.BaiduMapOptions;
import app.map.marker2.MapStatusInfo;
import app.map.marker2.MarkerPlacement;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;

import overlay.OverlayLayerManager;

import app.identity.DeviceIdentityHelper;
import app.camerax.MultiRoleHolder;

import gl.egl.BitUtil;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.collections.EmptyList;

import androidx.viewbinding.ViewBinding;

import androidx.core.os.BundleCompat;

public final class PointDetailFragment extends BaseBindingBottomSheet {
    /**
     * Set only on the success path; it stays null when the sheet bails out.
     */
    public ContactInfo bean;
    public TextureMapView mapView;
    /**
     * Starts as Kotlin's shared empty list; nothing in this class reassigns it.
     */
    public Object sentinel = EmptyList.INSTANCE;

    public PointDetailFragment() {
        super(PointDetailBindingInflater.inflater);
    }

    @Override
    public final void onViewBound(ViewBinding viewBinding, Bundle bundle) {
        PointDetailBinding pointDetailBinding = (PointDetailBinding) viewBinding;
        final FrameLayout container = pointDetailBinding.container;
        ContactInfo contactInfo = (ContactInfo) BundleCompat.getParcelable(requireArguments(), "bean", ContactInfo.class);
        // If either check fails, all map setup is skipped and only the posted task at the end
        // runs.
        if (SDKInitializer.isInitialized() && contactInfo != null) {
            this.bean = contactInfo;
            ClickListeners.setClickListenerWithDefaults(pointDetailBinding.imageLocate, "point", new PointDetailClickListener(this, 0), 2);
            LatLng latLng = new LatLng(contactInfo.latitude, contactInfo.longitude);
            BaiduMapOptions mapStatusParcelable = new BaiduMapOptions();
            // Compass, traffic and indoor layers are switched off for a plain preview.
            mapStatusParcelable.compassEnabled = false;
            mapStatusParcelable.trafficEnabled = false;
            mapStatusParcelable.indoorEnabled = false;
            // rotation and overlook keep their unset value
            mapStatusParcelable.mapStatus = new MapStatusInfo(-2.1474836E09F, latLng, -2.1474836E09F, 16.0F, null);
            // The options carry the initial status, so the view starts centred on the place.
            TextureMapView scaleBarUpdater = new TextureMapView(requireContext(), mapStatusParcelable);
            this.mapView = scaleBarUpdater;
            DeviceIdentityHelper deviceIdentityHelper = new DeviceIdentityHelper(12);
            f_2 mapRegistry = e_2.a;
            MultiRoleHolder multiRoleHolder = new MultiRoleHolder(10, scaleBarUpdater, deviceIdentityHelper, false);
            // Registers the new view under its mapHandle, together with a holder built from the
            // view and a DeviceIdentityHelper, before the map object is used.
            mapRegistry.d(scaleBarUpdater.mapHandle, multiRoleHolder);
            TextureMapView mapView = this.mapView;
            BaiduMap map = mapView.getMap();
            // The same centre and zoom 16 are applied again through setMapStatus on the map
            // itself.
            MapStatusInfo statusInfo = new MapStatusInfo(-2.1474836E09F, latLng, -2.1474836E09F, 16.0F, null);
            MarkerPlacement markerPlacement = new MarkerPlacement(1);
            markerPlacement.owner = statusInfo;
            map.setMapStatus(MapStatusUpdateFactory.newMapStatus((MapStatus) markerPlacement.owner));
            OverlayLayerManager overlayLayerManager = map.layerManager;
            // init runs before its controller is read. The controller's k field may be null, hence
            // the null checks before each flag is set.
            overlayLayerManager.init();
            MapController mapController = ((a_2) overlayLayerManager.controller).k;
            if (mapController != null) {
                mapController.y = true;
            }
            if (mapController != null) {
                mapController.x = true;
            }
            // All four gesture kinds are off, so touch cannot move, zoom, rotate or tilt the map.
            map.getUiSettings().setScrollGesturesEnabled(false);
            map.getUiSettings().setZoomGesturesEnabled(false);
            map.getUiSettings().setRotateGesturesEnabled(false);
            map.getUiSettings().setOverlookingGesturesEnabled(false);
            a_2 mapControl = map.mapControl;
            // If mapControl or its base map is null, the POI tag setting is skipped.
            if (mapControl != null) {
                AppBaseMap appBaseMap = mapControl.d;
                if (appBaseMap != null) {
                    appBaseMap.setPoiTagEnable(BitUtil.poiTagType(2), false);
                }
            }
            TextureMapView mapView2 = this.mapView;
            // Index 0 places the map beneath the container's other children; -1, -1 is
            // MATCH_PARENT in both directions.
            container.addView(mapView2, 0, new ViewGroup.LayoutParams(-1, -1));
            // Both coroutines run on Dispatchers.Default and are cancelled with the fragment's
            // lifecycle scope.
            CoroutineDispatcher dispatcher = Dispatchers.getDefault();
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), dispatcher, CoroutineStart.DEFAULT, new PointMarkerCoroutine(this, contactInfo, map, null, 2));
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), dispatcher, CoroutineStart.DEFAULT, new PointDetailActions(this, pointDetailBinding, null, 12));
            return;
        }
        // Posted so it runs after onViewBound returns.
        container.post(new PointDetailScreenTask(19, this));
    }
}
