/*
 * Suspend three-argument function with two modes, chosen by switchIndex. invoke stores the two
 * arguments on a fresh instance and runs invokeSuspend at once. Mode 0 compares two MessageEntity
 * objects and returns a new MessageEntity with the first one's time, either when there is no
 * second or when the gap reaches 120. Mode 1 returns a fixed string when the two neighbouring
 * items meet ApplyBean status conditions. In all other cases the result is null.
 */
package adapter;

import fun.calrovel.app.bean.ApplyBean;

import app.model2.MessageEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.ResultKt;

public final class ComposeContinuation
extends SuspendLambda
implements Function3<Object, Object, Object, Object> {
    public Object first;
    public Object second;
    public final int switchIndex;

    public ComposeContinuation(int n2, Continuation continuation, int n10) {
        super(n2, continuation);
        this.switchIndex = n10;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        switch (this.switchIndex) {
            case 0: {
                MessageEntity firstEntity = (MessageEntity) object;
                MessageEntity secondEntity = (MessageEntity) object2;
                Continuation continuation = (Continuation) object3;
                // Each call gets its own instance, so the first and second values of one call are
                // never overwritten by another.
                ComposeContinuation composeContinuation = new ComposeContinuation(3, continuation, 0);
                composeContinuation.first = firstEntity;
                composeContinuation.second = secondEntity;
                return composeContinuation.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                Continuation continuation = (Continuation) object3;
                ComposeContinuation composeContinuation = new ComposeContinuation(3, continuation, 1);
                composeContinuation.first = object;
                composeContinuation.second = object2;
                return composeContinuation.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object object) {
        Object result = null;
        switch (this.switchIndex) {
            case 0: {
                MessageEntity firstEntity = (MessageEntity) this.first;
                MessageEntity secondEntity = (MessageEntity) this.second;
                // Rethrows if the resume value carries a failure, before any comparison.
                ResultKt.throwOnFailure(object);
                if (firstEntity != null) {
                    long time = firstEntity.time;
                    if (secondEntity == null) {
                        result = new MessageEntity(time);
                    } else if (time - secondEntity.time >= 120L) {
                        result = new MessageEntity(time);
                    }
                }
                return result;
            }
            default: {
                Object firstItem = this.first;
                Object secondItem = this.second;
                ResultKt.throwOnFailure(object);
                // A non-null first item passes only as an ApplyBean with handleStatus 0 and
                // applyType 0; a null first item always passes.
                if (firstItem != null) {
                    if (!(firstItem instanceof ApplyBean)) {
                        return result;
                    }
                    ApplyBean bean = (ApplyBean) firstItem;
                    if (bean.getHandleStatus() != 0 || bean.getApplyType() != 0) {
                        return result;
                    }
                }
                if (secondItem instanceof ApplyBean) {
                    ApplyBean bean = (ApplyBean) secondItem;
                    // For example, a second ApplyBean with applyType 0 and handleStatus 1 gives
                    // the string, one with both 0 gives null, and a non-ApplyBean second gives
                    // null.
                    if (bean.getApplyType() != 0 || bean.getHandleStatus() == 1) {
                        result = "\u6700\u8fd13\u4e2a\u6708";
                    }
                }
                return result;
            }
        }
    }
}
