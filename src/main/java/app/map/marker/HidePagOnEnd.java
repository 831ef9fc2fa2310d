/*
 * PAG animation listener whose only effect is hiding the view once playback ends. Every other
 * callback just checks its argument for null.
 */
package app.map.marker;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import org.libpag.PAGView;

public final class HidePagOnEnd implements PAGView.PAGViewListener {
    @Override
    public final void onAnimationCancel(final PAGView p) {
        Intrinsics.checkNotNullParameter(p, "p");
    }

    /**
     * INVISIBLE rather than GONE keeps the hidden view's layout space.
     */
    @Override
    public final void onAnimationEnd(final PAGView p) {
        Intrinsics.checkNotNullParameter(p, "p");
        // Hide the PAG animation view after playing
        p.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationRepeat(final PAGView p) {
        Intrinsics.checkNotNullParameter(p, "p");
    }

    @Override
    public final void onAnimationStart(final PAGView p) {
        Intrinsics.checkNotNullParameter(p, "p");
    }

    @Override
    public final void onAnimationUpdate(final PAGView p) {
        Intrinsics.checkNotNullParameter(p, "p");
    }
}
