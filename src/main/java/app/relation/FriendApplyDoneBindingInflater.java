/*
 * Builds the binding for the friend-request-done screen. It inflates frag_friend_apply_done, adds
 * it to the parent only when the attach flag is set, and requires a single child, the animView
 * animation. It returns a LottieLinearBinding of the root and that view, or throws if the
 * animation view is missing.
 */
package app.relation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;

import fun.calrovel.app.R;

import androidx.viewbinding.ViewBindings;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import app.friend.binding.LottieLinearBinding;

public final class FriendApplyDoneBindingInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * The arity and the name and signature strings only describe this reference to the Kotlin
     * runtime; invoke does not use them.
     */
    public static final FriendApplyDoneBindingInflater INSTANCE = new FriendApplyDoneBindingInflater(3, LottieLinearBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lfun/calrovel/app/databinding/FragFriendApplyDoneBinding;", 0);

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        ViewGroup viewGroup = (ViewGroup) obj2;
        boolean booleanValue = ((Boolean) obj3).booleanValue();
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // attachToRoot is false, so the returned view is the layout root itself and can be cast to
        // LinearLayout; a true flag requires a non-null parent.
        View inflate = layoutInflater.inflate(R.layout.frag_friend_apply_done, viewGroup, false);
        if (booleanValue) {
            viewGroup.addView(inflate);
        }
        // animView is the only required child, so its id is used directly in the exception without
        // tracking a current id.
        LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(inflate, R.id.animView);
        if (lottieAnimationView != null) {
            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new LottieLinearBinding((LinearLayout) inflate, lottieAnimationView);
        }
        String resourceName = inflate.getResources().getResourceName(R.id.animView);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public FriendApplyDoneBindingInflater(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
