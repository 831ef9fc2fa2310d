package app.friend.contacts;

import androidx.fragment.app.FragmentKt;

import fun.calrovel.app.ui.friend.ContactsFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Kind 7 of the merged app.map.marker.CoroutineTask, moved to a class of its own: after the
 * contacts sheet opens the apply dialog, it listens for the dialog's result under the request key
 * (value is the fragment, owner the key). DispatchLambda here is this package's (kind 15).
 * Constructor as CoroutineTask's (value, owner, continuation, taskId).
 */
public final class CoroutineTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int taskId;
    public final Object owner;
    public Object value;

    public CoroutineTask(Object value, Object owner, Continuation continuation, int taskId) {
        super(2, continuation);
        this.taskId = taskId;
        this.value = value;
        this.owner = owner;
    }

    @Override
    public final Object invoke(final Object first, final Object second) {
        switch (this.taskId) {
            case 7: {
                CoroutineTask task = (CoroutineTask) create((CoroutineScope) first, (Continuation) second);
                Unit unit = Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }
            default:
                throw new IllegalArgumentException("CoroutineTask body " + this.taskId);
        }
    }

    @Override
    public final Continuation create(final Object arg, final Continuation continuation) {
        switch (this.taskId) {
            case 7: {
                return new CoroutineTask((ContactsFragment) this.value, (String) this.owner, continuation, 7);
            }
            default:
                throw new IllegalArgumentException("CoroutineTask body " + this.taskId);
        }
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        switch (this.taskId) {
            case 7: {
                ResultKt.throwOnFailure(result);
                var fragment = (ContactsFragment) this.value;
                // Results posted under the owner string key are routed to onApplyConfirm.
                FragmentKt.setFragmentResultListener(fragment, (String) this.owner, new DispatchLambda(2, fragment, ContactsFragment.class, "onApplyConfirm", "onApplyConfirm(Ljava/lang/String;Landroid/os/Bundle;)V", 0, 0, 0xF));
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalArgumentException("CoroutineTask body " + this.taskId);
        }
    }
}
