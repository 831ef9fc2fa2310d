/*
 * Modal loading dialog: the user cannot dismiss it by back press or outside touch, only code can.
 * Its root view gets a translucent black background with rounded corners.
 */
package app.dialog;

import android.content.Context;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.view.View;

import util.Density;

import fun.calrovel.app.R;

import androidx.appcompat.app.AppCompatDialog;

public final class LoadingDialog extends AppCompatDialog {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_loading_base);


        View rootView = findViewById(R.id.root);
        if (rootView != null) {
            // Black with alpha 0x6F; the corner radius is 16 times Density.scale.
            PaintDrawable background = new PaintDrawable(0x6F000000);
            background.setCornerRadius(16F * Density.scale);
            rootView.setBackground(background);
        }
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
