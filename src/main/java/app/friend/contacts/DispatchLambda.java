package app.friend.contacts;

import android.os.Bundle;

import app.work.CoroutineLauncher;

import fun.calrovel.app.ui.friend.ContactsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Index 15 of the merged adapter.DispatchLambda, moved to a class of its own: the apply dialog's
 * result on the contacts sheet; a confirmed result sends the friend request for its "uid".
 * Constructor as DispatchLambda's.
 */
public final class DispatchLambda extends FunctionReferenceImpl implements Function2 {
    public final int dispatchIndex;

    public DispatchLambda(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind, int dispatchIndex) {
        super(arity, receiver, owner, name, signature, flags);
        this.dispatchIndex = dispatchIndex;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (dispatchIndex) {
            case 15: {
                String requestKey = (String) p0;
                Bundle result = (Bundle) p1;
                Intrinsics.checkNotNullParameter(requestKey, "p0");
                Intrinsics.checkNotNullParameter(result, "p1");
                ContactsFragment contactsFragment = (ContactsFragment) this.receiver;
                contactsFragment.getClass();
                if (result.getBoolean("info_result")) {
                    // A result without a "uid" entry yields 0, and the task is still launched with
                    // it.
                    long uid = result.getLong("uid", 0L);
                    CoroutineLauncher.launch(contactsFragment, null, new app.flow2.ContactsApplyTask(uid, contactsFragment), 3);
                }
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalArgumentException("DispatchLambda index " + dispatchIndex);
        }
    }
}
