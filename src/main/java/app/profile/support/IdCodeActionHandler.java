/*
 * Click callbacks for the ID-code screen that start a background coroutine on the IO dispatcher.
 * Kind 0 starts UiActionContinuation and any other kind starts IdCodeActions, and each task
 * receives both the fragment and its binding. Nothing is launched unless the fragment's isSharing
 * flag is set when the click arrives, so clicks before then are dropped.
 */
package app.profile.support;

import android.view.View;

import fun.calrovel.app.databinding.FragIdCodeBinding;
import fun.calrovel.app.ui.profile.IdCodeFragment;

import app.task.SuspendActionLambda;
import app.task.IdCodeActions;
import app.task.UiActionContinuation;

import app.work.CoroutineLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Dispatchers;

public final class IdCodeActionHandler implements Function1 {

    /**
     * Read in invoke: 0 selects UiActionContinuation and any other value selects IdCodeActions.
     */
    public final int kind;
    public final IdCodeFragment fragment;
    public final FragIdCodeBinding binding;

    /** The fragment holds the binding as IdCodeBinding; the inflater builds the FragIdCodeBinding subclass. */
    public IdCodeActionHandler(IdCodeFragment fragment, app.friend.binding.IdCodeBinding binding, int kind) {
        this(fragment, (FragIdCodeBinding) binding, kind);
    }

    /**
     * Stores only references. The launched tasks get this exact binding, so it should be the one
     * for the fragment's current view.
     */
    public IdCodeActionHandler(IdCodeFragment fragment, FragIdCodeBinding binding, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return launchUiAction(obj);
            default:
                return launchSuspendAction(obj);
        }
    }

    private Unit launchUiAction(Object objectA2) {
        Intrinsics.checkNotNullParameter((View) objectA2, "it");
        IdCodeFragment idCodeFragment = this.fragment;
        // isSharing is checked at click time, not construction time, so the same handler starts
        // working once the flag turns true.
        if (idCodeFragment.isSharing) {
            FragIdCodeBinding idCodeBinding = this.binding;
            CoroutineLauncher.launch(idCodeFragment, Dispatchers.getIO(), new UiActionContinuation(idCodeBinding, idCodeFragment, null, 14), 2);
        }
        return Unit.INSTANCE;
    }

    private Unit launchSuspendAction(Object objectA2) {
        Intrinsics.checkNotNullParameter((View) objectA2, "it");
        IdCodeFragment idCodeFragment = this.fragment;
        // Uses the same isSharing gate and IO dispatcher as launchUiAction; only the task class
        // and its argument order differ.
        if (idCodeFragment.isSharing) {
            FragIdCodeBinding idCodeBinding = this.binding;
            CoroutineLauncher.launch(idCodeFragment, Dispatchers.getIO(), new IdCodeActions(idCodeFragment, idCodeBinding, null, 13), 2);
        }
        return Unit.INSTANCE;
    }
}
