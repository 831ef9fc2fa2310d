/*
 * Paints the text glyphs with a two-colour linear gradient in one of eight directions, or in one
 * flat colour when both colours are equal. Colours and an angle come from XML attributes or
 * setGradient. The angle is rounded to the nearest 45 degrees and stored as a direction index. The
 * shader depends on the view size, so updateShader only builds it once the view has a width and
 * height, and builds it again on every size change.
 */
package fun.calrovel.app.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.math.MathKt;

import app.init.StyleableIds;

public final class GradientTextView extends AppCompatTextView {
    public int endColor;
    public int gradientDirection;
    public int startColor;

    public GradientTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }

    public final void setGradient(int i, int i2, int i3) {
        this.startColor = i;
        this.endColor = i2;
        // Rounds to the nearest multiple of 45 and wraps: 90 gives 2, 350 gives round(7.78) = 8,
        // which wraps to 0; a negative angle such as -90 gives -2 and reaches the default branch
        // of updateShader.
        this.gradientDirection = MathKt.roundToInt(((float) i3) / 45.0f) % 8;
        // Equal colours need no gradient, so the shader is removed and the plain text colour is
        // used.
        if (i == i2) {
            setTextColor(i);
            getPaint().setShader((Shader) null);
        } else {
            updateShader();
        }
        invalidate();
    }

    public final void updateShader() {
        // Before layout the size is zero and no shader is built; onSizeChanged builds it later.
        if (getWidth() > 0 && getHeight() > 0) {
            // width and height end up as the gradient's end point
            float width = (float) getWidth();
            float height = (float) getHeight();
            float startX;
            float startY;
            // Directions follow screen axes with y pointing down: 0 runs left to right, 2 bottom
            // to top, 4 right to left, 6 top to bottom, and the odd values run along the diagonals
            // in between.
            switch (this.gradientDirection) {
                case 0:
                    startX = 0.0f;
                    startY = 0.0f;
                    height = 0.0f;
                    break;
                case 1:
                    startY = height;
                    startX = 0.0f;
                    height = 0.0f;
                    break;
                case 2:
                    startY = height;
                    startX = 0.0f;
                    width = 0.0f;
                    height = 0.0f;
                    break;
                case 3:
                    startX = width;
                    startY = height;
                    width = 0.0f;
                    height = 0.0f;
                    break;
                case 4:
                    startX = width;
                    startY = 0.0f;
                    width = 0.0f;
                    height = 0.0f;
                    break;
                case 5:
                    startX = width;
                    startY = 0.0f;
                    width = 0.0f;
                    break;
                case 6:
                    startX = 0.0f;
                    startY = 0.0f;
                    width = 0.0f;
                    break;
                case 7:
                    startX = 0.0f;
                    startY = 0.0f;
                    break;
                default:
                    startX = 0.0f;
                    startY = 0.0f;
                    width = 0.0f;
                    height = 0.0f;
                    break;
            }
            // Null positions spread the two colours evenly along the line from the start point to
            // the end point.
            getPaint().setShader(new LinearGradient(startX, startY, width, height, new int[]{this.startColor, this.endColor}, (float[]) null, Shader.TileMode.CLAMP));
        }
    }

    @Override
    public final void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        updateShader();
    }

    @Override
    public final void setText(CharSequence charSequence, TextView.BufferType bufferType) {
        super.setText(charSequence, bufferType);
        // An existing shader is kept, since it depends only on size and colours, not on the text.
        if (this.startColor == this.endColor) {
            getPaint().setShader((Shader) null);
        } else if (getPaint().getShader() == null) {
            updateShader();
        }
    }

    public GradientTextView(Context context, AttributeSet attributeSet, int i) {
        // Bit 2 of the mask drops the attribute set
        super(context, (i & 2) != 0 ? null : attributeSet, 0);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes((i & 2) != 0 ? null : attributeSet, StyleableIds.shapeAttrs);
        // Index 1 supplies the start colour, 2 the end colour and 0 the angle in degrees, each
        // defaulting to 0.
        this.startColor = obtainStyledAttributes.getColor(1, 0);
        this.endColor = obtainStyledAttributes.getColor(2, 0);
        this.gradientDirection = obtainStyledAttributes.getInt(0, 0);
        int angle = this.gradientDirection;
        this.gradientDirection = MathKt.roundToInt(((float) angle) / 45.0f) % 8;
        if (this.startColor == this.endColor) {
            setTextColor(this.startColor);
        } else {
            // Here width and height are still 0, so this returns without a shader until the first
            // onSizeChanged.
            updateShader();
        }
        obtainStyledAttributes.recycle();
    }
}
