/*
 * Stores the views of a row-style ConstraintLayout item: a divider, an icon and five text views
 * for title, subtitle, value, action and badge. It keeps only the references it receives and
 * returns the ConstraintLayout as its root.
 */
package app.friend.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintBinding implements ViewBinding {
    public final AppCompatTextView actionView;
    public final AppCompatTextView badgeView;
    public final View divider;
    public final AppCompatImageView icon;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView titleView;
    public final AppCompatTextView valueView;
    public final ConstraintLayout root;

    /**
     * The five text views share one type, so argument order alone decides which one becomes
     * titleView, subtitleView, valueView, actionView or badgeView.
     */
    public ConstraintBinding(ConstraintLayout root, View divider, AppCompatImageView icon, AppCompatTextView titleView, AppCompatTextView subtitleView, AppCompatTextView valueView, AppCompatTextView actionView, AppCompatTextView badgeView) {
        this.root = root;
        this.divider = divider;
        this.icon = icon;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.actionView = actionView;
        this.badgeView = badgeView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
