package app.task;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import fun.calrovel.app.ui.login.PhoneInputFragment;

/**
 * Text watcher of the phone field (kind 0): keeps the typed number in the fragment and whether it
 * can be a number of the chosen region (fragment.loading), which enables sending the code.
 */
public final class BaseOverlayItem implements TextWatcher {
    public final PhoneInputFragment fragment;
    public final int kind;
    public final String region;

    public BaseOverlayItem(PhoneInputFragment fragment, int kind, String region) {
        this.fragment = fragment;
        this.kind = kind;
        this.region = region;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        String text = s != null ? s.toString() : "";
        this.fragment.phone = text;
        boolean possible;
        try {
            PhoneNumberUtil util = PhoneInputFragment.presenterOf(this.fragment);
            Phonenumber.PhoneNumber number = util.parse(text, this.region);
            possible = util.isPossibleNumber(number);
        } catch (NumberParseException e) {
            possible = false;
        }
        this.fragment.loading.setValue(possible);
    }
}
