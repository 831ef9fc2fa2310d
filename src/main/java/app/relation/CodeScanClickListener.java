package app.relation;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.t_2;

import fun.calrovel.app.R;
import fun.calrovel.app.ui.relation.CodeScanFragment;

import app.util.CommonUtils;
import app.utils.ImageSurfaceWrapper;
import ag.a_2;
import d.k_2;
import e.c_2;
import h0.c0_2;
import hl.l_2;
import il.h_2;
import tk.r_2;
import tools.Logger2;

/**
 * Click handler of the code scan screen; kind selects close, photo pick, flashlight, own code or grant.
 */
public final class CodeScanClickListener implements l_2 {
    public final int kind;
    public final CodeScanFragment fragment;

    public CodeScanClickListener(CodeScanFragment codeScanFragment, int i) {
        this.kind = i;
        this.fragment = codeScanFragment;
    }

    @Override
    public final Object a(Object obj) {
        switch (this.kind) {
            case 0:
                h_2.e((View) obj, "it");
                // Close action.
                this.fragment.R(false, false, false);
                break;
            case 1:
                h_2.e((View) obj, "it");
                t_2 launcher = this.fragment.scanResultLauncher;
                k_2 request = new k_2();
                request.a = c_2.a;
                launcher.a(request);
                break;
            case 2:
                View view = (View) obj;
                h_2.e(view, "it");

                // The selected state is flipped first, and the torch is set from the new state, so
                // the button and the torch stay in step.
                view.setSelected(!view.isSelected());
                x0.b_2 cameraManager = this.fragment.cameraManager;
                // While the camera is not bound yet, only the button state toggles. Both paths
                // return unit.
                if (cameraManager != null) {
                    c0_2 cameraControl = cameraManager.e();
                    if (cameraControl != null) {
                        boolean selected = view.isSelected();
                        ((h0.b_2) cameraControl).g(selected);
                        break;
                    }
                }
                return r_2.a;
            case 3:
                h_2.e((View) obj, "it");
                // Opens the user's own code screen.
                a_2.l(this.fragment).c(R.id.destIdCode, null, null);
                break;
            default:
                h_2.e((View) obj, "it");

                CodeScanFragment codeScanFragment = this.fragment;
                Context context = codeScanFragment.K();
                // Already granted: skip the explanation and the request.
                if (Logger2.hasPermission(context, "android.permission.CAMERA")) {
                    codeScanFragment.requestCameraPermission();
                } else {
                    // The explanation overlay is created on first use and reused after that.
                    ImageSurfaceWrapper application = codeScanFragment.scanCoroutineHelper;
                    if (application == null) {
                        application = new ImageSurfaceWrapper(context);
                        codeScanFragment.scanCoroutineHelper = application;
                    }

                    Window window = CommonUtils.getWindowOf(codeScanFragment);
                    h_2.b(window);
                    String explain = codeScanFragment.j(R.string.permission_camera_explain);
                    h_2.d(explain, "getString(...)");
                    application.showText(window, explain);

                    // The time is stamped right before launching the request, so the 800 ms check
                    // in the result callback measures only the dialog round trip.
                    codeScanFragment.lastScanTime = SystemClock.uptimeMillis();
                    codeScanFragment.cameraPermissionLauncher.a("android.permission.CAMERA");
                }
                return r_2.a;
        }
        return r_2.a;
    }
}
