/*
 * Handles two capture-screen clicks, chosen by kind: kind 0 navigates up out of the fragment, and
 * any other kind opens the system photo picker through the fragment's gallery launcher. Each call
 * returns Unit, as a Kotlin click lambda expects.
 */
package app.publish.actions;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.navigation.fragment.FragmentKt;

import fun.calrovel.app.ui.publish.CaptureFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 拍摄页关闭与相册选择的点击处理
 */
public final class CaptureClickHandler implements Function1 {
    public final int kind;
    public final CaptureFragment fragment;

    public CaptureClickHandler(CaptureFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                FragmentKt.findNavController(this.fragment).navigateUp();
                break;
            default:
                ActivityResultLauncher launcher = this.fragment.galleryLauncher;
                PickVisualMediaRequest request = new PickVisualMediaRequest();
                // Restricting the request to ImageOnly means videos cannot be chosen from this
                // picker.
                request.setMediaType$activity_release(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE);
                launcher.launch(request);
                break;
        }
        return Unit.INSTANCE;
    }
}
