/*
 * Shows a full-screen dialog with a map centered on coordinates passed in the arguments, plus a
 * close button at the bottom. onCreateView builds the frame, the map view and the button in code.
 * It optionally starts a coroutine for the cover URL, strips map layers and restores layout values
 * saved under fixed keys. The map view is kept in a field so onResume, onPause and onDestroyView
 * can forward the lifecycle to it; it is null before the view exists and after it is destroyed.
 */
package fun.calrovel.app.ui.moment;

import app.task.MomentCallbacks;

import android.content.Context;
import android.graphics.Point;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.AppCompatImageView;

import common.LocationCoroutine;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapsdkplatform.comapi.map.a_2;
import com.baidu.mapsdkplatform.comapi.map.l_2;
import com.baidu.platform.comapi.map.MapController;

import app.executor.LogConfig;
import app.core.LogLevel;

import kotlin.jvm.internal.Intrinsics;


import com.baidu.mapapi.map.BaiduMap;
import map.MapState;
import app.map.marker2.MapViewWrapper;

import kotlinx.coroutines.Dispatchers;

import overlay.OverlayLayerManager;

import app.dialog.ClickListeners;

import util.Density;

import app.work.CoroutineLauncher;

public final class LocationFragment extends AppCompatDialogFragment {
    public MapViewWrapper mapView;

    @Override
    public final void onResume() {
        super.onResume();
        MapViewWrapper mapView = this.mapView;
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Logs only when LogLevel.Verbose compares at or after LogConfig.level in the enum's
        // order.
        if (LogLevel.Verbose.compareTo(LogConfig.level) >= 0) {
            Log.v("FLog.Lifecycle", "LocationFragment onCreate");
        }
        super.onCreate(bundle);
        // setStyle has to run before the dialog is created, which is why it sits in onCreate.
        setStyle(STYLE_NORMAL, fun.calrovel.app.R.style.FullDialog);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Context context = inflater.getContext();

        FrameLayout rootView = new FrameLayout(context);
        MapViewWrapper mapView = new MapViewWrapper(context);

        // -1 is MATCH_PARENT for both width and height, so the map fills the frame.
        rootView.addView(mapView, -1, -1);

        BaiduMap controller = mapView.getMap();
        BaseBundle args = getArguments();

        if (args != null) {
            String url = args.getString("cover");
            // Double.MIN_VALUE is the smallest positive double and marks a missing key; both
            // coordinates must be present to center the map. For example, arguments with latitude
            // 31.2 but no longitude leave the map where it starts and skip the cover.
            double latitude = args.getDouble("latitude", Double.MIN_VALUE);
            double longitude = args.getDouble("longitude", Double.MIN_VALUE);

            if (latitude != Double.MIN_VALUE && longitude != Double.MIN_VALUE) {
                LatLng latLng = new LatLng(latitude, longitude);

                controller.animateMapStatus(com.baidu.mapapi.map.MapStatusUpdateFactory.newLatLngZoom(latLng, 16.0f));

                // The cover coroutine needs the coordinates too and runs only for a non-empty URL;
                // it receives the URL, this fragment, the point and the map.
                if (url != null && url.length() != 0) {
                    LocationCoroutine coroutine = new LocationCoroutine(url, this, latLng, controller, null, 1);
                    CoroutineLauncher.launch(this, Dispatchers.getMain(), coroutine, 2);
                }
            }
        }

        mapView.showScaleControl(false);
        // 8 is View.GONE, so the share icon takes no space.
        mapView.shareIcon.setVisibility(8);

        l_2 scaleControl = mapView.scaleControl;

        if (scaleControl.m) {
            scaleControl.setVisibility(8);
        }

        OverlayLayerManager layerManager = controller.layerManager;
        layerManager.init();
        a_2 statusController = (a_2) layerManager.controller;
        MapController mapController = statusController.k;
        if (mapController != null) {
            mapController.x = true;
        }

        controller.hideTrafficLayer();
        controller.hideHotMap();
        controller.resetRotation();
        controller.hideGridLayer();

        if (savedInstanceState != null) {
            MapState state = (MapState) savedInstanceState.getParcelable("mapstatus");

            // Saved scale and zoom positions replace the current ones only when a position is
            // already set, so a null position stays null. Missing keys leave the current values.
            if (mapView.scalePosition != null && savedInstanceState.containsKey("scalePosition")) {
                mapView.scalePosition = (Point) savedInstanceState.getParcelable("scalePosition");
            }

            if (mapView.zoomPosition != null && savedInstanceState.containsKey("zoomPosition")) {
                mapView.zoomPosition = (Point) savedInstanceState.getParcelable("zoomPosition");
            }

            savedInstanceState.getBoolean("mZoomControlEnabled");
            savedInstanceState.getBoolean("mScaleControlEnabled");
            // Each restored value falls back to the current one when its key is absent, so a
            // partial bundle changes only what it holds.
            mapView.logoPosition = savedInstanceState.getInt("logoPosition", mapView.logoPosition);

            mapView.setPadding(
                savedInstanceState.getInt("paddingLeft", mapView.getPaddingLeft()),
                savedInstanceState.getInt("paddingTop", mapView.getPaddingTop()),
                savedInstanceState.getInt("paddingRight", mapView.getPaddingRight()),
                savedInstanceState.getInt("paddingBottom", mapView.getPaddingBottom())
            );
        }

        this.mapView = mapView;

        AppCompatImageView closeButton = new AppCompatImageView(context, null);
        closeButton.setImageResource(fun.calrovel.app.R.drawable.ic_close_60);

        ClickListeners.setClickListenerWithDefaults(closeButton, null, new MomentCallbacks(5, this), 3);

        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(
            Density.dp(60),
            Density.dp(60)
        );

        // 81 is Gravity.BOTTOM (80) combined with Gravity.CENTER_HORIZONTAL (1), placing the
        // button at the bottom center, lifted by a Density.dp(30) margin.
        closeParams.gravity = 81;
        closeParams.bottomMargin = Density.dp(30);

        rootView.addView(closeButton, closeParams);

        return rootView;
    }

    @Override
    public final void onDestroyView() {
        // The map is destroyed with the view and the field is cleared, so a later onResume or
        // onPause skips it and the next onCreateView builds a fresh map.
        super.onDestroyView();
        MapViewWrapper mapView = this.mapView;
        if (mapView != null) {
            mapView.onDestroy();
        }
        this.mapView = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        MapViewWrapper mapView = this.mapView;
        if (mapView != null) {
            mapView.onPause();
        }
    }
}
