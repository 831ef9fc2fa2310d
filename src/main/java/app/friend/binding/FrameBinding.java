/*
 * Exposes a FrameLayout root and its title text view to callers. getRoot returns the FrameLayout
 * stored by the constructor.
 */
package app.friend.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

public final class FrameBinding implements ViewBinding {
    public final FrameLayout root;
    public final AppCompatTextView titleView;

    public FrameBinding(FrameLayout frameLayout, AppCompatTextView titleView, AppCompatTextView btnPositive, AppCompatTextView subtitleView, AppCompatTextView bottom) {
        this.root = frameLayout;
        this.titleView = titleView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
