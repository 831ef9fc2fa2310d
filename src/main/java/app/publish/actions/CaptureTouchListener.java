/*
 * Handles touches on a camera preview for two screens, chosen by constructor: the capture fragment
 * (kind 0) and the code-scan fragment (kind 1). A single-finger press that stays within touch slop
 * counts as a tap, and on release it starts focus and metering at the touched point. Every event
 * also goes to a ScaleGestureDetector wired to CaptureScaleListener for pinch zoom.
 * isTapCandidate, downX and downY carry the tap state across one gesture and reset on each
 * ACTION_DOWN.
 */
package app.publish.actions;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;

import app.dialog.BaseBindingBottomSheet;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.impl.CameraControlInternal;

import app.friend.binding.CameraBinding;
import app.friend.binding.CodeScanBinding;

import fun.calrovel.app.ui.publish.CaptureFragment;
import fun.calrovel.app.ui.relation.CodeScanFragment;

/**
 * 相机预览的点击对焦与缩放手势处理
 */
public final class CaptureTouchListener implements View.OnTouchListener {
    /**
     * True from ACTION_DOWN until the finger moves beyond touch slop or a second pointer goes
     * down.
     */
    public boolean isTapCandidate;

    public float downX;

    public float downY;

    public final int kind;

    /**
     * Cast back to CaptureFragment or CodeScanFragment in onTouch, according to kind.
     */
    public final BaseBindingBottomSheet fragment;
    public final ScaleGestureDetector scaleDetector;

    public CaptureTouchListener(CaptureFragment captureFragment) {
        this.kind = 0;
        this.fragment = captureFragment;
        // Scale kind 0 makes pinches update the fragment's camera zoom and its stored zoomRatio.
        this.scaleDetector = new ScaleGestureDetector(captureFragment.requireContext(), new CaptureScaleListener(0, captureFragment));
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (this.kind) {
            case 0: {
                CaptureFragment captureFragment = (CaptureFragment) this.fragment;
                Camera camera = captureFragment.camera;
                boolean handled = false;
                // With no camera bound, events are neither tracked nor passed to the scale
                // detector, and false is returned.
                if (camera != null) {
                    int actionMasked = event.getActionMasked();
                    // Action codes: 0 is ACTION_DOWN, 1 ACTION_UP, 2 ACTION_MOVE and 5
                    // ACTION_POINTER_DOWN. Any other action reaches only the scale detector.
                    if (actionMasked != 0) {
                        if (actionMasked != 1) {
                            if (actionMasked != 2) {
                                if (actionMasked == 5) {
                                    this.isTapCandidate = false;
                                }
                            } else if (this.isTapCandidate) {
                                int touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                                float dx = event.getX() - this.downX;
                                float dy = event.getY() - this.downY;
                                // Distance is measured from the down point and checked only while
                                // a tap is pending, so once the tap is lost it stays lost. For
                                // example, slop 24 with dx 15 and dy 20 gives 25, which cancels
                                // the tap.
                                this.isTapCandidate = (float) Math.sqrt(dy * dy + dx * dx) <= touchSlop;
                            }
                        } else if (this.isTapCandidate) {
                            CameraBinding viewBinding = (CameraBinding) captureFragment.binding;
                            if (viewBinding == null) {
                                // Returning here skips the scale detector for this release event.
                                return handled;
                            }
                            // The preview's metering point factory converts view coordinates into
                            // a point the camera's focus action can use.
                            MeteringPoint meteringPoint = viewBinding.previewView.getMeteringPointFactory().createPoint(event.getX(), event.getY());
                            Camera currentCamera = captureFragment.camera;
                            if (currentCamera != null) {
                                CameraControl control = currentCamera.getCameraControl();
                                if (control != null) {
                                    FocusMeteringAction.Builder builder = new FocusMeteringAction.Builder(meteringPoint);
                                    FocusMeteringAction focusAction = builder.build();
                                    ((CameraControlInternal) control).startFocusAndMetering(focusAction);
                                }
                            }
                        }
                    } else {
                        this.isTapCandidate = true;
                        this.downX = event.getX();
                        this.downY = event.getY();
                    }
                    // On ACTION_DOWN a tap is always pending, so true is returned. That claims the
                    // gesture, so the later move and up events reach this listener.
                    if (this.scaleDetector.onTouchEvent(event) || this.isTapCandidate) {
                        handled = true;
                    }
                }
                return handled;
            }
            default: {
                // The scan screen tracks touches even with no camera bound; only the focus call
                // itself checks for one.
                CodeScanFragment codeScanFragment = (CodeScanFragment) this.fragment;
                int actionMasked = event.getActionMasked();
                boolean handled = false;
                if (actionMasked != 0) {
                    if (actionMasked != 1) {
                        if (actionMasked != 2) {
                            if (actionMasked == 5) {
                                this.isTapCandidate = false;
                            }
                        } else if (this.isTapCandidate) {
                            int touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                            float dx = event.getX() - this.downX;
                            float dy = event.getY() - this.downY;
                            this.isTapCandidate = (float) Math.sqrt(dy * dy + dx * dx) <= touchSlop;
                        }
                    } else if (this.isTapCandidate) {
                        CodeScanBinding viewBinding = (CodeScanBinding) codeScanFragment.binding;
                        if (viewBinding == null) {
                            return handled;
                        }
                        MeteringPoint meteringPoint = viewBinding.previewView.getMeteringPointFactory().createPoint(event.getX(), event.getY());
                        FocusMeteringAction.Builder builder = new FocusMeteringAction.Builder(meteringPoint);
                        FocusMeteringAction focusAction = builder.build();
                        Camera cameraManager = codeScanFragment.cameraManager;
                        if (cameraManager != null) {
                            CameraControl control = cameraManager.getCameraControl();
                            if (control != null) {
                                ((CameraControlInternal) control).startFocusAndMetering(focusAction);
                            }
                        }
                    }
                } else {
                    this.isTapCandidate = true;
                    this.downX = event.getX();
                    this.downY = event.getY();
                }
                if (this.scaleDetector.onTouchEvent(event) || this.isTapCandidate) {
                    handled = true;
                }
                return handled;
            }
        }
    }

    /**
     * Pairs kind 1 with scale kind 2, so pinches change the scan camera's zoom without storing a
     * ratio.
     */
    public CaptureTouchListener(CodeScanFragment codeScanFragment) {
        this.kind = 1;
        this.fragment = codeScanFragment;
        this.scaleDetector = new ScaleGestureDetector(codeScanFragment.requireContext(), new CaptureScaleListener(2, codeScanFragment));
    }
}
