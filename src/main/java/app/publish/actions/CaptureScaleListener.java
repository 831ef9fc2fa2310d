/*
 * Turns pinch gestures into zoom for three targets, chosen by kind: the capture fragment's camera
 * (0), a uCrop GestureCropImageView (1), and the code-scan fragment's camera (any other kind). The
 * camera branches read the current ZoomState and multiply its ratio by the gesture's scale factor.
 * They then send the result to CameraControl, clamped to the camera's range.
 */
package app.publish.actions;

import androidx.core.math.MathUtils;
import android.view.ScaleGestureDetector;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.ZoomState;
import androidx.camera.core.impl.AdapterCameraInfo;
import androidx.camera.core.impl.CameraControlInternal;
import androidx.lifecycle.LiveData;

import com.yalantis.ucrop.view.GestureCropImageView;

import fun.calrovel.app.ui.publish.CaptureFragment;
import fun.calrovel.app.ui.relation.CodeScanFragment;

/**
 * 缩放手势监听器
 */
public final class CaptureScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final int kind;

    /**
     * Cast in onScale according to kind, so kind and target must be paired: CaptureFragment with
     * 0, GestureCropImageView with 1, CodeScanFragment otherwise. A mismatched pair throws
     * ClassCastException on the first scale event.
     */
    public final Object target;

    public CaptureScaleListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        switch (this.kind) {
            case 0: {
                CaptureFragment fragment = (CaptureFragment) this.target;
                Camera camera = fragment.camera;
                CameraInfo cameraInfo;
                LiveData zoomData;
                ZoomState zoomState;
                // Any missing link (no camera, no info, no zoom LiveData or no value yet) gives a
                // null zoom state. The cast assumes the camera info is CameraX's
                // AdapterCameraInfo.
                if (camera != null && (cameraInfo = camera.getCameraInfo()) != null && (zoomData = ((AdapterCameraInfo) cameraInfo).getImplementation().getZoomState()) != null) {
                    zoomState = (ZoomState) zoomData.getValue();
                } else {
                    zoomState = null;
                }
                boolean handled;
                if (zoomState != null) {
                    float scaleFactor = scaleGestureDetector.getScaleFactor();
                    // The fragment stores the unclamped product, and CaptureToggleHandler's 1x and
                    // 2x checks compare against it. For example, ratio 2.0 and factor 1.1 store
                    // 2.2, and a product of 10.0 is stored even when the camera's maximum is
                    // lower.
                    fragment.zoomRatio = zoomState.getZoomRatio() * scaleFactor;
                    Camera currentCamera = fragment.camera;
                    if (currentCamera != null) {
                        CameraControl control = currentCamera.getCameraControl();
                        if (control != null) {
                            // Clamping keeps the request within the range the camera reports,
                            // whatever the stored value is.
                            float zoom = MathUtils.clamp(fragment.zoomRatio, zoomState.getMinZoomRatio(), zoomState.getMaxZoomRatio());
                            ((CameraControlInternal) control).setZoomRatio(zoom);
                        }
                    }
                    handled = true;
                } else {
                    // Returning false tells ScaleGestureDetector the event was not handled, so it
                    // keeps accumulating the scale factor for the next call.
                    handled = false;
                }
                return handled;
            }
            case 1: {
                GestureCropImageView cropImageView = (GestureCropImageView) this.target;
                // Scales around the view's stored midpoint rather than the gesture's focus point.
                cropImageView.postScale(scaleGestureDetector.getScaleFactor(), cropImageView.mMidPntX, cropImageView.mMidPntY);
                return true;
            }
            default: {
                CodeScanFragment codeScanFragment = (CodeScanFragment) this.target;
                Camera cameraManager = codeScanFragment.cameraManager;
                CameraInfo cameraInfo;
                LiveData zoomData;
                ZoomState zoomState;
                if (cameraManager != null && (cameraInfo = cameraManager.getCameraInfo()) != null && (zoomData = ((AdapterCameraInfo) cameraInfo).getImplementation().getZoomState()) != null) {
                    zoomState = (ZoomState) zoomData.getValue();
                } else {
                    zoomState = null;
                }
                boolean handled;
                if (zoomState != null) {
                    float scaleFactor = scaleGestureDetector.getScaleFactor();
                    // The product stays local here, so the scan fragment keeps no zoom value of
                    // its own.
                    float zoomRatio = zoomState.getZoomRatio() * scaleFactor;
                    Camera currentCamera = codeScanFragment.cameraManager;
                    if (currentCamera != null) {
                        CameraControl control = currentCamera.getCameraControl();
                        if (control != null) {
                            float zoom = MathUtils.clamp(zoomRatio, zoomState.getMinZoomRatio(), zoomState.getMaxZoomRatio());
                            ((CameraControlInternal) control).setZoomRatio(zoom);
                        }
                    }
                    handled = true;
                } else {
                    handled = false;
                }
                return handled;
            }
        }
    }
}
