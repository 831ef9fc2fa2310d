package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stand-in for uCrop's GestureCropImageView (com.yalantis:ucrop, not served for AndroidX): an image
 * view whose image matrix is scaled about a point; mMidPntX/mMidPntY are the view's centre (the
 * pivot uCrop's pinch listener scales about). Only the members the app's scale listener uses.
 */
public class GestureCropImageView extends AppCompatImageView {
    public float mMidPntX;
    public float mMidPntY;
    private final Matrix currentMatrix = new Matrix();

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mMidPntX = (right - left) / 2f;
        mMidPntY = (bottom - top) / 2f;
    }

    /** Scales the image by deltaScale about (px, py); a zero factor is ignored. */
    public void postScale(float deltaScale, float px, float py) {
        if (deltaScale != 0) {
            currentMatrix.set(getImageMatrix());
            currentMatrix.postScale(deltaScale, deltaScale, px, py);
            setImageMatrix(currentMatrix);
        }
    }
}
