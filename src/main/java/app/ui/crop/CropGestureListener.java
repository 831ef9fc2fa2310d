/*
 * Callbacks for the crop screen's wheels: kind 1 rotates the image and every other kind scales it,
 * both around the crop rectangle's centre. onShow re-fits the image to the crop bounds, and onHide
 * cancels its running animations. onSlide applies each step to the GestureCropImageView of the
 * host UCropActivity. The rotation path also refreshes the angle readout through the crop view's
 * transform listener, which must be a CropGestureListener whose host is a UCropActivity.
 */
package app.ui.crop;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.widget.TextView;

import app.callback.SheetCallback;

import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.GestureCropImageView;

import cropview.GestureListener;

import java.util.Locale;

/** Rotation and scale wheel callbacks of {@link UCropActivity}, plus its scale readout. */
public final class CropGestureListener implements GestureListener, SheetCallback {

    /**
     * Shared instance of kind 4 with no host, so it takes the scale branches. host must be set
     * before any callback that reads it runs.
     */
    public static final CropGestureListener INSTANCE = new CropGestureListener();

    /** Selects which body runs: 1 for the rotation wheel, otherwise the scale wheel. */
    public final int kind;
    /** The owning {@link UCropActivity}. */
    public Object host;

    public CropGestureListener() {
        this.kind = 4;
    }

    @Override public void onShow() {
        switch (kind) {
            case 1:
                ((UCropActivity) host).mGestureCropImageView.setImageToWrapCropBounds(true);
                return;

            default:
                ((UCropActivity) host).mGestureCropImageView.setImageToWrapCropBounds(true);
                return;
        }
    }

    @Override public void onSlide(float slideOffset) {
        switch (kind) {
            case 1: {
                GestureCropImageView crop = ((UCropActivity) host).mGestureCropImageView;
                // The wheel offset becomes degrees at 42 units per degree; for example, an offset
                // of 84 turns the image 2°. A zero result skips the whole update.
                float percent = slideOffset / 42.0F;
                RectF cropBounds = crop.mCropRect;
                float px = cropBounds.centerX();
                float py = cropBounds.centerY();
                Matrix matrix = crop.mCurrentImageMatrix;
                if (percent != 0.0f) {
                    matrix.postRotate(percent, px, py);
                    crop.setImageMatrix(matrix);
                    if (crop.mTransformImageListener != null) {
                        float[] matrixValues = crop.mMatrixValues;
                        matrix.getValues(matrixValues);
                        double value1 = matrixValues[android.graphics.Matrix.MSKEW_X];
                        matrix.getValues(matrixValues);
                        // atan2 of the matrix's skew-x and scale-x gives the rotation in radians.
                        // After a 90° turn these are -1 and 0, so the readout shows 90.0°.
                        double value = Math.atan2(value1, matrixValues[android.graphics.Matrix.MSCALE_X]);
                        GestureListener currentAngle = crop.mTransformImageListener;
                        // Radians to degrees
                        float degrees = (float) (-(value * 57.29577951308232));
                        TextView tv = ((UCropActivity) ((CropGestureListener) currentAngle).host).mTextViewRotateAngle;
                        if (tv != null) {
                            tv.setText(String.format(Locale.getDefault(), "%.1f°", degrees));
                        }
                    }
                }
                return;
            }

            default: {
                UCropActivity activity = (UCropActivity) host;
                if (slideOffset > 0.0F) {
                    GestureCropImageView crop = activity.mGestureCropImageView;
                    float currentScale = crop.getCurrentScale();
                    // The target scale adds the offset times one 15000th of the zoom range. With
                    // min 1, max 10 and offset 150, a current scale of 2 becomes 2.09.
                    float scale = (activity.mGestureCropImageView.getMaxScale()
                            - activity.mGestureCropImageView.getMinScale()) / 15000.0F * slideOffset + currentScale;
                    RectF cropBounds = crop.mCropRect;
                    // Positive offsets zoom in towards the target around the crop centre.
                    crop.zoomInImage(scale, cropBounds.centerX(), cropBounds.centerY());
                } else {
                    GestureCropImageView crop = activity.mGestureCropImageView;
                    float currentScale = crop.getCurrentScale();
                    float scale = (activity.mGestureCropImageView.getMaxScale()
                            - activity.mGestureCropImageView.getMinScale()) / 15000.0F * slideOffset + currentScale;
                    RectF cropBounds = crop.mCropRect;
                    float px = cropBounds.centerX();
                    float py = cropBounds.centerY();
                    // Zooming out applies the target-to-current ratio only while the target stays
                    // at or above the minimum, so the image never shrinks below it. An offset of 0
                    // also lands here and scales by 1.
                    if (scale >= crop.getMinScale()) {
                        crop.postScale(scale / crop.getCurrentScale(), px, py);
                    }
                }
                return;
            }
        }
    }

    @Override public void onHide() {
        switch (kind) {
            case 1:
                ((UCropActivity) host).mGestureCropImageView.cancelAllAnimations();
                return;

            default:
                ((UCropActivity) host).mGestureCropImageView.cancelAllAnimations();
                return;
        }
    }

    /** Shows the scale fraction as a percentage in the activity's scale readout, if it exists. */
    public void showZoomPercent(float fraction) {
        // Example: a fraction of 1.255 gives 125.5, which the int cast truncates to 125, shown as
        // 125%.
        TextView title = ((UCropActivity) host).mTextViewScalePercent;
        if (title != null) {
            title.setText(String.format(Locale.getDefault(), "%d%%", (int) (fraction * 100.0F)));
        }
    }

    public CropGestureListener(UCropActivity activity, int kind) {
        this.kind = kind;
        this.host = activity;
    }
}
