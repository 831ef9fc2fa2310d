/*
 * Handles a location permission result for one of several fragments, chosen by kind. Kinds 0 and 1
 * pass the result to a new MainPermissionResultCallback or LocationPermissionResultCallback. Any
 * other kind treats the host as a PublishFragment and the result as a map from permission to
 * granted. It dismisses the explanation overlay and then asks LocationStore for a refresh if
 * coarse or fine was granted. If both were refused, it opens the app's system settings when the
 * refusal came within 500 ms of the request, and shows a denial toast otherwise.
 */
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
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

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
            case 0:
                // A fresh delegate is built for each result and gets the same kind and host.
                new MainPermissionResultCallback(0, this.host).onActivityResult(o);
                return;
            case 1:
                new LocationPermissionResultCallback(1, this.host).onActivityResult(o);
                return;
            default: {
                PublishFragment fragment = (PublishFragment) this.host;
                Map map = (Map) o;
                Intrinsics.checkNotNullParameter(map, "result");
                ImageSurfaceWrapper dialog = fragment.permissionDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Measured from the fragment's permissionRequestTime, which must be set when the
                // request is launched; e.g. a request at 10 000 ms and a result at 10 300 ms gives
                // 300, under 500, so settings open.
                boolean deniedAtOnce = SystemClock.uptimeMillis() - fragment.permissionRequestTime < 500L;
                Boolean fallback = Boolean.FALSE;
                // A missing key counts as refused; either coarse or fine alone is enough to go
                // ahead.
                if (!(Boolean) map.getOrDefault("android.permission.ACCESS_COARSE_LOCATION", fallback)
                        && !(Boolean) map.getOrDefault("android.permission.ACCESS_FINE_LOCATION", fallback)) {
                    if (deniedAtOnce) {
                        Context context = fragment.getContext();
                        // A detached fragment has no context, and then nothing is opened.
                        if (context != null) {
                            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                            Bundle bundle = new Bundle();
                            ArrayList<String> list = new ArrayList<>();
                            list.add("android.permission.ACCESS_COARSE_LOCATION");
                            list.add("android.permission.ACCESS_FINE_LOCATION");
                            // The intent extras name both location permissions and set
                            // isGetPermission to true.
                            bundle.putStringArrayList("permissionList", list);
                            intent.putExtras(bundle);
                            intent.putExtra("isGetPermission", true);
                            context.startActivity(intent);
                        }
                    } else {
                        ToastUtil.showToast("定位权限被拒绝");
                    }
                } else {
                    // Asks LocationStore for a new location; the tryEmit result is not checked.
                    LocationStore.refreshRequests.tryEmit(Unit.INSTANCE);
                }
                return;
            }
        }
    }
}
