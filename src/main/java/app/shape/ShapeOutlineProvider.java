package app.shape;

import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;

import com.google.android.material.shape.MaterialShapeDrawable;

public final class ShapeOutlineProvider extends ViewOutlineProvider {
    public final Rect bounds = new Rect();

    public final ShapeableImageView shapeView;

    public ShapeOutlineProvider(ShapeableImageView shapeView) {
        this.shapeView = shapeView;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        if (shapeView.shapeAppearanceModel != null) {
            if (shapeView.shadowDrawable == null) {
                shapeView.shadowDrawable = new MaterialShapeDrawable(shapeView.shapeAppearanceModel);
            }

            RectF rectF = shapeView.destination;
            // Drawable bounds need an int Rect. bounds is reused to avoid allocating on every
            // outline pass.
            rectF.round(bounds);

            shapeView.shadowDrawable.setBounds(bounds);
            shapeView.shadowDrawable.getOutline(outline);
        }
    }
}
