/*
 * Builds the add-friends view binding. It is invoked with an inflater, a parent and an attach
 * flag, and inflates frag_add_friends, adding it to the parent only when the flag is set. It then
 * looks up the required children in a fixed order. If every lookup succeeds, it returns an
 * AddFriendsBinding that wraps the root and five of those children. Otherwise it throws an
 * exception naming the first id it could not find. INSTANCE is the one shared reference that
 * callers use as a three-argument inflate function.
 */
package app.relation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import fun.calrovel.app.R;

import androidx.viewbinding.ViewBindings;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import app.friend.binding.AddFriendsBinding;

public final class AddFriendsBindingInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * The arity of 3 and the name and signature strings only describe this function reference to
     * the Kotlin runtime; invoke below never reads them.
     */
    public static final AddFriendsBindingInflater INSTANCE = new AddFriendsBindingInflater(3, AddFriendsBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lfun/calrovel/app/databinding/FragAddFriendsBinding;", 0);

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        ViewGroup viewGroup = (ViewGroup) obj2;
        boolean booleanValue = ((Boolean) obj3).booleanValue();
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // Inflating with attachToRoot set to false makes the returned view the layout root itself,
        // which the ConstraintLayout cast at the end needs; attaching is done by hand below, so a
        // true flag requires a non-null parent.
        View inflate = layoutInflater.inflate(R.layout.frag_add_friends, viewGroup, false);
        if (booleanValue) {
            viewGroup.addView(inflate);
        }
        // i always holds the id currently being searched for, so the exception names the first
        // view that is missing; for example, if tvByScan is absent, i is R.id.tvByScan when the
        // throw runs.
        int i = R.id.grabber;
        View grabber = ViewBindings.findChildViewById(inflate, R.id.grabber);
        if (grabber != null) {
            i = R.id.ivClose;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ivClose);
            if (appCompatImageView != null) {
                i = R.id.tvByID;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvByID);
                if (appCompatTextView != null) {
                    i = R.id.tvByScan;
                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvByScan);
                    if (appCompatTextView2 != null) {
                        i = R.id.tvMyCode;
                        AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvMyCode);
                        if (appCompatTextView3 != null) {
                            i = R.id.tvTitle;
                            // tvTitle has to be present, but it is only checked and not kept in
                            // the binding.
                            if (((AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvTitle)) != null) {
                                return new AddFriendsBinding((ConstraintLayout) inflate, grabber, appCompatImageView, appCompatTextView, appCompatTextView2, appCompatTextView3);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full name of the missing id, for example the package, type and
        // entry of ivClose, which the NullPointerException message then carries.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public AddFriendsBindingInflater(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
