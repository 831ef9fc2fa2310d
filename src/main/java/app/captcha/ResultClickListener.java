package app.captcha;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A button of the info dialog: closes it and, when the dialog was opened with a request key, hands
 * the answer back as a fragment result under that key: the request extras plus "info_result"
 * (true for the positive button, which 0, false for the negative one, 1).
 */
public final class ResultClickListener implements Function1 {
    public final DialogFragment fragment;
    public final String requestKey;
    public final Bundle requestExtra;
    public final int which;

    public ResultClickListener(DialogFragment fragment, String requestKey, Bundle requestExtra, int which) {
        this.fragment = fragment;
        this.requestKey = requestKey;
        this.requestExtra = requestExtra;
        this.which = which;
    }

    @Override
    public final Object invoke(Object view) {
        if (this.requestKey != null && this.requestKey.length() != 0) {
            Bundle result = new Bundle(this.requestExtra);
            result.putBoolean("info_result", this.which == 0);
            FragmentKt.setFragmentResult(this.fragment, this.requestKey, result);
        }
        this.fragment.dismiss();
        return Unit.INSTANCE;
    }
}
