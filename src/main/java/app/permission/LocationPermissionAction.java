/*
 * Click handler for four permission buttons of LocationPermissionFragment, with the branch picked
 * by actionId, which is fixed at construction. Action 0 requests foreground location, 1 requests
 * background location, 2 opens the battery-optimization exemption screen, and any other value
 * opens a power-manager screen or the app settings. The two location paths create the fragment's
 * ImageSurfaceWrapper on first use, record lastClickTime and launch the request through the
 * fragment's settingsLauncher. Every branch calls requireContext or startActivity, so the fragment
 * must be attached when invoke runs; invoke always returns Unit.INSTANCE.
 */
package app.permission;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.core.DeviceInfo;
import app.core.ToastUtil;
import app.core.VivoBrand;
import app.utils.ImageSurfaceWrapper;

import logging.Logger2;

import fun.calrovel.app.R;
import fun.calrovel.app.ui.perm.LocationPermissionFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LocationPermissionAction implements Function1 {
    /**
     * Chooses the branch in invoke; every value other than 0, 1 and 2 takes the default branch.
     */
    public final int actionId;
    public final LocationPermissionFragment fragment;

    public LocationPermissionAction(LocationPermissionFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        int actionId = this.actionId;
        // The clicked view is only null-checked; no branch reads it.
        View view = (View) value;
        switch (actionId) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "<unused var>");
                LocationPermissionFragment fragment = this.fragment;
                Context context = fragment.requireContext();
                // 粗略或精确定位权限未全部授予时，进入申请流程。
                if (!Logger2.hasPermissions(context, "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")) {
                    // binding2 is built once per fragment and reused on later clicks.
                    if (fragment.binding2 == null) {
                        fragment.binding2 = new ImageSurfaceWrapper(context);
                    }
                    Handler handler = fragment.handler;
                    // Queues message 32768 on the fragment's handler with the reason string
                    // resource as arg1, for delivery no earlier than 400 ms from now, which is
                    // after the launch call below has run.
                    handler.sendMessageDelayed(handler.obtainMessage(32768, R.string.location_perm_location_reason, 0), 400L);
                    // Uses the uptime clock, which stops during deep sleep and is not affected by
                    // wall-clock changes.
                    fragment.lastClickTime = SystemClock.uptimeMillis();
                    Activity activity = fragment.getActivity();
                    // The system request is always launched. When a rationale should be shown, a
                    // toast appears as well.
                    if (activity != null && activity.shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION")) {
                        ToastUtil.showToast("请允许定位权限");
                    }
                    // On API 29, background location is asked for in the same request. On every
                    // other level only coarse and fine location are requested, and background
                    // location is left to action 1.
                    fragment.settingsLauncher.launch(Build.VERSION.SDK_INT == 29 ? new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_BACKGROUND_LOCATION"} : new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"});
                }
                return Unit.INSTANCE;
            case 1:
                Intrinsics.checkNotNullParameter(view, "it");
                LocationPermissionFragment fragment2 = this.fragment;
                Context context2 = fragment2.requireContext();
                int sdkVersion = Build.VERSION.SDK_INT;
                // ACCESS_BACKGROUND_LOCATION exists only from API 29, so below that this action
                // does nothing; it also does nothing once the permission is held.
                if (sdkVersion >= 29 && !Logger2.hasPermission(context2, "android.permission.ACCESS_BACKGROUND_LOCATION")) {
                    if (fragment2.binding2 == null) {
                        fragment2.binding2 = new ImageSurfaceWrapper(context2);
                    }
                    // From API 30 the request below carries background location alone, unlike the
                    // combined API 29 request.
                    fragment2.lastClickTime = SystemClock.uptimeMillis();
                    // API 29 上后台定位与前台定位一并申请
                    fragment2.settingsLauncher.launch(sdkVersion == 29 ? new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_BACKGROUND_LOCATION"} : new String[]{"android.permission.ACCESS_BACKGROUND_LOCATION"});
                }
                return Unit.INSTANCE;
            case 2:
                Intrinsics.checkNotNullParameter(view, "it");
                // Asks the system to exempt this app from battery optimizations; the package URI
                // names the app by its own package name.
                Intent intent = new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                Fragment fragment3 = this.fragment;
                intent.setData(Uri.fromParts("package", fragment3.requireContext().getPackageName(), null));
                // Any launch failure, such as no activity handling the action, is swallowed, and
                // the click then has no visible effect.
                try {
                    fragment3.startActivity(intent);
                } catch (Exception e) {
                }
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter(view, "it");
                // The brand check chooses between two fixed power-manager components and the
                // fragment's generic openAppSettings screen.
                boolean isVivo = DeviceInfo.getBrand() instanceof VivoBrand;
                LocationPermissionFragment fragment4 = this.fragment;
                // vivo 设备先尝试厂商的耗电管理页面，再尝试 iQOO 的省电管理页面
                if (isVivo) {
                    Intent intent2 = new Intent();
                    intent2.setComponent(new ComponentName("com.vivo.abe", "com.vivo.applicationbehaviorengine.ui.ExcessivePowerManagerActivity"));
                    try {
                        fragment4.startActivity(intent2);
                    } catch (Exception e2) {
                        // The same intent is pointed at the second component only after the first
                        // launch throws; if both launches fail, nothing is shown.
                        intent2.setComponent(new ComponentName("com.iqoo.powersaving", "com.iqoo.powersaving.PowerSavingManagerActivity"));
                        try {
                            fragment4.startActivity(intent2);
                        } catch (Exception e3) {
                        }
                    }
                } else {
                    fragment4.openAppSettings();
                }
                return Unit.INSTANCE;
        }
    }
}
