package app.friend.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * View binding for frag_phone_input. phoneInput and phoneField are the same number field,
 * nextButton and btnSubmit the same "get code" button: PhoneInputFragment and its helpers read
 * them under both names.
 */
public final class PhoneInputBinding implements ViewBinding {
    public final FrameLayout root;
    public final AppCompatEditText phoneInput;
    public final AppCompatEditText phoneField;
    public final View nextButton;
    public final View btnSubmit;
    public final View backButton;
    public final AppCompatTextView tvCountry;

    public PhoneInputBinding(FrameLayout frameLayout, AppCompatEditText etPhone, View ivNext, View ivPrev, AppCompatTextView tvCountry) {
        this.root = frameLayout;
        this.phoneInput = etPhone;
        this.phoneField = etPhone;
        this.nextButton = ivNext;
        this.btnSubmit = ivNext;
        this.backButton = ivPrev;
        this.tvCountry = tvCountry;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
