/*
 * Holds direct references to the views of a sheet layout: an action button, three icons and a
 * frame container under a ConstraintLayout root. The constructor only stores the views it is given
 * and looks nothing up, so the caller must pass the views in the stated order.
 */
package app.friend.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public final class ActionSheetBinding implements ViewBinding {
    public final MaterialButton actionButton;
    public final FrameLayout container;
    public final AppCompatImageView firstIcon;
    public final AppCompatImageView secondIcon;
    public final ConstraintLayout root;
    public final AppCompatImageView thirdIcon;

    public ActionSheetBinding(ConstraintLayout constraintLayout, MaterialButton actionButton, AppCompatImageView firstIcon, AppCompatImageView secondIcon, AppCompatImageView thirdIcon, FrameLayout container) {
        this.root = constraintLayout;
        this.actionButton = actionButton;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.container = container;
    }

    @Override
    public final View getRoot() {
        // getRoot returns the ConstraintLayout passed first to the constructor, which is the view
        // callers attach to a parent.
        return this.root;
    }
}
