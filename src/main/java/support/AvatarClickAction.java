package support;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import fun.calrovel.app.ui.profile.AvatarPickFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The avatar pick sheet's rows: 0 take a photo (asks for the camera permission first; the grant
 * starts the camera, see AvatarPickListener kind 1), 1 pick an image from the album, 2 cancel.
 */
public final class AvatarClickAction implements Function1 {
    public final AvatarPickFragment fragment;
    public final int kind;

    public AvatarClickAction(AvatarPickFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object view) {
        switch (this.kind) {
            case 0:
                this.fragment.cameraPermissionLauncher.launch("android.permission.CAMERA");
                break;
            case 1: {
                PickVisualMediaRequest request = new PickVisualMediaRequest();
                request.setMediaType$activity_release(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE);
                this.fragment.galleryLauncher.launch(request);
                break;
            }
            default:
                this.fragment.dismiss();
                break;
        }
        return Unit.INSTANCE;
    }
}
