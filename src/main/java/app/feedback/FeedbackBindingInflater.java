/*
 * Inflates the frag_feedback layout and returns a SingleFieldBinding over it, exposed through
 * INSTANCE as a three-argument function taking an inflater, a parent and an attach flag. Seven
 * children are looked up in a fixed order. The first one not found stops the chain and is named in
 * a NullPointerException. tvTitle is checked for presence but not kept.
 */
package app.feedback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;

import app.friend.binding.SingleFieldBinding;

import fun.calrovel.app.R;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class FeedbackBindingInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * Shared function-reference object; arity 3 matches invoke, and the owner, name and signature
     * describe the inflate function it refers to.
     */
    public static final FeedbackBindingInflater INSTANCE = new FeedbackBindingInflater(3, SingleFieldBinding.class,
            "inflate",
            "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lfun/calrovel/app/databinding/FragFeedbackBinding;",
            0);

    public FeedbackBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        LayoutInflater inflater = (LayoutInflater) p0;
        ViewGroup parent = (ViewGroup) p1;
        boolean attachToParent = (Boolean) p2;
        // Inflation does not attach; a true flag adds the root to the parent afterwards, so the
        // parent must then be non-null.
        View root = inflater.inflate(R.layout.frag_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id moves ahead of each lookup; with no tabs view, for example, the chain stops at
        // R.id.tabs and that name goes into the error.
        int id = R.id.btnSubmit;
        AppCompatTextView btnSubmit = ViewBindings.findChildViewById(root, R.id.btnSubmit);
        if (btnSubmit != null) {
            id = R.id.etContact;
            TextInputEditText etContact = ViewBindings.findChildViewById(root, R.id.etContact);
            if (etContact != null) {
                id = R.id.etContent;
                TextInputEditText etContent = ViewBindings.findChildViewById(root, R.id.etContent);
                if (etContent != null) {
                    id = R.id.ivClose;
                    AppCompatImageView ivClose = ViewBindings.findChildViewById(root, R.id.ivClose);
                    if (ivClose != null) {
                        id = R.id.rvList;
                        RecyclerView rvList = ViewBindings.findChildViewById(root, R.id.rvList);
                        if (rvList != null) {
                            id = R.id.tabs;
                            TabLayout tabs = ViewBindings.findChildViewById(root, R.id.tabs);
                            if (tabs != null) {
                                id = R.id.tvTitle;
                                if ((AppCompatTextView) ViewBindings.findChildViewById(root, R.id.tvTitle) != null) {
                                    // All seven lookups passed; the root is cast to
                                    // NestedScrollView, and the six stored children follow lookup
                                    // order.
                                    return new SingleFieldBinding((NestedScrollView) root, btnSubmit, etContact,
                                            etContent, ivClose, rvList, tabs);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the missing view's numeric id into its package:type/entry name.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
