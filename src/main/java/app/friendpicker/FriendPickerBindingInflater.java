/*
 * Builds the friend picker's view binding. It inflates frag_friend_picker and attaches it to the
 * parent only when asked, then looks up six child views by id and wraps them, together with the
 * root, in a FragFriendPickerBinding. The shared INSTANCE is a three-argument function reference
 * taking an inflater, a parent and an attach flag, so it can be passed wherever a binding factory
 * function is expected.
 */
package app.friendpicker;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import app.friend.binding.FragFriendPickerBinding;

import fun.calrovel.app.R;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class FriendPickerBindingInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * Arity 3 matches the three arguments that invoke receives. The name and signature strings
     * identify the referenced inflate method.
     */
    public static final FriendPickerBindingInflater INSTANCE = new FriendPickerBindingInflater(3, FragFriendPickerBinding.class, "inflate",
            "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lfun/calrovel/app/databinding/FragFriendPickerBinding;",
            0);

    public FriendPickerBindingInflater(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        ViewGroup viewGroup = (ViewGroup) obj2;
        boolean booleanValue = ((Boolean) obj3).booleanValue();
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // Inflating with attachToParent false and calling addView afterwards puts attachment under
        // the boolean argument's control. When that flag is true the parent must not be null, or
        // addView throws.
        View inflate = layoutInflater.inflate(R.layout.frag_friend_picker, viewGroup, false);
        if (booleanValue) {
            viewGroup.addView(inflate);
        }
        // i always holds the id currently being looked up. When a lookup returns null, the
        // exception below can then name exactly the missing view; for example, a layout without
        // ivClose fails with that id's resource name.
        int i = R.id.etSearch;
        AppCompatEditText appCompatEditText = (AppCompatEditText) ViewBindings.findChildViewById(inflate, R.id.etSearch);
        if (appCompatEditText != null) {
            i = R.id.grabber;
            View grabber = ViewBindings.findChildViewById(inflate, R.id.grabber);
            if (grabber != null) {
                i = R.id.guide;
                Guideline guideline = (Guideline) ViewBindings.findChildViewById(inflate, R.id.guide);
                if (guideline != null) {
                    i = R.id.ivClose;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ivClose);
                    if (appCompatImageView != null) {
                        i = R.id.rvList;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.rvList);
                        if (recyclerView != null) {
                            i = R.id.tvTitle;
                            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvTitle);
                            if (appCompatTextView != null) {
                                // The root is cast to ConstraintLayout, so the layout's top
                                // element must be one.
                                return new FragFriendPickerBinding((ConstraintLayout) inflate, appCompatEditText, grabber, guideline, appCompatImageView, recyclerView, appCompatTextView);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the six lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
