/*
 * Handles activity results for the code-scan screen, with the expected result type depending on
 * kind. Kind 0 takes the Boolean answer to the camera permission request. Kind 1 takes the return
 * from the settings screen. Any other kind takes a picked image Uri. Each path either continues
 * into the fragment's requestCameraPermission, shows the grant prompt, or starts decoding the
 * image in the background.
 */
package app.relation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.LifecycleOwnerKt;

import fun.calrovel.app.ui.relation.CodeScanFragment;

import app.flow.CoroutineTask;
import app.flow.QrImageDecodeTask;
import app.utils.ImageSurfaceWrapper;
import kotlin.jvm.internal.Intrinsics;
import app.friend.binding.CodeScanBinding;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import logging.Logger2;

/**
 * Result callback of the code scan screen: camera permission result, picker return and picked image.
 */
public final class CodeScanResultCallback implements ActivityResultCallback {
    public final int kind;
    public final CodeScanFragment fragment;

    public CodeScanResultCallback(CodeScanFragment codeScanFragment, int i) {
        this.kind = i;
        this.fragment = codeScanFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.kind) {
            case 0:
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(bool, "result");

                CodeScanFragment codeScanFragment = this.fragment;
                // The explanation popup shown before the request is removed whatever the answer
                // was.
                ImageSurfaceWrapper application = codeScanFragment.scanCoroutineHelper;
                if (application != null) {
                    application.detachFromParent();
                }
                if (bool.booleanValue()) {
                    // Granted: continues through the fragment's requestCameraPermission.
                    codeScanFragment.requestCameraPermission();
                } else if (SystemClock.uptimeMillis() - codeScanFragment.lastScanTime < 800) {
                    // A denial this quick means no system dialog was shown, so open the app settings
                    ActivityResultLauncher launcher = codeScanFragment.settingsLauncher;
                    // Opens this app's details page in system settings; its return is handled by
                    // the settings launcher.
                    Intent data = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS").setData(Uri.fromParts("package", codeScanFragment.requireContext().getPackageName(), null));
                    launcher.launch(data);
                } else {
                    // A slower denial shows the grant prompt again (0 is View.VISIBLE) so the user
                    // can retry; this is skipped if the view is already gone.
                    CodeScanBinding viewBinding = (CodeScanBinding) codeScanFragment.binding;
                    if (viewBinding != null) {
                        viewBinding.tvGrant.setVisibility(0);
                    }
                }
                return;
            case 1:
                ActivityResult result = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(result, "it");

                CodeScanFragment codeScanFragment2 = this.fragment;
                // getContext is null if the fragment was detached while settings was open, and
                // then nothing happens.
                Context context = codeScanFragment2.getContext();
                if (context != null) {
                    // Only a permission granted while in settings continues into
                    // requestCameraPermission; otherwise the screen stays as it is.
                    boolean granted = Logger2.hasPermission(context, "android.permission.CAMERA");
                    if (granted) {
                        codeScanFragment2.requestCameraPermission();
                    }
                }
                return;
            default:
                Uri uri = (Uri) obj;

                // A null Uri means nothing was picked.
                if (uri != null) {
                    CodeScanFragment codeScanFragment3 = this.fragment;
                    // Decoding runs on the Default dispatcher in the fragment's lifecycle scope,
                    // so it is cancelled when that lifecycle is destroyed.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(codeScanFragment3), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new QrImageDecodeTask(uri, codeScanFragment3, null, 27));
                }
                return;
        }
    }
}
