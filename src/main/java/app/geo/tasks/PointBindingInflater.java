/*
 * Function reference to CreatePointBinding.inflate, callable with an inflater, a parent and an
 * attach flag, and returning the binding. It inflates frag_create_point, adds the result to the
 * parent when asked, then looks up each required child in a fixed order. The binding is built from
 * the root and the found views. The first missing child aborts with a NullPointerException naming
 * its resource.
 */
package app.geo.tasks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import fun.calrovel.app.R;

import app.friend.binding.CreatePointBinding;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;

public final class PointBindingInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * One shared instance that holds no state; the arity, owner, name and signature only describe
     * the referenced method to Kotlin's function reference machinery.
     */
    public static final PointBindingInflater INSTANCE = new PointBindingInflater(3, CreatePointBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lfun/calrovel/app/databinding/FragCreatePointBinding;", 0);

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        View grabber;
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        ViewGroup viewGroup = (ViewGroup) obj2;
        // Unboxing throws if the flag is null; the inflater is checked next, but the parent is
        // not.
        boolean booleanValue = ((Boolean) obj3).booleanValue();
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // Inflating against the parent with attach false lets the parent supply layout parameters,
        // while attachment stays under the flag's control. With the flag true, the parent must not
        // be null.
        View inflate = layoutInflater.inflate(R.layout.frag_create_point, viewGroup, false);
        if (booleanValue) {
            viewGroup.addView(inflate);
        }
        // i always holds the id being looked up, so the final message names the first missing
        // view. For example, it names R.id.ivClose when every earlier view is found but that one
        // is not.
        int i = R.id.barrier;
        Barrier barrier = (Barrier) ViewBindings.findChildViewById(inflate, R.id.barrier);
        if (barrier != null) {
            i = R.id.emptyView;
            ViewStub viewStub = (ViewStub) ViewBindings.findChildViewById(inflate, R.id.emptyView);
            if (viewStub != null) {
                i = R.id.etSearch;
                AppCompatEditText appCompatEditText = (AppCompatEditText) ViewBindings.findChildViewById(inflate, R.id.etSearch);
                // The grabber lookup assigns i inside the condition, so a missing grabber is still
                // reported by its own id.
                if (appCompatEditText != null && (grabber = ViewBindings.findChildViewById(inflate, (i = R.id.grabber))) != null) {
                    i = R.id.ivCancel;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ivCancel);
                    if (appCompatImageView != null) {
                        i = R.id.ivClose;
                        AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ivClose);
                        if (appCompatImageView2 != null) {
                            i = R.id.rvList;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.rvList);
                            if (recyclerView != null) {
                                i = R.id.tvSearch;
                                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvSearch);
                                if (appCompatTextView != null) {
                                    // The inflated root must be a ConstraintLayout, or this cast
                                    // throws ClassCastException.
                                    return new CreatePointBinding((ConstraintLayout) inflate, appCompatEditText, grabber, appCompatImageView, appCompatImageView2, recyclerView, appCompatTextView);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    public PointBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
