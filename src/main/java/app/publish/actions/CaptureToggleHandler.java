/*
 * Handles four capture-screen buttons, chosen by kind: switching between the back and front
 * camera, toggling the flash between on and off, and jumping the zoom to 1x or 2x. Each branch
 * updates shared CaptureFragment fields (cameraSelector, captureMode, zoomRatio, zoomAnimator) and
 * the matching views in the CameraBinding, then pushes the change to CameraX. The zoom presets
 * also animate labelTwo through ZoomLabelAnimatorListener.
 */
package app.publish.actions;

import androidx.core.math.MathUtils;
import android.animation.ValueAnimator;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.ZoomState;
import androidx.camera.core.impl.AdapterCameraInfo;
import androidx.camera.core.impl.CameraControlInternal;
import androidx.lifecycle.LiveData;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Logger;

import app.friend.binding.CameraBinding;

import fun.calrovel.app.R;
import fun.calrovel.app.ui.publish.CaptureFragment;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 拍摄页切换镜头、闪光灯与缩放倍数的点击处理
 */
public final class CaptureToggleHandler implements Function1 {
    public final int kind;

    public final CaptureFragment fragment;

    public final CameraBinding binding;

    public CaptureToggleHandler(CaptureFragment fragment, CameraBinding binding, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final Object invoke(Object obj) {
        // 0 is View.VISIBLE, used when the back camera is selected.
        int visible = 0;
        switch (this.kind) {
            case 0: {
                CaptureFragment fragment = this.fragment;
                CameraBinding binding = this.binding;
                // Switching needs a bound camera; without one, the click does nothing.
                if (fragment.camera != null) {
                    CameraSelector current = fragment.cameraSelector;
                    CameraSelector back = CameraSelector.DEFAULT_BACK_CAMERA;
                    CameraSelector next;
                    // Only the back selector leads to the front camera; any other selector,
                    // including null, leads to the back camera.
                    if (Objects.equals(current, back)) {
                        next = CameraSelector.DEFAULT_FRONT_CAMERA;
                    } else {
                        next = back;
                    }
                    fragment.cameraSelector = next;
                    // 8 is View.GONE, so iconTwo is hidden while the front camera is selected and
                    // shown for the back camera.
                    binding.iconTwo.setVisibility(!Objects.equals(next, back) ? 8 : visible);
                    // bindCamera runs after cameraSelector is updated, so it binds the newly
                    // chosen lens.
                    fragment.bindCamera();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                CaptureFragment fragment = this.fragment;
                CameraBinding binding2 = this.binding;
                if (fragment.imageCapture != null) {
                    int flashMode;
                    // captureMode 1 changes to 2, and any other value changes to 1. These are
                    // ImageCapture's FLASH_MODE_ON (1) and FLASH_MODE_OFF (2), so starting from 0
                    // the first click turns the flash on.
                    if (fragment.captureMode == 1) {
                        binding2.iconTwo.setImageResource(R.drawable.ic_capture_flash_24_n);
                        flashMode = 2;
                    } else {
                        binding2.iconTwo.setImageResource(R.drawable.ic_capture_flash_24_y);
                        flashMode = 1;
                    }
                    fragment.captureMode = flashMode;
                    ImageCapture imageCapture = fragment.imageCapture;
                    if (imageCapture != null) {
                        Logger.d("ImageCapture", "setFlashMode: flashMode = " + flashMode);
                        // Only on and off pass this check, and the two values chosen above always
                        // do.
                        if (flashMode != 1 && flashMode != 2) {
                            throw new IllegalArgumentException("Invalid flash mode: " + flashMode);
                        }
                        imageCapture.setFlashMode(flashMode);
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                CaptureFragment fragment = this.fragment;
                CameraBinding cameraBinding = this.binding;
                // The preset is skipped only when zoomRatio is exactly 1.0. A pinch stores the
                // unclamped product, so the value is rarely exact. The field and labels change
                // even when no camera is bound.
                if (fragment.zoomRatio != 1.0F) {
                    fragment.zoomRatio = 1.0F;
                    cameraBinding.labelTwo.setText("1x");
                    cameraBinding.labelThree.setText("2");
                    // Cancelling the running animator first stops a 1x and a 2x animation from
                    // driving labelTwo's scale at the same time.
                    ValueAnimator valueAnimator = fragment.zoomAnimator;
                    if (valueAnimator != null) {
                        valueAnimator.cancel();
                    }
                    // Animates labelTwo from its current scaleX toward 1.0. The listener gets kind
                    // 0 here, while the 2x branch targets 0.8 and passes kind 1.
                    ValueAnimator ofFloat = ValueAnimator.ofFloat(cameraBinding.labelTwo.getScaleX(), 1.0F);
                    ofFloat.addUpdateListener(new ZoomLabelAnimatorListener(cameraBinding, 0));
                    ofFloat.start();
                    fragment.zoomAnimator = ofFloat;
                    Camera camera = fragment.camera;
                    if (camera != null) {
                        CameraControl control = camera.getCameraControl();
                        if (control != null) {
                            Camera currentCamera = fragment.camera;
                            CameraInfo cameraInfo;
                            LiveData zoomData;
                            ZoomState zoomState;
                            // Without a zoom state, the stored ratio is kept but nothing is sent
                            // to the camera.
                            if (currentCamera != null && (cameraInfo = currentCamera.getCameraInfo()) != null && (zoomData = ((AdapterCameraInfo) cameraInfo).getImplementation().getZoomState()) != null) {
                                zoomState = (ZoomState) zoomData.getValue();
                            } else {
                                zoomState = null;
                            }
                            if (zoomState != null) {
                                float zoom = MathUtils.clamp(fragment.zoomRatio, zoomState.getMinZoomRatio(), zoomState.getMaxZoomRatio());
                                ((CameraControlInternal) control).setZoomRatio(zoom);
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                CaptureFragment fragment = this.fragment;
                CameraBinding binding3 = this.binding;
                if (fragment.zoomRatio != 2.0F) {
                    fragment.zoomRatio = 2.0F;
                    binding3.labelTwo.setText("1");
                    binding3.labelThree.setText("2x");
                    ValueAnimator valueAnimator2 = fragment.zoomAnimator;
                    if (valueAnimator2 != null) {
                        valueAnimator2.cancel();
                    }
                    ValueAnimator ofFloat2 = ValueAnimator.ofFloat(binding3.labelTwo.getScaleX(), 0.8F);
                    ofFloat2.addUpdateListener(new ZoomLabelAnimatorListener(binding3, 1));
                    ofFloat2.start();
                    fragment.zoomAnimator = ofFloat2;
                    Camera camera = fragment.camera;
                    if (camera != null) {
                        CameraControl control = camera.getCameraControl();
                        if (control != null) {
                            Camera currentCamera = fragment.camera;
                            // camera was read as non-null just above. Unlike the 1x branch, a
                            // missing camera info or zoom LiveData here throws instead of being
                            // skipped.
                            Objects.requireNonNull(currentCamera);
                            ZoomState zoomState = (ZoomState) ((AdapterCameraInfo) currentCamera.getCameraInfo()).getImplementation().getZoomState().getValue();
                            if (zoomState != null) {
                                // Clamping keeps the request inside the lens range; on a lens
                                // whose maximum is 1.5, the 2.0 preset sends 1.5.
                                float zoom = MathUtils.clamp(fragment.zoomRatio, zoomState.getMinZoomRatio(), zoomState.getMaxZoomRatio());
                                ((CameraControlInternal) control).setZoomRatio(zoom);
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
