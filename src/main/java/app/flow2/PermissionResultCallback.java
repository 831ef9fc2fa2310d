package app.flow2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import androidx.fragment.app.Fragment;

import app.executor.LogConfig;
import app.core.LogLevel;
import app.core.ToastUtil;
import app.model2.LocationBean;
import app.net3.LocationStore;
import app.utils.ImageSurfaceWrapper;
import com.baidu.mapapi.model.LatLng;
import fun.calrovel.app.R;
import fun.calrovel.app.ui.main.MainFragment;
import fun.calrovel.app.ui.perm.LocationPermissionFragment;
import fun.calrovel.app.ui.publish.PublishFragment;

import java.util.ArrayList;
import java.util.Map;
import androidx.activity.result.ActivityResultCallback;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Takes a location permission result for one of three hosts. Kind 0 needs a MainFragment, kind 1 a
 * LocationPermissionFragment, and any other kind a PublishFragment.
 */
public final class PermissionResultCallback implements ActivityResultCallback {
    public final int kind;
    public final Fragment host;

    public PermissionResultCallback(int kind, Fragment host) {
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
                    Log.d("FLog.Main", j0.h_2.j(uptimeMillis, "permLauncher ", " - ").append(requestTime).toString());
                }
                // On a fast result, the main screen shows a dialog with a "去设置" button that uses
                // SettingsClickListener. This happens before the granted map is read, so the
                // dialog appears even if access was granted.
                if (deniedAtOnce) {
                    Context context = fragment.getContext();
                    // A detached fragment has no context, and then nothing is shown.
                    if (context != null) {
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(new ContextThemeWrapper(context, R.style.M3Theme), 0).d();
                        AlertController.AlertParams params = builder.P;
                        params.mMessage = params.mContext.getText(R.string.location_perm_location_reason);
                        builder.P.mCancelable = false;
                        AlertDialog.Builder dialogBuilder = builder.b(new DismissDialogListener());
                        SettingsClickListener settingsListener = new SettingsClickListener(0, context);
                        AlertController.AlertParams buttonParams = dialogBuilder.P;
                        buttonParams.mPositiveButtonText = "去设置";
                        buttonParams.mPositiveButtonListener = settingsListener;
                        dialogBuilder.a();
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
                            r9.s_2 mapView = fragment.mapView;
                            if (mapView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mapView");
                                throw null;
                            }
                            mapView.getMap().c(k0.g_2.q(new LatLng(value.latitude, value.longitude), 16.0F));
                        }
                    }
                }
                return;
            }
            case 1: {
                LocationPermissionFragment fragment = (LocationPermissionFragment) this.host;
                Map map = (Map) o;
                Intrinsics.checkNotNullParameter(map, "result");
                // Pending messages with what 32768 are removed before the result is handled.
                fragment.handler.removeMessages(32768);
                ImageSurfaceWrapper dialog = fragment.permissionDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Here too, timing is checked before the map. Any result faster than 500 ms opens
                // the app details settings page, even if access was granted.
                if (SystemClock.uptimeMillis() - fragment.permissionRequestTime < 500L) {
                    Context context = fragment.getContext();
                    if (context != null) {
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                        Bundle bundle = new Bundle();
                        ArrayList<String> list = new ArrayList<>();
                        list.add("android.permission.ACCESS_COARSE_LOCATION");
                        list.add("android.permission.ACCESS_FINE_LOCATION");
                        bundle.putStringArrayList("permissionList", list);
                        intent.putExtras(bundle);
                        intent.putExtra("isGetPermission", true);
                        context.startActivity(intent);
                    }
                } else {
                    Boolean fallback = Boolean.FALSE;
                    // Unlike kind 0, a slow denial here shows nothing.
                    if ((Boolean) map.getOrDefault("android.permission.ACCESS_COARSE_LOCATION", fallback)
                            || (Boolean) map.getOrDefault("android.permission.ACCESS_FINE_LOCATION", fallback)) {
                        LocationStore.refreshRequests.tryEmit(Unit.INSTANCE);
                    }
                }
                return;
            }
            default: {
                PublishFragment fragment = (PublishFragment) this.host;
                Map map = (Map) o;
                Intrinsics.checkNotNullParameter(map, "result");
                ImageSurfaceWrapper dialog = fragment.permissionDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                boolean deniedAtOnce = SystemClock.uptimeMillis() - fragment.permissionRequestTime < 500L;
                Boolean fallback = Boolean.FALSE;
                // Publish checks the grant first. A fast result opens settings only when both
                // permissions are denied, and a slow denial shows a toast.
                if (!(Boolean) map.getOrDefault("android.permission.ACCESS_COARSE_LOCATION", fallback)
                        && !(Boolean) map.getOrDefault("android.permission.ACCESS_FINE_LOCATION", fallback)) {
                    if (deniedAtOnce) {
                        Context context = fragment.getContext();
                        if (context != null) {
                            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                            Bundle bundle = new Bundle();
                            ArrayList<String> list = new ArrayList<>();
                            list.add("android.permission.ACCESS_COARSE_LOCATION");
                            list.add("android.permission.ACCESS_FINE_LOCATION");
                            bundle.putStringArrayList("permissionList", list);
                            intent.putExtras(bundle);
                            intent.putExtra("isGetPermission", true);
                            context.startActivity(intent);
                        }
                    } else {
                        ToastUtil.showToast("定位权限被拒绝");
                    }
                } else {
                    LocationStore.refreshRequests.tryEmit(Unit.INSTANCE);
                }
                return;
            }
        }
    }
}
