package adapter;

import androidx.core.view.WindowInsetsCompat;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import fun.calrovel.app.ui.common.FriendPickerFragment;

/**
 * The friend picker's kind 6 of ActionHandler, moved to a class of its own: the reference to
 * FriendPickerFragment.onInsetsChange that the dialog's decor view calls with each insets dispatch.
 * Constructor as ActionHandler's, so the caller only changes the class name.
 */
public final class FriendPickerInsetsAction extends FunctionReferenceImpl implements Function1 {
    public final int $arity;

    public FriendPickerInsetsAction(int a, Object receiver, Class p, String s2, String str, int i, int i2, int i3) {
        super(a, receiver, p, s2, str, i);
        this.$arity = i3;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$arity) {
            case 6: {
                WindowInsetsCompat insets2 = (WindowInsetsCompat) obj;
                Intrinsics.checkNotNullParameter(insets2, "p0");
                return ((FriendPickerFragment) this.receiver).applyWindowInsets(insets2);
            }
            default:
                throw new IllegalArgumentException("FriendPickerInsetsAction kind " + this.$arity);
        }
    }
}
