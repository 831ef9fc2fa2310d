package app.friend.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * A panel with an overlay that adapter.UiSuspendTask kind 4 hides once the panel's content is
 * ready: root and the overlay view on top of it.
 */
public final class PanelBinding implements ViewBinding {
    public final View root;
    public final View overlayView;

    public PanelBinding(View root, View overlayView) {
        this.root = root;
        this.overlayView = overlayView;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
