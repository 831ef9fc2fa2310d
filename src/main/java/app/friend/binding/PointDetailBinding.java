package app.friend.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * View binding for frag_point_detail (a shared place on a map), built by
 * app.geo.tasks.PointDetailBindingInflater. Readers' names: root = container (the map goes in it),
 * btnNavigation (opens the navigation-app picker; shown once a map app is found), ivClose =
 * imageClose = imageLocate (the sheet's close button, PointDetailClickListener kind 0).
 */
public final class PointDetailBinding implements ViewBinding {
    public final FrameLayout root;
    public final FrameLayout container;
    public final FloatingActionButton btnNavigation;
    public final AppCompatImageView imageLocate;
    public final AppCompatImageView ivClose;
    public final AppCompatImageView imageClose;

    public PointDetailBinding(FrameLayout root, FloatingActionButton btnNavigation, AppCompatImageView ivClose) {
        this.root = root;
        this.container = root;
        this.btnNavigation = btnNavigation;
        this.imageLocate = ivClose;
        this.ivClose = ivClose;
        this.imageClose = ivClose;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
