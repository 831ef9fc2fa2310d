/*
 * Kotlin function-reference object that serves as a view-binding factory. It takes an inflater, a
 * parent and an attach flag, inflates frag_share_to_chat, and returns a FragShareToChatBinding.
 * The required children are looked up one after another, and the first one missing aborts with a
 * NullPointerException that names its resource. The shared INSTANCE is the value to pass wherever
 * an inflater, parent and attach to binding function is expected.
 */
package app.geo.tasks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.friend.binding.FragShareToChatBinding;
import fun.calrovel.app.R;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ShareToChatBindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final ShareToChatBindingInflater INSTANCE;
    
    static {
        // Arity 3 and the descriptor name the static inflate method this object stands for;
        // FunctionReferenceImpl uses them for reflection and toString.
        INSTANCE = new ShareToChatBindingInflater(3, (Class)FragShareToChatBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lfun/calrovel/app/databinding/FragShareToChatBinding;", 0);
    }
    
    public ShareToChatBindingInflater(final int arity, final Class owner, final String name, final String signature, final int flags) {
        super(arity, owner, name, signature, flags);
    }
    
    @Override
    public final Object invoke(final Object o, final Object o1, final Object o2) {
        final LayoutInflater layoutInflater = (LayoutInflater) o;
        final ViewGroup viewGroup = (ViewGroup) o1;
        // Unboxing the flag throws NullPointerException if it is null.
        final boolean b = (Boolean) o2;
        // Only the inflater is checked for null; the parent may be null as long as attach is
        // false.
        Intrinsics.checkNotNullParameter((Object)layoutInflater, "p0");
        // Inflating with attachToRoot false lets the parent supply layout params without adding
        // the view; the add happens by hand below when requested.
        final View view = layoutInflater.inflate(R.layout.frag_share_to_chat, viewGroup, false);
        // With attach true, the parent must be non-null, or addView throws.
        if (b) {
            viewGroup.addView(view);
        }
        // Id of the view currently looked up, reported if it is missing.
        int id = R.id.btnNegative;
        final AppCompatTextView textView = (AppCompatTextView)ViewBindings.findChildViewById(view, R.id.btnNegative);
        if (textView != null) {
            // id is advanced before each lookup, so if the chain stops it holds the id of the
            // first missing view.
            id = R.id.btnPositive;
            final AppCompatTextView textView2 = (AppCompatTextView)ViewBindings.findChildViewById(view, R.id.btnPositive);
            if (textView2 != null) {
                id = R.id.ivCover;
                final ShapeableImageView imageView = (ShapeableImageView)ViewBindings.findChildViewById(view, R.id.ivCover);
                if (imageView != null) {
                    id = R.id.progress;
                    final CircularProgressIndicator progressIndicator = (CircularProgressIndicator)ViewBindings.findChildViewById(view, R.id.progress);
                    if (progressIndicator != null) {
                        id = R.id.tvName;
                        final AppCompatTextView textView3 = (AppCompatTextView)ViewBindings.findChildViewById(view, R.id.tvName);
                        if (textView3 != null) {
                            id = R.id.tvTitle;
                            final AppCompatTextView textView4 = (AppCompatTextView)ViewBindings.findChildViewById(view, R.id.tvTitle);
                            if (textView4 != null) {
                                // The root is cast to ConstraintLayout, so the layout's root
                                // element must be one, or this throws ClassCastException.
                                return new FragShareToChatBinding((ConstraintLayout)view, textView, textView2, imageView, progressIndicator, textView3, textView4);
                            }
                        }
                    }
                }
            }
        }
        final StringBuilder sb = new StringBuilder();
        sb.append("Missing required view with ID: ");
        // getResourceName gives the id's package:type/name form, which makes the missing view
        // readable in the message.
        sb.append(view.getResources().getResourceName(id));
        throw new NullPointerException(sb.toString());
    }
}
