package util;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.widget.TextView;

public abstract class ViewUtils {
    /**
     * Paints the text of the view with a left-to-right gradient from startColor to endColor across
     * the width of its current text. Setting the paint's shader to null takes it off again.
     */
    public static void applyTextGradient(TextView view, int startColor, int endColor) {
        float width = view.getPaint().measureText(view.getText().toString());
        view.getPaint().setShader(new LinearGradient(0.0f, 0.0f, width, view.getTextSize(), new int[]{startColor, endColor}, (float[]) null, Shader.TileMode.CLAMP));
        view.invalidate();
    }
}
