/*
 * Fills a view's outline from a MaterialShapeDrawable built on the given ShapeableImageView's l
 * field and sized to its e rectangle.
 */
package app.shape;

import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;

import pe.MaterialShapeDrawable;

public final class ShapeOutlineProvider extends ViewOutlineProvider {
    public final Rect bounds = new Rect();

    public final ShapeableImageView shapeView;

    public ShapeOutlineProvider(ShapeableImageView shapeView) {
        this.shapeView = shapeView;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        // When l is null, the outline is left untouched.
        if (shapeView.l != null) {
            if (shapeView.k == null) {
                // Built once and stored on the view, so later calls reuse it.
                shapeView.k = new MaterialShapeDrawable(shapeView.l);
            }

            RectF rectF = shapeView.e;
            // Rounding into the reused bounds field avoids allocating a Rect on every call.
            rectF.round(bounds);

            shapeView.k.setBounds(bounds);
            shapeView.k.getOutline(outline);
        }
    }
}
