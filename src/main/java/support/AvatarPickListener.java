package support;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import fun.calrovel.app.ui.profile.AvatarPickFragment;

/**
 * Results of the avatar pick sheet's launchers: 0 the camera (TakePicture: true when the photo was
 * written to outputUri) goes on to the crop screen, 1 the camera permission (granted: the camera
 * starts), 2 the album picker (the picked image goes to the crop screen).
 */
public final class AvatarPickListener implements ActivityResultCallback {
    public final AvatarPickFragment fragment;
    public final int kind;

    public AvatarPickListener(AvatarPickFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (this.kind) {
            case 0:
                if (Boolean.TRUE.equals(result)) {
                    this.fragment.startCrop();
                }
                break;
            case 1:
                if (Boolean.TRUE.equals(result)) {
                    this.fragment.launchCamera();
                }
                break;
            default:
                if (result instanceof Uri) {
                    this.fragment.outputUri = (Uri) result;
                    this.fragment.startCrop();
                }
                break;
        }
    }
}
