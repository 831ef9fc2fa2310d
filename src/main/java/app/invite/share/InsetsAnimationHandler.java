package app.invite.share;

import app.timing.InsetsAnimationCallback;

import app.util5.MapApiRequest;

import callbacks.Callback2;

import insets.RetryContext;
import insets.WindowInsetsCompat;

import java.util.List;

public final class InsetsAnimationHandler extends InsetsAnimationCallback
{
    public final Callback2 action;

    public InsetsAnimationHandler(final Callback2 callback2) {
        // The numeric flag is passed unchanged to the base callback.
        super(1);
        this.action = callback2;
    }

    @Override
    public final void onAnimationEnd(final RetryContext retryContext) {
        MapApiRequest.initialized = false;
    }

    @Override
    public final void onAnimationStart(final RetryContext retryContext) {
        // The shared flag is true only between the start and end of an insets animation.
        MapApiRequest.initialized = true;
    }

    @Override
    public final WindowInsetsCompat onProgress(final WindowInsetsCompat windowInsetsCompat, final List list) {
        // The action must return a WindowInsetsCompat, or this cast fails.
        return (WindowInsetsCompat)this.action.invoke(windowInsetsCompat);
    }
}
