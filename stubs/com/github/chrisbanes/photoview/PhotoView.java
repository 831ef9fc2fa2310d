// Stand-in for com.github.chrisbanes:PhotoView (not served on Maven Central): an ImageView that
// shows its picture fitted to the view and lets the user pinch-zoom and drag it. Only the members
// the app calls: the constructors, getAttacher() and setDisplayMatrix().
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private final PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setScaleType(ScaleType.MATRIX);
        this.attacher = new PhotoViewAttacher(this);
        setOnTouchListener(this.attacher);
    }

    /** Sets the zoom/drag matrix on top of the fitted picture; an identity matrix resets it (the detail screen's photo reset). */
    public boolean setDisplayMatrix(Matrix finalMatrix) {
        return this.attacher.setDisplayMatrix(finalMatrix);
    }

    /** The touch handler that zooms and drags the picture. */
    public PhotoViewAttacher getAttacher() {
        return this.attacher;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (this.attacher != null) {
            this.attacher.update();
        }
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        if (changed && this.attacher != null) {
            this.attacher.update();
        }
        return changed;
    }

    void applyMatrix(Matrix matrix) {
        setImageMatrix(matrix);
    }
}
