/*
 * Zero-argument function that returns the stored ChatFragment; both switch branches return the
 * same fragment, so switchIndex does not affect the result.
 */
package adapter;

import fun.calrovel.app.ui.message.ChatFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentGetterLambda extends Lambda implements Function0 {
    public final int switchIndex;
    public final ChatFragment fragment;

    public FragmentGetterLambda(ChatFragment chatFragment, int n2) {
        super(0);
        this.switchIndex = n2;
        this.fragment = chatFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.switchIndex) {
            case 0: {
                return this.fragment;
            }
            default: {
                return this.fragment;
            }
        }
    }
}
