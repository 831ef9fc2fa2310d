package common;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import fun.calrovel.app.ui.main.MainFragment;
import util.Density;

/**
 * Deferred part of MainFragment.onViewCreated for a layout that was not attached yet: on attach it
 * stops listening, keeps the root's insets on the fragment and pads the skeleton's top by the
 * status bar (24dp when there are no insets).
 */
public final class AttachStateListener implements View.OnAttachStateChangeListener {
    private final View view;
    private final View root;
    private final View skeleton;
    private final MainFragment fragment;

    public AttachStateListener(View view, View root, View skeleton, MainFragment fragment) {
        this.view = view;
        this.root = root;
        this.skeleton = skeleton;
        this.fragment = fragment;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        view.removeOnAttachStateChangeListener(this);
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(root);
        fragment.windowInsets = insets;
        Insets bars = insets != null ? insets.getInsets(WindowInsetsCompat.Type.statusBars()) : null;
        int top = bars != null ? bars.top : Density.dp(24);
        if (skeleton != null) {
            skeleton.setPadding(skeleton.getPaddingLeft(), top, skeleton.getPaddingRight(), skeleton.getPaddingBottom());
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }
}
