package fun.calrovel.app.ui.relation;

import app.utils.ImageSurfaceWrapper;

import app.task.UiActionContinuation;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.s0_2;
import androidx.fragment.app.t_2;

import app.flow2.ObjectFactory;

import app.camera.capture.CaptureRunnable;

import app.dialog.ClickListeners;
import app.dialog.BaseBindingBottomSheet;

import app.relation.CodeScanResultCallback;
import app.relation.CodeScanClickListener;
import app.relation.CodeScanBindingInflater;
import app.relation.CameraPermissionCheck;

import app.publish.actions.CaptureTouchListener;

import sl.a0_2;
import sl.k0_2;

import tk.k_2;

import x0.b_2;
import x0.f_2;

import xl.o_2;

import app.helper.Logger2;

import app.core.LogLevel;
import app.core.LogConfig;

import app.work.CoroutineLauncher;

import app.friend.binding.CodeScanBinding;

import q6.a_2;

/**
 * QR scan sheet with a camera preview, album picking and flash control.
 */
public final class CodeScanFragment extends BaseBindingBottomSheet {
    public long lastScanTime;
    public boolean resultHandled;
    public boolean initializing;
    public b_2 camera;
    public f_2 cameraProvider;
    public ImageSurfaceWrapper surfaceWrapper;
    public final k_2 scanner;
    public final t_2 imagePickerLauncher;
    public final t_2 mediaPickerLauncher;
    public final t_2 permissionLauncher;

    /**
     * All three launchers must be registered here, before the fragment is created. Each callback
     * is distinguished by index 0 to 2.
     */
    public CodeScanFragment() {
        super(CodeScanBindingInflater.INSTANCE);
        ObjectFactory factory = new ObjectFactory(8);
        this.scanner = new k_2(factory);
        this.imagePickerLauncher = (t_2) registerForActivityResult(new s0_2(4), new CodeScanResultCallback(this, 0));
        this.mediaPickerLauncher = (t_2) registerForActivityResult(new s0_2(5), new CodeScanResultCallback(this, 1));
        this.permissionLauncher = (t_2) registerForActivityResult(new s0_2(2), new CodeScanResultCallback(this, 2));
    }

    /**
     * Asks for the camera provider at most once at a time; the initializing flag blocks re-entry.
     * Calls made while the fragment has no context are ignored.
     */
    public static final void initCamera(CodeScanFragment fragment) {
        Context context = fragment.getContext();
        if (context == null || fragment.initializing) {
            return;
        }
        fragment.initializing = true;
        l0.d_2 future;
        try {
            f_2 companion = f_2.b;
            future = Logger2.getCameraProvider(context);
        } catch (Exception e) {
            if (LogLevel.Warn.compareTo(LogConfig.level) >= 0) {
                Log.w("FLog.QRCode", "init failed", e);
            }
            // Cleared on failure so that a later call can try again.
            fragment.initializing = false;
            return;
        }
        CaptureRunnable listener = new CaptureRunnable(fragment, 25, future);
        zl.e_2 defaultDispatcher = k0_2.a;
        // Deliver the provider on the main thread
        future.a(listener, a0_2.e(o_2.a));
    }

    @Override
    public final void onViewBound(a_2 viewBinding, Bundle bundle) {
        CodeScanBinding codeScanBinding = (CodeScanBinding) viewBinding;
        ClickListeners.setClickListenerWithDefaults(codeScanBinding.ivBack, "scan", new CodeScanClickListener(this, 0), 2);
        ClickListeners.setClickListenerWithDefaults(codeScanBinding.btnAlbum, "scan", new CodeScanClickListener(this, 1), 2);
        ClickListeners.setClickListenerWithDefaults(codeScanBinding.btnFlash, "scan", new CodeScanClickListener(this, 2), 2);
        ClickListeners.setClickListenerWithDefaults(codeScanBinding.btnMyCode, "scan", new CodeScanClickListener(this, 3), 2);
        ClickListeners.setClickListenerWithDefaults(codeScanBinding.btnHelp, "scan", new CodeScanClickListener(this, 4), 2);
        codeScanBinding.previewView.setOnTouchListener(new CaptureTouchListener(this));
        if (Logger2.hasPermission(requireContext(), "android.permission.CAMERA")) {
            requestCameraPermission();
            return;
        }
        CoroutineLauncher.launchDispatchUndispatched(this, null, new CameraPermissionCheck(this, null, 0), 3);
    }

    public final void requestCameraPermission() {
        CoroutineLauncher.launchDispatchUndispatched(this, null, new CameraPermissionCheck(this, null, 1), 3);
    }

    /**
     * The raw scanned text is logged only at debug level before it is handled in a coroutine.
     */
    public final void handleScanResult(String text) {
        if (LogLevel.Debug.compareTo(LogConfig.level) >= 0) {
            Log.d("FLog.QRCode", text);
        }
        CoroutineLauncher.launchDispatchUndispatched(this, null, new UiActionContinuation(this, text, null, 21), 3);
    }
}
