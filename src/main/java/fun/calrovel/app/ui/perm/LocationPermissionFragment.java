/*
 * Bottom sheet that asks for location permission. At construction it creates a main-looper handler
 * whose messages go to PermissionTipHandler. It also registers a multiple-permission request
 * launcher that reports to LocationPermissionResultCallback. When the binding is ready, the sheet
 * adjusts its insets and shows the background item only on newer platform versions. It then wires
 * the buttons, mostly to LocationPermissionAction variants. It starts one coroutine on the default
 * dispatcher and one LocationPermissionTasks run tied to the resumed state. openAppSettings opens
 * the system details page for this app.
 */
package fun.calrovel.app.ui.perm;

import app.task.UiActionContinuation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.Lifecycle;
import androidx.viewbinding.ViewBinding;

import app.flow2.LocationPermissionResultCallback;

import app.permission.LocationPermissionAction;
import app.permission.LocationPermissionBindingInflater;
import app.permission.PermissionTipHandler;

import app.dialog.ThrottledClickListener;
import app.dialog.ClickListeners;
import app.dialog.BindingBottomSheetFragment;

import app.friend.binding.LocationPermissionBinding;

import kotlinx.coroutines.Dispatchers;

import kotlin.coroutines.EmptyCoroutineContext;

import app.flow.LocationPermissionViewActions;
import app.flow.LocationPermissionTasks;

import app.work.CoroutineLauncher;

import app.utils.ImageSurfaceWrapper;

import util.Density;

public final class LocationPermissionFragment extends BindingBottomSheetFragment {
    public final Handler handler = new Handler(Looper.getMainLooper(), new PermissionTipHandler(this));
    /**
     * Registered in a field initializer so it exists before the fragment is created, as AndroidX
     * requires.
     */
    public final ActivityResultLauncher settingsLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new LocationPermissionResultCallback(1, this));
    public ImageSurfaceWrapper binding2;
    public long lastClickTime;

    public LocationPermissionFragment() {
        super(LocationPermissionBindingInflater.INSTANCE);
    }

    @Override
    public final void onBindingReady(ViewBinding binding, Bundle savedInstanceState) {
        LocationPermissionBinding permissionBinding = (LocationPermissionBinding) binding;
        ConstraintLayout root = permissionBinding.root;
        updateSheetInsets(root, permissionBinding.headerView, permissionBinding.contentView, Density.dp(-24));
        View vHandle = permissionBinding.backgroundItem;
        // 0 is VISIBLE and 8 is GONE, so the item appears only on API 29 and later.
        vHandle.setVisibility(Build.VERSION.SDK_INT >= 29 ? 0 : 8);
        // One listener instance with a 500 ms interval is attached to both the button and its
        // label.
        ThrottledClickListener listener2 = new ThrottledClickListener("perm", 500L, new LocationPermissionAction(this, 0));
        permissionBinding.primaryButton.setOnClickListener(listener2);
        permissionBinding.primaryLabel.setOnClickListener(listener2);
        ClickListeners.setClickListenerWithDefaults(vHandle, "perm", new LocationPermissionAction(this, 1), 2);
        ClickListeners.setClickListenerWithDefaults(permissionBinding.detailItem, "perm", new LocationPermissionViewActions(this, 20, permissionBinding), 2);
        ClickListeners.setClickListenerWithDefaults(permissionBinding.secondaryButton, "perm", new LocationPermissionAction(this, 2), 2);
        ClickListeners.setClickListenerWithDefaults(permissionBinding.tertiaryButton, "perm", new LocationPermissionAction(this, 3), 2);
        CoroutineLauncher.launch(this, Dispatchers.getDefault(), new UiActionContinuation(permissionBinding, null, 10), 2);
        // launchRepeated receives Lifecycle.State.RESUMED, which ties LocationPermissionTasks to
        // the fragment's resumed lifecycle.
        CoroutineLauncher.launchRepeated(this, Lifecycle.State.RESUMED, EmptyCoroutineContext.INSTANCE, new LocationPermissionTasks(this, permissionBinding, null, 18));
    }

    public final void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        Context context = getContext();
        // A detached fragment has no context, so no package name is found and no activity is
        // started.
        String strPackageName = context != null ? context.getPackageName() : null;
        if (strPackageName != null) {
            // The package: URI tells the system which app's details page to open.
            intent.setData(Uri.fromParts("package", strPackageName, null));
            startActivity(intent);
        }
    }
}
