package app.friend.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * View binding for frag_code_input. codeInput and input are the same code field, ivDone and
 * submitButton the same confirm button; counter is the dot row over the field and tipText the
 * "sent to" line.
 */
public final class CodeInputBinding implements ViewBinding {
    public final FrameLayout root;
    public final AppCompatEditText codeInput;
    public final AppCompatEditText input;
    public final View ivDone;
    public final View submitButton;
    public final View backButton;
    public final AppCompatTextView counter;
    public final AppCompatTextView tipText;
    public final AppCompatTextView tvTips;

    public CodeInputBinding(FrameLayout frameLayout, AppCompatEditText etCode, View ivDone, View ivPrev, AppCompatTextView tvHintCode, AppCompatTextView tvSentPhone, AppCompatTextView tvTips) {
        this.root = frameLayout;
        this.codeInput = etCode;
        this.input = etCode;
        this.ivDone = ivDone;
        this.submitButton = ivDone;
        this.backButton = ivPrev;
        this.counter = tvHintCode;
        this.tipText = tvSentPhone;
        this.tvTips = tvTips;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
