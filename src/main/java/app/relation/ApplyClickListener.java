/*
 * Click callback for one friend application: in every mode it launches a DelayedDismissCoroutine
 * on the fragment for the stored application and returns Unit, as Kotlin's Function1 requires.
 * Mode 0 passes 0 to the coroutine; any other mode passes 1.
 */
package app.relation;

import android.view.View;

import fun.calrovel.app.ui.relation.NewApplicationFragment;

import app.model2.FriendApplyInfo;
import app.work.CoroutineLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ApplyClickListener implements Function1 {
    /**
     * Picks which coroutine mode is used. Only 0 is special; every other value behaves alike.
     */
    public final int mode;
    public final FriendApplyInfo model;
    public final NewApplicationFragment fragment;

    public ApplyClickListener(NewApplicationFragment newApplicationFragment, FriendApplyInfo applyBean, int i) {
        this.mode = i;
        this.fragment = newApplicationFragment;
        this.model = applyBean;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                View it = (View) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                CoroutineLauncher.launch(this.fragment, null, new DelayedDismissCoroutine(this.model, this.fragment, null, 0), 3);
                break;
            // Any mode other than 0 lands here, so a mode of 1, 2 or higher all give the coroutine
            // mode 1.
            default:
                View it2 = (View) obj;
                Intrinsics.checkNotNullParameter(it2, "it");
                CoroutineLauncher.launch(this.fragment, null, new DelayedDismissCoroutine(this.model, this.fragment, null, 1), 3);
                break;
        }
        return Unit.INSTANCE;
    }
}
