/*
 * Kotlin function-reference object that serves as the view-binding factory for the stay-points
 * screen. It inflates frag_stay_points and builds a FragStayPointsBinding from the root and
 * thirteen child views, which are looked up in a fixed order. The first missing child ends the
 * chain, and a NullPointerException names it. The shared INSTANCE is the value to pass where an
 * inflater, parent and attach to binding function is expected.
 */
package app.geo.tasks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.friend.binding.FragStayPointsBinding;
import fun.calrovel.app.R;
import fun.calrovel.app.ui.widget.RoundFrameLayout;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class StayPointsBindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final StayPointsBindingInflater INSTANCE;
    
    static {
        // Arity 3 and the descriptor describe the referenced static inflate method, for reflection
        // and toString.
        INSTANCE = new StayPointsBindingInflater(3, (Class)FragStayPointsBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lfun/calrovel/app/databinding/FragStayPointsBinding;", 0);
    }
    
    public StayPointsBindingInflater(final int arity, final Class owner, final String name, final String signature, final int flags) {
        super(arity, owner, name, signature, flags);
    }
    
    @Override
    public final Object invoke(final Object o, final Object o1, final Object o2) {
        final LayoutInflater layoutInflater = (LayoutInflater) o;
        final ViewGroup viewGroup = (ViewGroup) o1;
        // Unboxing throws NullPointerException if the attach flag is null.
        final boolean b = (Boolean) o2;
        // Only the inflater is checked for null; the parent may be null when attach is false.
        Intrinsics.checkNotNullParameter((Object)layoutInflater, "p0");
        // The view is inflated without attaching, so the parent only provides layout params; the
        // manual addView below handles attaching.
        final View view = layoutInflater.inflate(R.layout.frag_stay_points, viewGroup, false);
        // With attach true, the parent must be non-null, or addView throws.
        if (b) {
            viewGroup.addView(view);
        }
        // Id of the view currently looked up, reported if it is missing.
        int id = R.id.btnSave;
        final AppCompatTextView textView = (AppCompatTextView)ViewBindings.findChildViewById(view, R.id.btnSave);
        if (textView != null) {
            // Each id assignment comes before its lookup. For example, if btnSave and container
            // are found but ivClose is not, id still holds R.id.ivClose when the chain falls
            // through, so the error names ivClose.
            id = R.id.container;
            final RoundFrameLayout roundFrameLayout = (RoundFrameLayout)ViewBindings.findChildViewById(view, R.id.container);
            if (roundFrameLayout != null) {
                id = R.id.ivClose;
                final AppCompatImageView imageView = (AppCompatImageView)ViewBindings.findChildViewById(view, R.id.ivClose);
                if (imageView != null) {
                    id = R.id.ivDelete;
                    final AppCompatImageView imageView2 = (AppCompatImageView)ViewBindings.findChildViewById(view, R.id.ivDelete);
                    if (imageView2 != null) {
                        id = R.id.ivNow;
                        // ivNow is kept as a plain View, so this lookup accepts any view type;
                        // only its presence is required.
                        final View child = ViewBindings.findChildViewById(view, R.id.ivNow);
                        if (child != null) {
                            id = R.id.ivShare;
                            final AppCompatImageView imageView3 = (AppCompatImageView)ViewBindings.findChildViewById(view, R.id.ivShare);
                            if (imageView3 != null) {
                                id = R.id.tabs;
                                final LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(view, R.id.tabs);
                                if (linearLayout != null) {
                                    id = R.id.touchView;
                                    // touchView is likewise kept as a plain View, with no cast to
                                    // a specific widget.
                                    final View child2 = ViewBindings.findChildViewById(view, R.id.touchView);
                                    if (child2 != null) {
                                        id = R.id.tvAddress;
                                        final AppCompatTextView textView2 = (AppCompatTextView)ViewBindings.findChildViewById(view, R.id.tvAddress);
                                        if (textView2 != null) {
                                            id = R.id.tvDesc;
                                            final AppCompatTextView textView3 = (AppCompatTextView)ViewBindings.findChildViewById(view, R.id.tvDesc);
                                            if (textView3 != null) {
                                                id = R.id.tvStayDesc;
                                                final AppCompatTextView textView4 = (AppCompatTextView)ViewBindings.findChildViewById(view, R.id.tvStayDesc);
                                                if (textView4 != null) {
                                                    id = R.id.tvTitle;
                                                    final AppCompatTextView textView5 = (AppCompatTextView)ViewBindings.findChildViewById(view, R.id.tvTitle);
                                                    if (textView5 != null) {
                                                        id = R.id.viewContainer;
                                                        final FrameLayout frameLayout = (FrameLayout)ViewBindings.findChildViewById(view, R.id.viewContainer);
                                                        if (frameLayout != null) {
                                                            // The arguments follow the binding's constructor
                                                            // order, which matches the lookup order above; the
                                                            // root must be a ConstraintLayout for the cast to
                                                            // succeed.
                                                            return new FragStayPointsBinding((ConstraintLayout)view, textView, roundFrameLayout, imageView, imageView2, child, imageView3, linearLayout, child2, textView2, textView3, textView4, textView5, frameLayout);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        final StringBuilder sb = new StringBuilder();
        sb.append("Missing required view with ID: ");
        // getResourceName turns the numeric id into its package:type/name form for the message.
        sb.append(view.getResources().getResourceName(id));
        throw new NullPointerException(sb.toString());
    }
}
