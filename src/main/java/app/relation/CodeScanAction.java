package app.relation;

import android.os.SystemClock;
import android.view.Window;

import fun.calrovel.app.R;
import fun.calrovel.app.ui.relation.CodeScanFragment;

import app.util.CommonUtils;
import app.flow.CoroutineContextElement;
import app.utils.ImageSurfaceWrapper;
import hl.a_2;
import il.h_2;
import app.friend.binding.CodeScanBinding;
import tk.r_2;

/**
 * No-argument action; kind selects the camera permission request, showing the scanner, or an array factory.
 */
public final class CodeScanAction implements a_2 {
    public final int kind;
    /**
     * The type of target depends on kind: a CodeScanFragment for kinds 0 and 1, an array for the
     * rest. A wrong pairing throws ClassCastException.
     */
    public final Object target;

    public CodeScanAction(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object c() {
        switch (this.kind) {
            case 0:
                // Same steps as the grant click once permission is found missing, but without
                // checking the permission first.
                CodeScanFragment codeScanFragment = (CodeScanFragment) this.target;
                ImageSurfaceWrapper application = codeScanFragment.scanCoroutineHelper;
                if (application == null) {
                    application = new ImageSurfaceWrapper(codeScanFragment.K());
                    codeScanFragment.scanCoroutineHelper = application;
                }

                Window window = CommonUtils.getWindowOf(codeScanFragment);
                h_2.b(window);
                String explain = codeScanFragment.j(R.string.permission_camera_explain);
                h_2.d(explain, "getString(...)");
                application.showText(window, explain);
                // The time is stamped just before the request so the result callback can tell an
                // instant denial from a user answer.
                codeScanFragment.lastScanTime = SystemClock.uptimeMillis();
                codeScanFragment.cameraPermissionLauncher.a("android.permission.CAMERA");
                return r_2.a;
            case 1:
                CodeScanFragment codeScanFragment2 = (CodeScanFragment) this.target;
                CodeScanBinding viewBinding = (CodeScanBinding) codeScanFragment2.binding;
                if (viewBinding != null) {
                    // The preview is shown and the grant prompt is hidden before the camera
                    // starts. Nothing runs when the view is already gone.
                    viewBinding.previewView.setVisibility(0);
                    viewBinding.tvGrant.setVisibility(8);
                    CodeScanFragment.initCamera(codeScanFragment2);
                    return r_2.a;
                }
                return r_2.a;
            default:
                // Returns an all-null array as long as the given array, for example 3 slots for 3
                // inputs.
                return new CoroutineContextElement[((vl.h_2[]) this.target).length];
        }
    }
}
