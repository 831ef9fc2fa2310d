/*
 * Wraps SearchBinding's inflate as a three-argument Kotlin function, with a shared instance in
 * INFLATER. invoke inflates the search layout and attaches it to the parent when the flag is true.
 * It then checks the required children one by one in a fixed order and returns a binding only when
 * every one is present. Otherwise it throws and names the first absent id.
 */
package app.relation;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import fun.calrovel.app.R;

import app.friend.binding.SearchBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class SearchInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * Arity 3. The strings give the referenced method's name and signature, which the reference
     * reports about itself.
     */
    public static final SearchInflater INFLATER = new SearchInflater(3, SearchBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lfun/calrovel/app/databinding/FragSearchBinding;", 0);

    public SearchInflater(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        LayoutInflater p02 = (LayoutInflater) p0;
        ViewGroup viewGroup = (ViewGroup) p1;
        boolean booleanValue = ((Boolean) p2).booleanValue();
        // Only the inflater is checked. A true flag with a null parent fails at addView.
        Intrinsics.checkNotNullParameter(p02, "p0");
        // Inflated without attaching, so the parent's layout params apply; the flag then decides
        // whether to add it.
        View view = p02.inflate(R.layout.frag_search, viewGroup, false);
        if (booleanValue) {
            viewGroup.addView(view);
        }
        // i is updated before each lookup, so at the throw it holds the id that failed.
        int i = R.id.bg;
        View viewX = ViewBindings.findChildViewById(view, R.id.bg);
        if (viewX != null) {
            i = R.id.etSearch;
            AppCompatEditText appCompatEditText = (AppCompatEditText) ViewBindings.findChildViewById(view, R.id.etSearch);
            if (appCompatEditText != null) {
                i = R.id.grabber;
                View viewX2 = ViewBindings.findChildViewById(view, R.id.grabber);
                if (viewX2 != null) {
                    i = R.id.ivClose;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivClose);
                    if (appCompatImageView != null) {
                        i = R.id.rvFriends;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvFriends);
                        if (recyclerView != null) {
                            i = R.id.rvMayKnow;
                            RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvMayKnow);
                            if (recyclerView2 != null) {
                                i = R.id.tvEmpty;
                                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvEmpty);
                                if (appCompatTextView != null) {
                                    i = R.id.tvMayKnow;
                                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvMayKnow);
                                    if (appCompatTextView2 != null) {
                                        i = R.id.tvTitle;
                                        // tvTitle has to exist but is not kept in the binding.
                                        if ((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvTitle) != null) {
                                            // The root must be a ConstraintLayout. rvMayKnow here
                                            // is the list whose adapter other code reads through
                                            // the binding.
                                            return new SearchBinding((ConstraintLayout) view, viewX, appCompatEditText, viewX2, appCompatImageView, recyclerView, recyclerView2, appCompatTextView, appCompatTextView2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, a layout without rvFriends stops at that check, and the message ends with
        // rvFriends' resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
