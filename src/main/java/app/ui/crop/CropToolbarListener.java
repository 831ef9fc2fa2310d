/*
 * Single click listener for the crop screen's controls, where kind picks the action taken on the
 * host UCropActivity. Kind 0 picks or flips an aspect ratio, kind 1 undoes the current rotation,
 * kind 2 rotates by 90°, and any other kind switches the active tool widget. The rotation kinds
 * turn the image matrix around the crop rectangle's centre, refresh the angle readout through the
 * crop view's listener, and then re-fit the image to the crop bounds.
 */
package app.ui.crop;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.widget.AspectRatioTextView;

import cropview.CropImageBase;
import cropview.GestureListener;

import java.util.Iterator;
import java.util.Locale;

/** Click handlers of {@link UCropActivity}: aspect ratio choice, rotation reset, 90° rotation and tool selection. */
public final class CropToolbarListener implements View.OnClickListener {

    /** Selects which body [onClick] runs. */
    public final int kind;
    public final UCropActivity activity;

    public CropToolbarListener(UCropActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                UCropActivity activity = this.activity;
                CropImageBase cropImageView = activity.mGestureCropImageView;
                // The clicked view must be a ViewGroup whose first child is an
                // AspectRatioTextView, or these casts fail.
                AspectRatioTextView aspectRatioTextView = (AspectRatioTextView) ((ViewGroup) view).getChildAt(0);
                if (view.isSelected()) {
                    // A second tap on the selected ratio swaps its sides
                    if (aspectRatioTextView.mAspectRatio != 0.0f) {
                        float currentCropViewWidth = aspectRatioTextView.mAspectRatioX;
                        aspectRatioTextView.mAspectRatioX = aspectRatioTextView.mAspectRatioY;
                        aspectRatioTextView.mAspectRatioY = currentCropViewWidth;
                        aspectRatioTextView.mAspectRatio = aspectRatioTextView.mAspectRatioX / currentCropViewWidth;
                    }
                    // The label is refreshed whenever the entry was already selected, even when no
                    // swap happened.
                    aspectRatioTextView.setTitle();
                }
                // The ratio is applied to the crop view first, so the re-fit that follows uses the
                // new ratio.
                cropImageView.setTargetAspectRatio(aspectRatioTextView.mAspectRatio);
                activity.mGestureCropImageView.setImageToWrapCropBounds(true);
                // Selection changes only on the first tap: each ratio view is deselected except
                // the one that was clicked.
                if (!view.isSelected()) {
                    Iterator it = activity.mCropAspectRatioViews.iterator();
                    while (it.hasNext()) {
                        ViewGroup viewGroup = (ViewGroup) it.next();
                        viewGroup.setSelected(viewGroup == view);
                    }
                    return;
                }
                return;
            }

            case 1: {
                GestureCropImageView cropView = activity.mGestureCropImageView;
                // Rotating by the negative of the current angle returns it to 0. For example, at
                // 12.5° the image turns by -12.5° and the readout shows 0.0°; an angle already at
                // 0 skips the matrix update.
                float angle = -cropView.getCurrentAngle();
                RectF cropBounds = cropView.mCropRect;
                float px = cropBounds.centerX();
                float py = cropBounds.centerY();
                Matrix matrix = cropView.mCurrentImageMatrix;
                if (angle != 0.0f) {
                    matrix.postRotate(angle, px, py);
                    cropView.setImageMatrix(matrix);
                    if (cropView.mTransformImageListener != null) {
                        float[] matrixValues = cropView.mMatrixValues;
                        matrix.getValues(matrixValues);
                        double value = matrixValues[android.graphics.Matrix.MSKEW_X];
                        matrix.getValues(matrixValues);
                        double value1 = Math.atan2(value, matrixValues[android.graphics.Matrix.MSCALE_X]);
                        GestureListener currentAngle = cropView.mTransformImageListener;
                        // Same angle formula as the rotation wheel in CropGestureListener: radians
                        // from atan2, turned into degrees and negated.
                        float degrees = (float) (-(value1 * 57.29577951308232));
                        TextView tv = ((UCropActivity) ((CropGestureListener) currentAngle).host).mTextViewRotateAngle;
                        if (tv != null) {
                            tv.setText(String.format(Locale.getDefault(), "%.1f°", degrees));
                        }
                    }
                }
                // Runs even when no rotation happened, so the image is still fitted to the crop
                // bounds.
                activity.mGestureCropImageView.setImageToWrapCropBounds(true);
                return;
            }

            case 2: {
                GestureCropImageView cropView = activity.mGestureCropImageView;
                // Each tap adds 90° to the current rotation, so four taps bring the image back to
                // its starting orientation.
                float levelDelta = 90;
                RectF cropBounds = cropView.mCropRect;
                float px = cropBounds.centerX();
                float py = cropBounds.centerY();
                Matrix matrix = cropView.mCurrentImageMatrix;
                if (levelDelta != 0.0f) {
                    matrix.postRotate(levelDelta, px, py);
                    cropView.setImageMatrix(matrix);
                    if (cropView.mTransformImageListener != null) {
                        float[] matrixValues = cropView.mMatrixValues;
                        matrix.getValues(matrixValues);
                        double value = matrixValues[android.graphics.Matrix.MSKEW_X];
                        matrix.getValues(matrixValues);
                        double value1 = Math.atan2(value, matrixValues[android.graphics.Matrix.MSCALE_X]);
                        GestureListener currentAngle = cropView.mTransformImageListener;
                        float degrees = (float) (-(value1 * 57.29577951308232));
                        TextView tv = ((UCropActivity) ((CropGestureListener) currentAngle).host).mTextViewRotateAngle;
                        if (tv != null) {
                            tv.setText(String.format(Locale.getDefault(), "%.1f°", degrees));
                        }
                    }
                }
                // After a quarter turn the image may no longer cover the crop rectangle, so it is
                // re-fitted.
                activity.mGestureCropImageView.setImageToWrapCropBounds(true);
                return;
            }

            default:
                UCropActivity activity = this.activity;
                // Tapping the tool that is already selected does nothing. Otherwise, the activity
                // switches its widget state to the clicked view's id.
                if (!view.isSelected()) {
                    int id = view.getId();
                    Bitmap.CompressFormat format = UCropActivity.DEFAULT_COMPRESS_FORMAT;
                    activity.setWidgetState(id);
                    return;
                }
                return;
        }
    }
}
