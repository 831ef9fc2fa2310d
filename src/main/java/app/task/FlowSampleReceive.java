package app.task;

import adapter.LibraryAccess;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.channels.ChannelResult;
import kotlinx.coroutines.channels.ReceiveChannel;
import kotlinx.coroutines.flow.internal.ChildCancelledException;
import kotlinx.coroutines.flow.internal.NullSurrogateKt;

/**
 * A copy of kotlinx.coroutines' sample operator internals that was merged into SuspendActionLambda,
 * split into a class of its own: kind 16 (store each value received from upstream, end on close).
 */
public final class FlowSampleReceive extends SuspendLambda implements Function2<Object, Object, Object> {
    /** The kind, numbered as in SuspendActionLambda. */
    public final int _id;
    public Object receiver;
    public final Object arg1;
    public final Object arg2;

    /** The receiver stays null here until create() assigns the resume argument. */
    public FlowSampleReceive(Object arg1, Object arg2, Continuation continuation, int i) {
        super(2, continuation);
        this._id = i;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((FlowSampleReceive) this.create((ChannelResult) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this._id) {
            case 16: {
                FlowSampleReceive lambda = new FlowSampleReceive((Ref.ObjectRef) this.arg1, (ReceiveChannel) this.arg2, continuation, 16);
                lambda.receiver = obj;
                return lambda;
            }
            default:
                throw new IllegalStateException("FlowSampleReceive has no kind " + this._id);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this._id) {
            case 16: {
                ResultKt.throwOnFailure(obj);
                Object value = LibraryAccess.field(this.receiver, ChannelResult.class, "holder");
                Ref.ObjectRef lastValue = (Ref.ObjectRef) this.arg1;
                // Only successful values are stored. A failure leaves lastValue as it was until it
                // is reset below.
                boolean failed = value instanceof ChannelResult.Failed;
                if (!failed) {
                    lastValue.element = value;
                }
                ReceiveChannel channel = (ReceiveChannel) this.arg2;
                if (failed) {
                    // A closed upstream rethrows its cause, otherwise the downstream is closed
                    ChannelResult.Closed closed;
                    if (value instanceof ChannelResult.Closed) {
                        closed = (ChannelResult.Closed) value;
                    } else {
                        closed = null;
                    }
                    Throwable cause = null;
                    if (closed != null) {
                        cause = closed.cause;
                    }
                    if (cause != null) {
                        // The cause is rethrown unchanged, so a checked exception propagates
                        // without being wrapped.
                        throw sneakyThrow(cause);
                    }
                    channel.cancel(new ChildCancelledException());
                    // Set after the downstream is closed.
                    lastValue.element = NullSurrogateKt.DONE;
                }
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("FlowSampleReceive has no kind " + this._id);
        }
    }

    /** Throws any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure makes this cast unchecked, so any throwable, checked or not, is thrown
        // as is. The method never returns; the RuntimeException return type only lets callers
        // write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
