/*
 * Handles taps on the invite-share screen. Each call checks that the clicked view is non-null.
 * Kind 0 dismisses the fragment, and any other kind may start a save coroutine in the fragment's
 * lifecycle scope. Every call returns Unit.
 */
package app.relation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.view.View;

import fun.calrovel.app.ui.relation.InviteShareFragment;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Click handler of the invite share screen; kind selects close or save.
 */
public final class InviteShareClickListener implements Function1 {
    public final int kind;
    public final InviteShareFragment fragment;

    public InviteShareClickListener(InviteShareFragment inviteShareFragment, int i) {
        this.kind = i;
        this.fragment = inviteShareFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                this.fragment.dismiss();
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter((View) obj, "it");

                InviteShareFragment inviteShareFragment = this.fragment;
                // Save does nothing while isShareEnabled is false; otherwise an
                // InviteShareCoroutine runs in the fragment's lifecycle scope and is cancelled
                // along with it.
                if (inviteShareFragment.isShareEnabled) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(inviteShareFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InviteShareCoroutine(inviteShareFragment, null, 1));
                }
                return Unit.INSTANCE;
        }
    }
}
