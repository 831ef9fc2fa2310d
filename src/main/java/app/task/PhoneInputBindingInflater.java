package app.task;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import app.friend.binding.PhoneInputBinding;

import fun.calrovel.app.R;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;

import androidx.viewbinding.ViewBindings;

/**
 * Inflates the phone input layout into a PhoneInputBinding. It is invoked with (inflater, parent,
 * attach).
 */
public final class PhoneInputBindingInflater extends FunctionReferenceImpl implements Function3 {

    public static final PhoneInputBindingInflater INSTANCE = new PhoneInputBindingInflater(3, PhoneInputBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lfun/calrovel/app/databinding/FragPhoneInputBinding;", 0);

    public PhoneInputBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        LayoutInflater inflater = (LayoutInflater) p1;
        ViewGroup group = (ViewGroup) p2;
        boolean attach = (Boolean) p3;
        // Inflated detached. When attach is true, the view is added to the parent before any
        // lookup.
        View viewInflate = inflater.inflate(R.layout.frag_phone_input, group, false);
        if (attach) {
            group.addView(viewInflate);
        }
        // id tracks the lookup in progress, so the error names the first missing view. The next
        // and prev views stay plain Views, so their widget type is never checked.
        int id = R.id.etPhone;
        AppCompatEditText appCompatEditText = (AppCompatEditText) ViewBindings.findChildViewById(viewInflate, R.id.etPhone);
        if (appCompatEditText != null) {
            id = R.id.ivNext;
            View viewNext = ViewBindings.findChildViewById(viewInflate, R.id.ivNext);
            if (viewNext != null) {
                id = R.id.ivPrev;
                View viewPrev = ViewBindings.findChildViewById(viewInflate, R.id.ivPrev);
                if (viewPrev != null) {
                    id = R.id.tvCountry;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(viewInflate, R.id.tvCountry);
                    if (appCompatTextView != null) {
                        return new PhoneInputBinding((FrameLayout) viewInflate, appCompatEditText, viewNext, viewPrev, appCompatTextView);
                    }
                }
            }
        }
        String strConcat = "Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(id));
        throw new NullPointerException(strConcat);
    }
}
