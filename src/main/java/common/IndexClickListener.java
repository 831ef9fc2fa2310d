package common;

import android.view.View;

import androidx.core.os.BundleKt;
import androidx.navigation.Navigation;

import fun.calrovel.app.R;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A click that opens a screen by index. Index 13 is the account sheet's phone row: it opens the
 * phone input in rebind mode (action 1: new phone + SMS code, then rebind-phone).
 */
public final class IndexClickListener implements Function1 {
    public final int index;

    public IndexClickListener(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object view) {
        if (this.index == 13) {
            Navigation.findNavController((View) view).navigate(R.id.destPhoneInput, BundleKt.bundleOf(new Pair("action", 1)));
        }
        return Unit.INSTANCE;
    }
}
