package app.flow2;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.Map;

import app.core.LogLevel;
import app.core.ToastUtil;
import app.executor.LogConfig;
import app.map.marker2.MapViewWrapper;
import app.model2.LocationBean;
import app.net3.LocationStore;
import app.utils.ImageSurfaceWrapper;
import fun.calrovel.app.R;
import fun.calrovel.app.ui.main.MainFragment;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * The map screen's location permission result (kind 0 of PermissionResultCallback, moved out of
 * it; the other kinds serve LocationPermissionFragment and PublishFragment). host is the
 * MainFragment that asked.
 */
public final class MainPermissionResultCallback implements ActivityResultCallback {
    public final int kind;
    public final Fragment host;

    public MainPermissionResultCallback(int kind, Fragment host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onActivityResult(Object o) {
        switch (this.kind) {
            case 0: {
                MainFragment fragment = (MainFragment) this.host;
                Map map = (Map) o;
                Intrinsics.checkNotNullParameter(map, "result");
                ImageSurfaceWrapper dialog = fragment.permissionDialog;
                // The explanation dialog is dismissed first, whatever the result.
                if (dialog != null) {
                    dialog.dismiss();
                }
                // A result within 500 ms of the request is treated as a denial without a prompt.
                boolean deniedAtOnce = SystemClock.uptimeMillis() - fragment.permissionRequestTime < 500L;
                // Logs only when Debug compares greater than or equal to LogConfig.level in
                // LogLevel's declared order.
                if (LogLevel.Debug.compareTo(LogConfig.level) >= 0) {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    long requestTime = fragment.permissionRequestTime;
                    Log.d("FLog.Main", new StringBuilder("permLauncher ").append(uptimeMillis).append(" - ").append(requestTime).toString());
                }
                // On a fast result, the main screen shows a dialog with a "去设置" button that uses
                // SettingsClickListener. This happens before the granted map is read, so the
                // dialog appears even if access was granted.
                if (deniedAtOnce) {
                    Context context = fragment.getContext();
                    // A detached fragment has no context, and then nothing is shown.
                    if (context != null) {
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(new ContextThemeWrapper(context, R.style.M3Theme), 0);
                        builder.setMessage(R.string.location_perm_location_reason);
                        builder.setCancelable(false);
                        AlertDialog.Builder dialogBuilder = builder.setNegativeButton(R.string.btn_cancel, new DismissDialogListener());
                        SettingsClickListener settingsListener = new SettingsClickListener(0, context);
                        dialogBuilder.setPositiveButton("去设置", settingsListener);
                        dialogBuilder.show();
                    }
                } else {
                    Boolean fallback = Boolean.FALSE;
                    // A denial means neither coarse nor fine is true. A missing key counts as
                    // false, so granting either one counts as success.
                    if (!(Boolean) map.getOrDefault("android.permission.ACCESS_COARSE_LOCATION", fallback)
                            && !(Boolean) map.getOrDefault("android.permission.ACCESS_FINE_LOCATION", fallback)) {
                        ToastUtil.showToast("定位权限被拒绝");
                    } else {
                        // Requests a refresh, then centres on whatever location is already stored
                        // at zoom 16. The new fix is not awaited.
                        LocationStore.refreshRequests.tryEmit(Unit.INSTANCE);
                        LocationBean value = (LocationBean) LocationStore.locationState.getValue();
                        if (value != null) {
                            MapViewWrapper mapView = fragment.mapView;
                            if (mapView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mapView");
                                throw null;
                            }
                            mapView.getMap().animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(value.latitude, value.longitude), 16.0F));
                        }
                    }
                }
                return;
            }
            default:
                throw new IllegalStateException("MainPermissionResultCallback has no kind " + this.kind);
        }
    }
}
