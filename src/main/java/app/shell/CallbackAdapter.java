package app.shell;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.util5.MapApiRequest;

import kotlin.jvm.functions.Function1;

/**
 * Listeners of several screens, selected by kind; target is what the kind calls. Kinds written so
 * far:
 * 8 - MapApiRequest.setInsetsListener: window insets go to the target (a Function1 from insets to
 *     the insets passed on), except while an insets animation runs, whose progress reaches the
 *     target through InsetsAnimationHandler instead.
 * (PhoneAuthManager's kind 22, the carrier login page's click listener, is CommentCommand.)
 * Kind 19, the fogy-mode sheet's tab strategy, is split out to a class of its own beside this one.
 */
public final class CallbackAdapter implements OnApplyWindowInsetsListener {
    public final int kind;
    public final Object target;

    public CallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        switch (this.kind) {
            case 8:
                if (MapApiRequest.initialized) {
                    return insets;
                }
                return (WindowInsetsCompat) ((Function1) this.target).invoke(insets);
            default:
                throw new IllegalStateException("CallbackAdapter kind " + this.kind + " is not written yet");
        }
    }
}
