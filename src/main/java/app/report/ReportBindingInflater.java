/*
 * Function reference that inflates R.layout.frag_report and turns it into a ReportBinding,
 * checking each required child view by id. invoke takes the three untyped arguments of a binding
 * inflate call, inflates without attaching, and attaches by hand when asked. It then walks a
 * nested chain of findChildViewById lookups. The first lookup that returns null ends the chain,
 * and the method throws a NullPointerException naming that view's resource; a binding is returned
 * only when every lookup succeeds.
 */
package app.report;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.friend.binding.ReportBinding;

import com.google.android.material.textfield.TextInputEditText;

import fun.calrovel.app.R;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

/** Inflates the report layout and binds its required views into a {@link ReportBinding}. */
public final class ReportBindingInflater extends FunctionReferenceImpl implements Function3 {

    /**
     * Shared reference with arity 3, matching invoke's inflater, parent and attach arguments; the
     * owner, name and signature describe the referenced inflate function.
     */
    public static final ReportBindingInflater INSTANCE = new ReportBindingInflater(3, ReportBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lfun/calrovel/app/databinding/FragReportBinding;", 0);

    @Override public final Object invoke(Object inflater, Object parent, Object attachToRoot) {
        LayoutInflater layoutInflater = (LayoutInflater) inflater;
        ViewGroup viewGroup = (ViewGroup) parent;
        // The third argument must be a non-null Boolean; only the inflater is null-checked below.
        boolean attach = ((Boolean) attachToRoot).booleanValue();
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // Inflating with attachToRoot false always returns the layout root itself. When attach is
        // true, the parent must be non-null for the addView below.
        View inflate = layoutInflater.inflate(R.layout.frag_report, viewGroup, false);
        if (attach) {
            viewGroup.addView(inflate);
        }
        // i2 always holds the id of the view currently being looked up, so once the chain stops it
        // names the view that was missing.
        int i2 = R.id.btnSubmit;
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, i2);
        if (appCompatTextView != null) {
            i2 = R.id.contentPanel;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, i2);
            if (constraintLayout != null) {
                i2 = R.id.etDesc;
                TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(inflate, i2);
                if (textInputEditText != null) {
                    i2 = R.id.ivClose;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, i2);
                    if (appCompatImageView != null) {
                        i2 = R.id.llTypes;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, i2);
                        if (linearLayout != null) {
                            i2 = R.id.pictures;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, i2);
                            if (recyclerView != null) {
                                i2 = R.id.scrollView;
                                NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(inflate, i2);
                                if (nestedScrollView != null) {
                                    i2 = R.id.tvSupporting;
                                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, i2);
                                    if (appCompatTextView2 != null) {
                                        i2 = R.id.tvTitle;
                                        AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, i2);
                                        if (appCompatTextView3 != null) {
                                            i2 = R.id.tvUploadPicture;
                                            AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, i2);
                                            if (appCompatTextView4 != null) {
                                                // Reached only when all ten lookups found their
                                                // views. The layout root must be a ConstraintLayout
                                                // or this cast fails, and the binding is built from
                                                // the root plus the first seven views found.
                                                return new ReportBinding((ConstraintLayout) inflate, appCompatTextView, constraintLayout, textInputEditText, appCompatImageView, linearLayout, recyclerView, nestedScrollView);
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
        // Example: if etDesc is absent, i2 still equals R.id.etDesc, so the message ends with that
        // id's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }

    public ReportBindingInflater(int arity, Class owner, String name, String signature, int pid) {
        super(arity, owner, name, signature, pid);
    }
}
