/*
 * Composite row that inflates a title, an optional description and a MaterialSwitch, fills them
 * from XML attributes, and exposes the switch's checked state and listener.
 */
package fun.calrovel.app.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.materialswitch.MaterialSwitch;

import fun.calrovel.app.R;

import kotlin.jvm.functions.Function1;

import app.init.StyleableIds;

import app.map.marker.SwitchCheckListener;

public final class DescriptionSwitch extends ConstraintLayout {
    public static final int STATE_DEFAULT = 0;

    public final MaterialSwitch materialSwitch;

    public DescriptionSwitch(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        View.inflate(context, R.layout.view_description_switch, this);
        View findViewById = findViewById(R.id.tvTitle);
        TextView textView = (TextView) findViewById;
        View findViewById2 = findViewById(R.id.tvDesc);
        TextView textView2 = (TextView) findViewById2;
        View findViewById3 = findViewById(R.id.sw);
        this.materialSwitch = (MaterialSwitch) findViewById3;
        // Index 2 supplies the title, 1 the description and 0 the initial checked state,
        // defaulting to unchecked; the array is recycled right after reading.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, StyleableIds.colorAttrs);
        textView.setText(obtainStyledAttributes.getString(2));
        textView2.setText(obtainStyledAttributes.getString(1));
        this.materialSwitch.setChecked(obtainStyledAttributes.getBoolean(0, false));
        obtainStyledAttributes.recycle();
        CharSequence text = textView2.getText();
        // An absent or empty description is set to GONE, so the row collapses to the title and the
        // switch.
        textView2.setVisibility((text == null || text.length() == 0) ? 8 : 0);
    }

    public final boolean isChecked() {
        return this.materialSwitch.isChecked();
    }

    public final void setChecked(boolean z) {
        this.materialSwitch.setChecked(z);
    }

    /**
     * The Kotlin function is wrapped in SwitchCheckListener before being registered, replacing any
     * listener set earlier.
     */
    public final void setOnCheckedChangeListener(Function1 listener) {
        this.materialSwitch.setOnCheckedChangeListener(new SwitchCheckListener(0, listener));
    }
}
