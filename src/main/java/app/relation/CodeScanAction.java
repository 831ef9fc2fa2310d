/*
 * Zero-argument callback whose work and whose target type both depend on kind. For kinds 0 and 1
 * the target must be a CodeScanFragment; for any other kind it must be a Flow array. Kind 0 shows
 * the camera explanation and asks for the permission, and kind 1 reveals the camera preview and
 * starts the camera.
 */
package app.relation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.os.SystemClock;
import android.view.Window;

import fun.calrovel.app.R;
import fun.calrovel.app.ui.relation.CodeScanFragment;

import app.util.CommonUtils;
import kotlinx.coroutines.flow.Flow;
import app.utils.ImageSurfaceWrapper;
import kotlin.jvm.internal.Intrinsics;
import app.friend.binding.CodeScanBinding;

/**
 * No-argument action; kind selects the camera permission request, showing the scanner, or an array factory.
 */
public final class CodeScanAction implements Function0 {
    public final int kind;
    public final Object target;

    public CodeScanAction(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                CodeScanFragment codeScanFragment = (CodeScanFragment) this.target;
                // The explanation popup is created on first use and stored on the fragment, so
                // later requests reuse the same instance.
                ImageSurfaceWrapper application = codeScanFragment.scanCoroutineHelper;
                if (application == null) {
                    application = new ImageSurfaceWrapper(codeScanFragment.requireContext());
                    codeScanFragment.scanCoroutineHelper = application;
                }

                // The window must exist, meaning the fragment is attached to an activity, or
                // checkNotNull throws.
                Window window = CommonUtils.getWindowOf(codeScanFragment);
                Intrinsics.checkNotNull(window);
                String explain = codeScanFragment.getString(R.string.permission_camera_explain);
                Intrinsics.checkNotNullExpressionValue(explain, "getString(...)");
                application.showText(window, explain);
                // Records the launch time; the permission result handler compares it with the time
                // of the answer to tell an instant denial from a real user choice.
                codeScanFragment.lastScanTime = SystemClock.uptimeMillis();
                codeScanFragment.cameraPermissionLauncher.launch("android.permission.CAMERA");
                return Unit.INSTANCE;
            case 1:
                CodeScanFragment codeScanFragment2 = (CodeScanFragment) this.target;
                CodeScanBinding viewBinding = (CodeScanBinding) codeScanFragment2.binding;
                // Once the view is destroyed the binding is null, and the call does nothing.
                if (viewBinding != null) {
                    // 0 is View.VISIBLE and 8 is View.GONE, so the preview replaces the grant
                    // prompt before initCamera sets up the camera.
                    viewBinding.previewView.setVisibility(0);
                    viewBinding.tvGrant.setVisibility(8);
                    CodeScanFragment.initCamera(codeScanFragment2);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            default:
                // Returns an empty array sized to the number of flows; for example, 3 flows give a
                // new Object[3] holding nulls.
                return new Object[((Flow[]) this.target).length];
        }
    }
}
