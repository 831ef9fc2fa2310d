/*
 * Wires the rows of the setup sheet. After the sheet insets are set with a -8dp offset, each of
 * the eight rows gets SetupClickHandler with its own index, 0 to 7, through ClickListeners under
 * the "setup" tag. The brand row is shown or hidden by the device brand check before it gets index
 * 5.
 */
package fun.calrovel.app.ui.setup;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import app.friend.binding.FragSetupBinding;

import app.core.DeviceInfo;
import app.core.OneplusBrand;
import app.core.OppoBrand;

import app.dialog.BindingBottomSheetFragment;
import app.dialog.ClickListeners;

import app.feedback.SetupBindingInflater;
import app.feedback.SetupClickHandler;

import util.Density;

public final class SetupFragment extends BindingBottomSheetFragment {
    @Override
    public final void onBindingReady(ViewBinding viewBinding, Bundle bundle) {
        FragSetupBinding binding = (FragSetupBinding) viewBinding;
        ConstraintLayout root = binding.root;
        // The offset here is -8dp, unlike the -24dp passed by the other sheets.
        updateSheetInsets(root, binding.icon, binding.divider, Density.dp(-8));
        ClickListeners.setClickListenerWithDefaults(binding.firstRow, "setup", new SetupClickHandler(this, 0), 2);
        ClickListeners.setClickListenerWithDefaults(binding.secondRow, "setup", new SetupClickHandler(this, 1), 2);
        ClickListeners.setClickListenerWithDefaults(binding.thirdRow, "setup", new SetupClickHandler(this, 2), 2);
        ClickListeners.setClickListenerWithDefaults(binding.fourthRow, "setup", new SetupClickHandler(this, 3), 2);
        ClickListeners.setClickListenerWithDefaults(binding.fifthRow, "setup", new SetupClickHandler(this, 4), 2);
        View view = binding.brandRow;
        // This row is only shown on the two device brands checked here.
        view.setVisibility((DeviceInfo.getBrand() instanceof OppoBrand) || (DeviceInfo.getBrand() instanceof OneplusBrand) ? 0 : 8);
        ClickListeners.setClickListenerWithDefaults(view, "setup", new SetupClickHandler(this, 5), 2);
        ClickListeners.setClickListenerWithDefaults(binding.seventhRow, "setup", new SetupClickHandler(this, 6), 2);
        ClickListeners.setClickListenerWithDefaults(binding.eighthRow, "setup", new SetupClickHandler(this, 7), 2);
    }

    public SetupFragment() {
        super(SetupBindingInflater.INSTANCE);
    }
}
