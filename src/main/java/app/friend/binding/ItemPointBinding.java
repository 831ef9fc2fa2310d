/*
 * Holds one place row's type icon, name, description and distance views as final fields, for an
 * adapter to fill directly.
 */
package app.friend.binding;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for item_point (built in adapter/MultiTypeAdapter2.java in this constructor order).
 */
public final class ItemPointBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView ivType;
    public final AppCompatTextView tvDesc;
    public final AppCompatTextView tvDistance;
    public final AppCompatTextView tvName;
    /**
     * Same object as root under a second name.
     */
    public final ConstraintLayout rootView;

    /**
     * Children follow the root in alphabetical id order; rootView is filled from root, not from an
     * argument of its own.
     */
    public ItemPointBinding(ConstraintLayout root, AppCompatImageView ivType, AppCompatTextView tvDesc, AppCompatTextView tvDistance, AppCompatTextView tvName) {
        this.root = root;
        this.ivType = ivType;
        this.tvDesc = tvDesc;
        this.tvDistance = tvDistance;
        this.tvName = tvName;
        this.rootView = root;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
