/*
 * Builds the share screen's view binding. It inflates frag_share, attaches it to the parent only
 * when the flag is true, then requires ivClose and rvList and wraps them, together with the root,
 * in a ShareFragmentBinding. INSTANCE is the reusable three-argument function reference.
 */
package app.friendpicker;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.friend.binding.ShareFragmentBinding;

import fun.calrovel.app.R;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ShareBindingInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * Arity 3 fixes invoke to three arguments: inflater, parent and attach flag.
     */
    public static final ShareBindingInflater INSTANCE = new ShareBindingInflater(3, ShareFragmentBinding.class, "inflate",
            "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lfun/calrovel/app/databinding/FragShareBinding;",
            0);

    public ShareBindingInflater(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        ViewGroup viewGroup = (ViewGroup) obj2;
        boolean booleanValue = ((Boolean) obj3).booleanValue();
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // Passing false here and calling addView below keeps attachment under the flag's control.
        // A true flag with a null parent throws from addView.
        View inflate = layoutInflater.inflate(R.layout.frag_share, viewGroup, false);
        if (booleanValue) {
            viewGroup.addView(inflate);
        }
        // i tracks the id currently being looked up, so the exception can name the missing view;
        // for example, rvList when only the list is absent.
        int i = R.id.ivClose;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ivClose);
        if (appCompatImageView != null) {
            i = R.id.rvList;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.rvList);
            if (recyclerView != null) {
                // The root is cast to ConstraintLayout, so frag_share's top element must be one.
                return new ShareFragmentBinding((ConstraintLayout) inflate, appCompatImageView, recyclerView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
