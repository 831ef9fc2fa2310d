/*
 * Handles taps on the code-scan screen. Every branch casts its argument to a View and checks that
 * it is non-null before acting. The flashlight branch keeps the torch in step with the view's
 * selected state. The grant branch either continues straight into the fragment's
 * requestCameraPermission or first shows the explanation popup and launches the system camera
 * permission request, recording the time so the result handler can judge how fast the answer came.
 */
package app.relation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.navigation.fragment.FragmentKt;

import fun.calrovel.app.R;
import fun.calrovel.app.ui.relation.CodeScanFragment;

import app.util.CommonUtils;
import app.utils.ImageSurfaceWrapper;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger2;

/**
 * Click handler of the code scan screen; kind selects close, photo pick, flashlight, own code or grant.
 */
public final class CodeScanClickListener implements Function1 {
    public final int kind;
    public final CodeScanFragment fragment;

    public CodeScanClickListener(CodeScanFragment codeScanFragment, int i) {
        this.kind = i;
        this.fragment = codeScanFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                // Closes the scan screen.
                this.fragment.dismiss();
                break;
            case 1:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                ActivityResultLauncher launcher = this.fragment.galleryLauncher;
                // Builds a picker request limited to images; the chosen item goes to whatever
                // callback galleryLauncher was registered with.
                PickVisualMediaRequest request = new PickVisualMediaRequest();
                request.setMediaType$activity_release(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE);
                launcher.launch(request);
                break;
            case 2:
                View view = (View) obj;
                Intrinsics.checkNotNullParameter(view, "it");

                // The selected state is flipped first and the torch then follows it; for example,
                // an unselected view becomes selected and turns the torch on.
                view.setSelected(!view.isSelected());
                Camera cameraManager = this.fragment.cameraManager;
                // With no bound camera or no camera control, the selected state still flips but
                // the torch is left unchanged.
                if (cameraManager != null) {
                    CameraControl cameraControl = cameraManager.getCameraControl();
                    if (cameraControl != null) {
                        boolean selected = view.isSelected();
                        cameraControl.enableTorch(selected);
                        break;
                    }
                }
                return Unit.INSTANCE;
            case 3:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                // Navigates straight to the destIdCode destination, with no arguments or options.
                FragmentKt.findNavController(this.fragment).navigate(R.id.destIdCode, null, null);
                break;
            default:
                Intrinsics.checkNotNullParameter((View) obj, "it");

                CodeScanFragment codeScanFragment = this.fragment;
                Context context = codeScanFragment.requireContext();
                // If the camera permission is already granted, requestCameraPermission runs
                // directly and no popup is shown.
                if (Logger2.hasPermission(context, "android.permission.CAMERA")) {
                    codeScanFragment.requestCameraPermission();
                } else {
                    // Reuses the explanation popup stored on the fragment, creating and storing it
                    // on first use.
                    ImageSurfaceWrapper application = codeScanFragment.scanCoroutineHelper;
                    if (application == null) {
                        application = new ImageSurfaceWrapper(context);
                        codeScanFragment.scanCoroutineHelper = application;
                    }

                    Window window = CommonUtils.getWindowOf(codeScanFragment);
                    // The fragment must be attached to an activity, or the window is null and
                    // checkNotNull throws.
                    Intrinsics.checkNotNull(window);
                    String explain = codeScanFragment.getString(R.string.permission_camera_explain);
                    Intrinsics.checkNotNullExpressionValue(explain, "getString(...)");
                    application.showText(window, explain);

                    // The launch time is stored before the request, so the result callback can
                    // measure how quickly the answer came back.
                    codeScanFragment.lastScanTime = SystemClock.uptimeMillis();
                    codeScanFragment.cameraPermissionLauncher.launch("android.permission.CAMERA");
                }
                return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
