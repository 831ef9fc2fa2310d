package app.flow2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.fragment.app.Fragment;

import app.net3.LocationStore;
import app.utils.ImageSurfaceWrapper;
import fun.calrovel.app.ui.perm.LocationPermissionFragment;

import java.util.ArrayList;
import java.util.Map;
import androidx.activity.result.ActivityResultCallback;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * The location permission screen's kind (1) of the merged PermissionResultCallback, moved to a class
 * of its own: a result within 500 ms of the request (the system refused at once) opens the app's
 * details page, a grant asks the location store for a fix. Same constructor as the merged class.
 */
public final class LocationPermissionResultCallback implements ActivityResultCallback {
    public final int kind;
    public final Fragment host;

    public LocationPermissionResultCallback(int kind, Fragment host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onActivityResult(Object o) {
        switch (this.kind) {
            case 1: {
                LocationPermissionFragment fragment = (LocationPermissionFragment) this.host;
                Map map = (Map) o;
                Intrinsics.checkNotNullParameter(map, "result");
                // Pending messages with what 32768 are removed before the result is handled.
                fragment.handler.removeMessages(32768);
                ImageSurfaceWrapper dialog = fragment.binding2;
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Here too, timing is checked before the map. Any result faster than 500 ms opens
                // the app details settings page, even if access was granted.
                if (SystemClock.uptimeMillis() - fragment.lastClickTime < 500L) {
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
            default:
                throw new IllegalArgumentException("LocationPermissionResultCallback kind " + this.kind);
        }
    }
}
