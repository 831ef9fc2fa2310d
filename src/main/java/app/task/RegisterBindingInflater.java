/*
 * Inflates the registration layout and checks its required children, implementing a three-argument
 * inflate function reference for RegisterBinding. invoke inflates without attaching and attaches
 * by hand when asked. It then looks up the login button, three checked text options, the name
 * field and the back image in that order. The first missing view ends the chain with an exception
 * naming it; when all six exist they are wrapped with the root in a RegisterBinding.
 */
package app.task;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.friend.binding.RegisterBinding;

import fun.calrovel.app.R;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;

import androidx.viewbinding.ViewBindings;

public final class RegisterBindingInflater extends FunctionReferenceImpl implements Function3 {

    /**
     * Shared instance; arity 3 and the signature string describe a static inflate taking an
     * inflater, a parent and an attach flag.
     */
    public static final RegisterBindingInflater INSTANCE = new RegisterBindingInflater(3, RegisterBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lfun/calrovel/app/databinding/FragRegisterBinding;", 0);

    public RegisterBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {

        LayoutInflater inflater = (LayoutInflater) p1;

        ViewGroup group = (ViewGroup) p2;

        // Unboxing throws NullPointerException if the flag is null.
        boolean attach = (Boolean) p3;

        // attachToRoot is false so the inflated root is returned; adding it by hand below requires
        // a non-null parent when attach is true.
        View viewInflate = inflater.inflate(R.layout.frag_register, group, false);

        if (attach) {

            group.addView(viewInflate);
        }

        // id is advanced before each lookup, so it names whichever view came back null: with
        // btnLogin and ctvFemale present but ctvMale absent, the message ends with the ctvMale
        // resource name.
        int id = R.id.btnLogin;

        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(viewInflate, R.id.btnLogin);

        if (appCompatTextView != null) {

            id = R.id.ctvFemale;

            AppCompatCheckedTextView appCompatCheckedTextView = (AppCompatCheckedTextView) ViewBindings.findChildViewById(viewInflate, R.id.ctvFemale);

            if (appCompatCheckedTextView != null) {

                id = R.id.ctvMale;

                AppCompatCheckedTextView appCompatCheckedTextView2 = (AppCompatCheckedTextView) ViewBindings.findChildViewById(viewInflate, R.id.ctvMale);

                if (appCompatCheckedTextView2 != null) {

                    id = R.id.ctvOther;

                    AppCompatCheckedTextView appCompatCheckedTextView3 = (AppCompatCheckedTextView) ViewBindings.findChildViewById(viewInflate, R.id.ctvOther);

                    if (appCompatCheckedTextView3 != null) {

                        id = R.id.etName;

                        AppCompatEditText appCompatEditText = (AppCompatEditText) ViewBindings.findChildViewById(viewInflate, R.id.etName);

                        if (appCompatEditText != null) {

                            id = R.id.ivBack;

                            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(viewInflate, R.id.ivBack);

                            if (appCompatImageView != null) {

                                // The layout root must be a ConstraintLayout or this cast throws.
                                return new RegisterBinding((ConstraintLayout) viewInflate, appCompatTextView, appCompatCheckedTextView, appCompatCheckedTextView2, appCompatCheckedTextView3, appCompatEditText, appCompatImageView);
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
