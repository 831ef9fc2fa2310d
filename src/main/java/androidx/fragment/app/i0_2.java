package androidx.fragment.app;

import android.os.Bundle;

import kotlin.jvm.functions.Function2;

/**
 * A fragment-result listener that hands each result to a Kotlin function (key, bundle), as
 * FragmentKt.setFragmentResultListener wraps its lambda (the tree names it
 * androidx.fragment.app.i0_2; a() is its name for onFragmentResult).
 */
public final class i0_2 implements FragmentResultListener {
    public final Function2 listener;

    public i0_2(Function2 listener) {
        this.listener = listener;
    }

    public void a(String requestKey, Bundle result) {
        listener.invoke(requestKey, result);
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        a(requestKey, result);
    }
}
