package app.task;

import app.friend.contacts.FriendActionCoroutine;
import app.friend.binding.ContactsBinding;
import fun.calrovel.app.ui.friend.ContactsFragment;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The contacts screen's suspend lambda of the merged SuspendActionLambda, split into a class of its
 * own: kind 17 (ContactsFragment's collectors); as in the merged class, any other id lands here.
 */
public final class ContactsActions extends SuspendLambda implements Function2<Object, Object, Object> {
    /** The kind, numbered as in SuspendActionLambda. */
    public final int _id;
    public Object receiver;
    public final Object arg1;
    public final Object arg2;

    /** The receiver stays null here until create() assigns the resume argument. */
    public ContactsActions(Object arg1, Object arg2, Continuation continuation, int i) {
        super(2, continuation);
        this._id = i;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((ContactsActions) this.create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this._id) {
            // Any id outside 0..16 produces an instance with id 17.
            default: {
                ContactsActions lambda = new ContactsActions((ContactsFragment) this.arg1, (ContactsBinding) this.arg2, continuation, 17);
                lambda.receiver = obj;
                return lambda;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this._id) {
            // Reached by id 17 and any other id outside 0..16.
            default: {
                CoroutineScope scope = (CoroutineScope) this.receiver;
                ResultKt.throwOnFailure(obj);
                ContactsFragment fragment = (ContactsFragment) this.arg1;
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ContactsTask(fragment, null, 18));
                ContactsBinding binding = (ContactsBinding) this.arg2;
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FriendActionCoroutine(fragment, binding, null, 6));
                return Unit.INSTANCE;
            }
        }
    }
}
