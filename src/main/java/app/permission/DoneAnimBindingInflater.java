/*
 * Inflates the done-animation layout into a binding that pairs its root frame with the Lottie
 * animation view. It is exposed as a three-argument function reference, so callers pass the
 * inflater, the parent and an attach flag. The view is always inflated detached, and it is added
 * to the parent by hand only when the flag is set.
 */
package app.permission;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;

import fun.calrovel.app.R;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import app.friend.binding.LottieFrameBinding;
import androidx.viewbinding.ViewBindings;

public final class DoneAnimBindingInflater extends FunctionReferenceImpl implements Function3 {

    /**
     * Shared instance; the arity 3 and the signature string describe the referenced inflate method
     * to the function-reference base class.
     */
    public static final DoneAnimBindingInflater INFLATER = new DoneAnimBindingInflater(3, LottieFrameBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lfun/calrovel/app/databinding/FragDoneAnimBinding;", 0);
    
    @Override
    public Object invoke(Object inflaterArg, Object parentArg, Object attachArg) {
        LayoutInflater layoutInflater = (LayoutInflater) inflaterArg;
        ViewGroup viewGroup = (ViewGroup) parentArg;
        boolean attachToParent = (Boolean) attachArg;

        Intrinsics.checkNotNullParameter(layoutInflater, "p0");

        // Attach true needs a non-null parent, since addView is then called on it directly.
        View root = layoutInflater.inflate(R.layout.frag_done_anim, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }

        // findChildViewById searches under the inflated root; if animView is absent, inflation
        // stops with the resource name in the message instead of returning a partial binding.
        LottieAnimationView animView = (LottieAnimationView) ViewBindings.findChildViewById(root, R.id.animView);
        if (animView == null) {
            String missingId = root.getResources().getResourceName(R.id.animView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast requires the layout's root element to be a FrameLayout.
        LottieFrameBinding binding = new LottieFrameBinding((FrameLayout) root, animView);
        return binding;
    }

    public DoneAnimBindingInflater(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
