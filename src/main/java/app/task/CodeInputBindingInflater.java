/*
 * Inflates the code-input layout and checks its required children, implementing a three-argument
 * inflate function reference for CodeInputBinding. invoke inflates without attaching, attaches by
 * hand when asked, then looks up six views one after another. The first missing view stops the
 * chain and raises an exception naming it; when all six exist they are wrapped with the root in a
 * CodeInputBinding.
 */
package app.task;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import app.friend.binding.CodeInputBinding;

import fun.calrovel.app.R;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;

import androidx.viewbinding.ViewBindings;

public final class CodeInputBindingInflater extends FunctionReferenceImpl implements Function3 {

    /**
     * Shared instance; the arity 3 and the signature string describe a static inflate taking an
     * inflater, a parent and an attach flag.
     */
    public static final CodeInputBindingInflater INSTANCE = new CodeInputBindingInflater(3, CodeInputBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lfun/calrovel/app/databinding/FragCodeInputBinding;", 0);

    public CodeInputBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {

        LayoutInflater inflater = (LayoutInflater) p1;

        ViewGroup group = (ViewGroup) p2;

        // Unboxing throws NullPointerException if the flag is null.
        boolean attach = (Boolean) p3;

        // attachToRoot is false so the inflated root, not the parent, is returned; when attach is
        // true the parent must be non-null for addView.
        View viewInflate = inflater.inflate(R.layout.frag_code_input, group, false);

        if (attach) {

            group.addView(viewInflate);
        }

        // id always holds the view currently being looked up, so the error names the exact missing
        // child: if etCode and ivDone are found but ivPrev is null, the message ends with the
        // ivPrev resource name.
        int id = R.id.etCode;

        AppCompatEditText appCompatEditText = (AppCompatEditText) ViewBindings.findChildViewById(viewInflate, R.id.etCode);

        if (appCompatEditText != null) {

            id = R.id.ivDone;

            View viewDone = ViewBindings.findChildViewById(viewInflate, R.id.ivDone);

            if (viewDone != null) {

                id = R.id.ivPrev;

                View viewPrev = ViewBindings.findChildViewById(viewInflate, R.id.ivPrev);

                if (viewPrev != null) {

                    id = R.id.tvHintCode;

                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(viewInflate, R.id.tvHintCode);

                    if (appCompatTextView != null) {

                        id = R.id.tvSentPhone;

                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(viewInflate, R.id.tvSentPhone);

                        if (appCompatTextView2 != null) {

                            id = R.id.tvTips;

                            AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(viewInflate, R.id.tvTips);

                            if (appCompatTextView3 != null) {

                                return new CodeInputBinding((FrameLayout) viewInflate, appCompatEditText, viewDone, viewPrev, appCompatTextView, appCompatTextView2, appCompatTextView3);
                            }
                        }
                    }
                }
            }
        }

        String strConcat = "Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(id));

        throw new NullPointerException(strConcat);
    }
}
