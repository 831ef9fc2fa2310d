package app.publish.actions;

import android.view.ScaleGestureDetector;

import androidx.lifecycle.g0_2;

import b0.c2_2;

import com.yalantis.ucrop.view.GestureCropImageView;

import fun.calrovel.app.ui.publish.CaptureFragment;
import fun.calrovel.app.ui.relation.CodeScanFragment;

import h0.c0_2;
import h0.d0_2;

/**
 * 缩放手势监听器
 */
public final class CaptureScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    /**
     * Selects the target: 0 is a CaptureFragment, 1 a GestureCropImageView, and any other value a
     * CodeScanFragment. A mismatched target fails the cast.
     */
    public final int kind;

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
                x0.b_2 camera = fragment.camera;
                d0_2 cameraInfo;
                g0_2 zoomData;
                c2_2 zoomState;
                if (camera != null && (cameraInfo = camera.c()) != null && (zoomData = ((h0.c_2) cameraInfo).b.w()) != null) {
                    zoomState = (c2_2) zoomData.d();
                } else {
                    zoomState = null;
                }
                boolean handled;
                // Returning false leaves the event unconsumed, so ScaleGestureDetector keeps
                // accumulating the factor until a zoom state is available.
                if (zoomState != null) {
                    float scaleFactor = scaleGestureDetector.getScaleFactor();
                    // The new ratio is zoomState.c() times the gesture factor, for example 2.0 ×
                    // 1.1 = 2.2. It is stored on the fragment, which the 1x/2x toggles compare
                    // against.
                    fragment.zoomRatio = zoomState.c() * scaleFactor;
                    x0.b_2 currentCamera = fragment.camera;
                    if (currentCamera != null) {
                        c0_2 control = currentCamera.e();
                        if (control != null) {
                            float zoom = b0.c_2.m(fragment.zoomRatio, zoomState.b(), zoomState.a());
                            ((h0.b_2) control).c(zoom);
                        }
                    }
                    handled = true;
                } else {
                    handled = false;
                }
                return handled;
            }
            case 1: {
                GestureCropImageView cropImageView = (GestureCropImageView) this.target;
                // This kind always consumes the gesture.
                cropImageView.h(scaleGestureDetector.getScaleFactor(), cropImageView.J, cropImageView.K);
                return true;
            }
            default: {
                CodeScanFragment codeScanFragment = (CodeScanFragment) this.target;
                x0.b_2 cameraManager = codeScanFragment.cameraManager;
                d0_2 cameraInfo;
                g0_2 zoomData;
                c2_2 zoomState;
                if (cameraManager != null && (cameraInfo = cameraManager.c()) != null && (zoomData = ((h0.c_2) cameraInfo).b.w()) != null) {
                    zoomState = (c2_2) zoomData.d();
                } else {
                    zoomState = null;
                }
                boolean handled;
                if (zoomState != null) {
                    float scaleFactor = scaleGestureDetector.getScaleFactor();
                    // Same as kind 0, except the ratio is not stored on the fragment.
                    float zoomRatio = zoomState.c() * scaleFactor;
                    x0.b_2 currentCamera = codeScanFragment.cameraManager;
                    if (currentCamera != null) {
                        c0_2 control = currentCamera.e();
                        if (control != null) {
                            float zoom = b0.c_2.m(zoomRatio, zoomState.b(), zoomState.a());
                            ((h0.b_2) control).c(zoom);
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
