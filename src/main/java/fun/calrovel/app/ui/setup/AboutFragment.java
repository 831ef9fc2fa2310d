/*
 * Fills the about sheet once its binding is ready. The sheet insets are set with a -24dp offset,
 * the subtitle gets fixed version text, and four views get AboutClickListener with indices 0 to 3
 * through ClickListeners under the "about" tag.
 */
package fun.calrovel.app.ui.setup;

import adapter.LongClickHandler;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import app.friend.binding.ConstraintBinding;

import app.dialog.BindingBottomSheetFragment;
import app.dialog.ClickListeners;

import app.feedback.AboutBindingInflater;
import app.feedback.AboutClickListener;

import util.Density;

public final class AboutFragment extends BindingBottomSheetFragment {
    @Override
    public final void onBindingReady(ViewBinding viewBinding, Bundle bundle) {
        ConstraintBinding binding = (ConstraintBinding) viewBinding;
        ConstraintLayout root = binding.root;
        updateSheetInsets(root, binding.icon, binding.divider, Density.dp(-24));
        binding.subtitleView.setText("Version 2.0.11");
        ClickListeners.setClickListenerWithDefaults(binding.titleView, "about", new AboutClickListener(this, 0), 2);
        ClickListeners.setClickListenerWithDefaults(binding.badgeView, "about", new AboutClickListener(this, 1), 2);
        ClickListeners.setClickListenerWithDefaults(binding.actionView, "about", new AboutClickListener(this, 2), 2);
        // The value view is the only view here that also has a long-click handler:
        // LongClickHandler index 1 takes the long press, while AboutClickListener index 3 takes
        // the plain tap.
        View view = binding.valueView;
        view.setOnLongClickListener(new LongClickHandler(this, 1));
        ClickListeners.setClickListenerWithDefaults(view, "about", new AboutClickListener(this, 3), 2);
    }

    public AboutFragment() {
        super(AboutBindingInflater.INSTANCE);
    }
}
