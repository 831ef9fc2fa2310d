/*
 * Suspend two-argument function with four modes, chosen by switchIndex. invoke calls create, which
 * builds a new instance with the same mode and stores the argument in value, then runs
 * invokeSuspend at once. Mode 0 keeps a MessageEntity unless it has type 4 and no attachment. Mode
 * 1 tests an IndexedValue for non-null. Mode 2 logs each PageEvent at verbose level under the tag
 * "Paging". Mode 3 is true for every SharingCommand except START.
 */
package adapter;

import android.os.Build;
import android.util.Log;

import app.model2.MessageEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.SharingCommand;
import kotlin.collections.IndexedValue;
import androidx.paging.PageEvent;
import kotlin.ResultKt;

public final class SendMessageContinuation
extends SuspendLambda
implements Function2<Object, Object, Object> {
    public Object value;
    public final int switchIndex;

    public SendMessageContinuation(int n2, Continuation continuation, int n10) {
        super(n2, continuation);
        this.switchIndex = n10;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.switchIndex) {
            case 0: {
                return ((SendMessageContinuation) this.create((MessageEntity) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
            }
            case 1: {
                return ((SendMessageContinuation) this.create((IndexedValue) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
            }
            case 2: {
                SendMessageContinuation continuation = (SendMessageContinuation) this.create((PageEvent) object, (Continuation) object2);
                Unit unit = Unit.INSTANCE;
                continuation.invokeSuspend(unit);
                // Mode 2 discards invokeSuspend's value and always returns Unit.
                return unit;
            }
            default: {
                return ((SendMessageContinuation) this.create((SharingCommand) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        SendMessageContinuation result;
        switch (this.switchIndex) {
            case 0: {
                // Each new instance has arity 2 and copies this instance's mode, so create keeps
                // the branch chosen at construction.
                result = new SendMessageContinuation(2, continuation, 0);
                break;
            }
            case 1: {
                result = new SendMessageContinuation(2, continuation, 1);
                break;
            }
            case 2: {
                result = new SendMessageContinuation(2, continuation, 2);
                break;
            }
            default: {
                result = new SendMessageContinuation(2, continuation, 3);
                break;
            }
        }
        result.value = object;
        return result;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        switch (this.switchIndex) {
            case 0: {
                MessageEntity entity = (MessageEntity) this.value;
                ResultKt.throwOnFailure(object);
                // For example, type 4 with a null attachment gives false, type 4 with an
                // attachment gives true, and any other type gives true.
                return entity.type != 4 || entity.attachment != null;
            }
            case 1: {
                ResultKt.throwOnFailure(object);
                return (IndexedValue) this.value != null;
            }
            case 2: {
                ResultKt.throwOnFailure(object);
                PageEvent loadState = (PageEvent) this.value;
                // Logs only when Build.ID is non-null and the "Paging" tag is enabled at level 2,
                // which is Log.VERBOSE.
                if (Build.ID != null && Log.isLoggable("Paging", 2)) {
                    String message = "Sent " + loadState;
                    Intrinsics.checkNotNullParameter(message, "message");
                    Log.v("Paging", message, null);
                }
                return Unit.INSTANCE;
            }
            default: {
                ResultKt.throwOnFailure(object);
                // True for STOP and STOP_AND_RESET_REPLAY_CACHE, the other two SharingCommand
                // values.
                return (SharingCommand) this.value != SharingCommand.START;
            }
        }
    }
}
