package app.permission;

import android.os.Handler;
import android.os.Message;
import android.view.Window;

import app.util.CommonUtils;
import app.utils.ImageSurfaceWrapper;

import fun.calrovel.app.ui.perm.LocationPermissionFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * The permission screen's mode (0) of the merged MessageHandler, moved to a class of its own: the
 * delayed message 32768 shows the reason text (string id in arg1) over the window.
 */
public final class PermissionTipHandler implements Handler.Callback {
    public final Object target;

    public PermissionTipHandler(Object target) {
        this.target = target;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every message is reported as handled, including ones that are ignored.
        boolean returnValue = true;
        ImageSurfaceWrapper imageSurfaceWrapper;
        LocationPermissionFragment permissionFragment = (LocationPermissionFragment) target;
        Intrinsics.checkNotNullParameter(msg, "it");
        // Only what 32768 is acted on. Other codes are consumed silently.
        if (msg.what == 32768) {
            imageSurfaceWrapper = permissionFragment.binding2;
            // Nothing is shown while binding2 is null.
            if (imageSurfaceWrapper !=null){
                Window window = CommonUtils.getWindowOf(permissionFragment);
                Intrinsics.checkNotNull(window);
                // j get text id
                String string = permissionFragment.getString(msg.arg1);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                imageSurfaceWrapper.showText(window, string);
            }
        }
        return returnValue;
    }
}
