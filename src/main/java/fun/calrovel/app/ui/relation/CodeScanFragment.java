/*
 * Bottom sheet that scans QR codes from the camera preview or from a picked image and hands the
 * decoded text to ScanResultTask. The camera permission request, the app-settings screen and the
 * visual-media picker are all registered at construction and answered by CodeScanResultCallback
 * kinds 0, 1 and 2. initCamera obtains the CameraX process provider asynchronously and delivers it
 * on the main thread to CameraProviderTask. The initializing flag stops a second request from
 * starting while one is pending.
 */
package fun.calrovel.app.ui.relation;

import app.utils.ImageSurfaceWrapper;
import app.relation.ScanResultTask;

import app.task.UiActionContinuation;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.camera.core.Camera;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.viewbinding.ViewBinding;

import com.google.common.util.concurrent.ListenableFuture;

import app.flow2.ObjectFactory;

import app.camera.capture.CameraProviderTask;

import app.dialog.ClickListeners;
import app.dialog.BaseBindingBottomSheet;

import app.relation.CodeScanResultCallback;
import app.relation.CodeScanClickListener;
import app.relation.CodeScanBindingInflater;
import app.relation.CameraPermissionCheck;

import app.publish.actions.CaptureTouchListener;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ExecutorsKt;

import kotlin.Lazy;
import kotlin.LazyKt;

import logging.Logger2;

import app.core.LogLevel;
import app.executor.LogConfig;

import app.work.CoroutineLauncher;

import app.friend.binding.CodeScanBinding;


public final class CodeScanFragment extends BaseBindingBottomSheet {
    public long lastScanTime;
    public boolean scanned;
    public boolean initializing;
    public Camera cameraManager;
    public ProcessCameraProvider cameraConfig;
    public ImageSurfaceWrapper scanCoroutineHelper;
    public final Lazy scanner;
    public final ActivityResultLauncher cameraPermissionLauncher;
    /** The app-settings page, opened after a quick denial of the camera. */
    public final ActivityResultLauncher settingsLauncher;
    public final ActivityResultLauncher galleryLauncher;
    // The name the scan screen's helpers use for the QR reader.
    public final Lazy codeReader;
    public final com.google.zxing.Reader qrCodeReader;
    /** Set once the camera is bound to the preview. */
    public boolean cameraReady;

    public CodeScanFragment() {
        super(CodeScanBindingInflater.INSTANCE);
        // ObjectFactory kind 8 builds the reader. codeReader shares this Lazy, and qrCodeReader
        // forces it at once, so the reader exists as soon as the fragment does. The cast fails
        // during construction if the factory returns anything other than a zxing Reader.
        ObjectFactory factory = new ObjectFactory(8);
        this.scanner = LazyKt.lazy(factory);
        // All three launchers have to be registered before the fragment is started, which is why
        // they are created in the constructor.
        this.cameraPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new CodeScanResultCallback(this, 0));
        this.settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CodeScanResultCallback(this, 1));
        this.galleryLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new CodeScanResultCallback(this, 2));
        this.codeReader = this.scanner;
        this.qrCodeReader = (com.google.zxing.Reader) this.codeReader.getValue();
    }

    /**
     * Instance form of the static initCamera below.
     */
    public final void initCamera() {
        initCamera(this);
    }

    /**
     * Passes the text unchanged to handleScanResult.
     */
    public final void onCodeScanned(String text) {
        handleScanResult(text);
    }

    /**
     * Returns without effect when the fragment has no context or a provider request is already
     * pending.
     */
    public static final void initCamera(CodeScanFragment fragment) {
        Context context = fragment.getContext();
        if (context == null || fragment.initializing) {
            return;
        }
        fragment.initializing = true;
        ListenableFuture future;
        try {
            ProcessCameraProvider.Companion companion = ProcessCameraProvider.Companion;
            future = companion.getInstance(context);
        } catch (Exception e) {
            if (LogLevel.Warn.compareTo(LogConfig.level) >= 0) {
                Log.w("FLog.QRCode", "init failed", e);
            }
            // The flag is cleared on failure so a later call can try again.
            fragment.initializing = false;
            return;
        }
        // CameraProviderTask kind 25 reads the finished future. CameraX binds use cases on the
        // main thread, hence the main-dispatcher executor below.
        CameraProviderTask listener = new CameraProviderTask(fragment, 25, future);
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // Deliver the provider on the main thread
        future.addListener(listener, ExecutorsKt.asExecutor(Dispatchers.getMain()));
    }

    @Override
    public final void onViewBound(ViewBinding viewBinding, Bundle bundle) {
        CodeScanBinding codeScanBinding = (CodeScanBinding) viewBinding;
        // CodeScanClickListener kinds: 0 back, 1 album, 2 flash, 3 my code, 4 help.
        ClickListeners.setClickListenerWithDefaults(codeScanBinding.ivBack, "scan", new CodeScanClickListener(this, 0), 2);
        ClickListeners.setClickListenerWithDefaults(codeScanBinding.btnAlbum, "scan", new CodeScanClickListener(this, 1), 2);
        ClickListeners.setClickListenerWithDefaults(codeScanBinding.btnFlash, "scan", new CodeScanClickListener(this, 2), 2);
        ClickListeners.setClickListenerWithDefaults(codeScanBinding.btnMyCode, "scan", new CodeScanClickListener(this, 3), 2);
        ClickListeners.setClickListenerWithDefaults(codeScanBinding.btnHelp, "scan", new CodeScanClickListener(this, 4), 2);
        codeScanBinding.previewView.setOnTouchListener(new CaptureTouchListener(this));
        // When the camera permission already passes the check, CameraPermissionCheck kind 1 runs
        // through requestCameraPermission; otherwise kind 0 runs.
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
     * The raw scanned text is logged only at debug level before it is handled in a coroutine, on
     * the main thread: the album's decode and the frame analyzer call this from their own threads.
     */
    public final void handleScanResult(String text) {
        if (LogLevel.Debug.compareTo(LogConfig.level) >= 0) {
            Log.d("FLog.QRCode", text);
        }
        CoroutineLauncher.launch(this, null, new ScanResultTask(this, text, null, 21), 3);
    }
}
