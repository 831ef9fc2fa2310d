/*
 * Sets the static MapApiRequest.initialized flag while a window insets animation runs and clears
 * it when the animation ends. Each progress frame's insets go through the supplied function.
 */
package app.invite.share;

import app.util5.MapApiRequest;

import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import kotlin.jvm.functions.Function1;

import java.util.List;

public final class InsetsAnimationHandler extends WindowInsetsAnimationCompat.Callback
{
    public final Function1 action;

    public InsetsAnimationHandler(final Function1 callback2) {
        // Dispatch mode 1 lets the insets animation continue on to child views rather than
        // stopping at this one.
        super(1);
        this.action = callback2;
    }

    @Override
    public final void onEnd(final WindowInsetsAnimationCompat retryContext) {
        MapApiRequest.initialized = false;
    }

    @Override
    public final void onPrepare(final WindowInsetsAnimationCompat retryContext) {
        MapApiRequest.initialized = true;
    }

    @Override
    public final WindowInsetsCompat onProgress(final WindowInsetsCompat windowInsetsCompat, final List list) {
        // The function must return a WindowInsetsCompat or the cast throws; the list of running
        // animations is not used.
        return (WindowInsetsCompat)this.action.invoke(windowInsetsCompat);
    }
}
