/*
 * Checked-change listener whose behaviour depends on kind. Kind 0 treats target as a Function1 and
 * hands it the boxed checked state. Other kinds treat target as a Chip and reach its private
 * onCheckedChangeListener field through LibraryAccess.field. target must match kind, or the cast
 * throws ClassCastException.
 */
package app.map.marker;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import adapter.LibraryAccess;

import fun.calrovel.app.ui.widget.DescriptionSwitch;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final Object target;
    public final int kind;

    public SwitchCheckListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // Kind 0 forwards the state to a callback, otherwise to the chip's own listener.
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            case 0:
                final Function1 function1 = (Function1) this.target;
                final int state_default = DescriptionSwitch.STATE_DEFAULT;
                Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");
                function1.invoke(isChecked);
                return;

            default:
                final Chip chip = (Chip) this.target;
                // The field is read on every event, so a listener set on the chip after this one
                // is built is still reached; a null field drops the event.
                final CompoundButton.OnCheckedChangeListener listener = (CompoundButton.OnCheckedChangeListener) LibraryAccess.field(chip, Chip.class, "onCheckedChangeListener");
                if (listener != null) {
                    listener.onCheckedChanged(compoundButton, isChecked);
                }
                return;
        }
    }
}
