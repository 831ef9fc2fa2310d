/*
 * Builds the invite-share view binding. It inflates frag_invite_share, adds it to the parent only
 * when the attach flag is set, and then checks six required children in a fixed order. If all are
 * found, it returns an InviteShareBinding of the root, the save button, the grabber, the tab
 * indicator, the close icon, a list and a pager. Otherwise it throws an exception naming the first
 * missing id. INSTANCE is the shared inflate function.
 */
package app.relation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import fun.calrovel.app.R;
import fun.calrovel.app.ui.widget.TabIndicator;

import androidx.viewbinding.ViewBindings;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import app.friend.binding.InviteShareBinding;

public final class InviteShareBindingInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * The arity and the name and signature strings only describe this reference to the Kotlin
     * runtime; invoke does not use them.
     */
    public static final InviteShareBindingInflater INSTANCE = new InviteShareBindingInflater(3, InviteShareBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lfun/calrovel/app/databinding/FragInviteShareBinding;", 0);

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        ViewGroup viewGroup = (ViewGroup) obj2;
        boolean booleanValue = ((Boolean) obj3).booleanValue();
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // attachToRoot is false so the returned view is the root itself, which the
        // ConstraintLayout cast needs; when the flag is true the parent must be non-null.
        View inflate = layoutInflater.inflate(R.layout.frag_invite_share, viewGroup, false);
        if (booleanValue) {
            viewGroup.addView(inflate);
        }
        // i always holds the id being looked up, so the first missing child is the one reported;
        // for example, if rvList is absent, the lookups stop there and viewPager is never
        // searched.
        int i = R.id.btnSave;
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.btnSave);
        if (appCompatTextView != null) {
            i = R.id.grabber;
            View grabber = ViewBindings.findChildViewById(inflate, R.id.grabber);
            if (grabber != null) {
                i = R.id.indicator;
                TabIndicator tabIndicator = (TabIndicator) ViewBindings.findChildViewById(inflate, R.id.indicator);
                if (tabIndicator != null) {
                    i = R.id.ivClose;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ivClose);
                    if (appCompatImageView != null) {
                        i = R.id.rvList;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.rvList);
                        if (recyclerView != null) {
                            i = R.id.viewPager;
                            ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(inflate, R.id.viewPager);
                            if (viewPager2 != null) {
                                // Every looked-up child is kept in the binding; the root must be a
                                // ConstraintLayout, or this cast throws ClassCastException.
                                return new InviteShareBinding((ConstraintLayout) inflate, appCompatTextView, grabber, tabIndicator, appCompatImageView, recyclerView, viewPager2);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the missing id into its full resource name for the
        // NullPointerException message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public InviteShareBindingInflater(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
