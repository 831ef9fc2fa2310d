package app.map.marker;

import app.coroutine.SwitchTask;

import checks.Checks;

import collections.IntIterator;

import continuation.SuspendLambda;

import coroutines.ContextElement;
import coroutines.Continuation;
import coroutines.CoroutineContext;
import coroutines.Interceptor;
import coroutines.InterceptorKey;

import diff.DiffMapping;
import diff.ItemDiffer;

import functions.SuspendFunction2;

import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import jobs.CompletableValue;
import jobs.CoroutineLauncher;
import jobs.CoroutineScope;
import jobs.CoroutineStart;
import jobs.DetachedScope;
import jobs.FailedState;
import jobs.InterruptState;
import jobs.JobCore;
import jobs.PendingState;

import lang.Unit;

import paging.AsyncDiffer;
import paging.DiffCallback;
import paging.DiffRequest;
import paging.ItemSnapshot;
import paging.PageStore;
import paging.PlaceholderDiff;
import paging.ProducerBlock;

import ranges.IntSpan;
import ranges.IntSpanIterator;

import result.ResultKt;

import app.task.SuspendTask;

import util.MathUtils;

/**
 * The library kinds of the merged map CoroutineTask, copies of library lambdas that no app code
 * builds (the app calls the libraries themselves):
 * 3 - androidx.paging's AsyncPagingDataDiffer: diffs the previous and the new page list on the
 *     worker dispatcher;
 * 4 - kotlinx.coroutines' runInterruptible: runs the block with the thread interrupted when the
 *     job is cancelled;
 * 5 - Room's runBlockingUninterruptible: runs the block to its end whatever interrupts the thread.
 */
public final class LibraryCoroutineTask extends SuspendLambda implements SuspendFunction2 {
    public final int taskId;
    public final Object owner;
    public Object value;

    /**
     * This constructor always selects body 5.
     */
    public LibraryCoroutineTask(SuspendFunction2 suspendFunction2, Continuation continuation) {
        this.taskId = 5;
        this.owner = (SuspendLambda) suspendFunction2;
        super(2, continuation);
    }

    @Override
    public final Object invoke(final Object first, final Object second) {
        switch (this.taskId) {
            case 3: {
                return ((LibraryCoroutineTask) create((CoroutineScope) first, (Continuation) second)).invokeSuspend(Unit.INSTANCE);
            }
            case 4: {
                return ((LibraryCoroutineTask) create((CoroutineScope) first, (Continuation) second)).invokeSuspend(Unit.INSTANCE);
            }
            default: {
                return ((LibraryCoroutineTask) create((CoroutineScope) first, (Continuation) second)).invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Continuation create(final Object arg, final Continuation continuation) {
        switch (this.taskId) {
            case 3: {
                return new LibraryCoroutineTask((DiffRequest) this.value, (AsyncDiffer) this.owner, continuation, 3);
            }
            case 4: {
                var task = new LibraryCoroutineTask((SwitchTask) this.owner, continuation, 4);
                task.value = arg;
                return task;
            }
            case 5: {
                var task = new LibraryCoroutineTask((SuspendFunction2) (SuspendLambda) this.owner, continuation);
                task.value = arg;
                return task;
            }
            default:
                throw new IllegalArgumentException("LibraryCoroutineTask body " + this.taskId);
        }
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        try {
            switch (this.taskId) {
                case 3: {
                    ResultKt.throwOnFailure(result);
                    DiffRequest request = (DiffRequest) this.value;
                    ItemSnapshot newItems = request.newItems;
                    PageStore oldItems = request.oldItems;
                    ItemDiffer itemDiffer = ((AsyncDiffer) this.owner).itemDiffer;
                    PageStore newStore = (PageStore) newItems;
                    // anyMapped tells PlaceholderDiff whether any index in the new range maps to
                    // something other than -1. The scan stops at the first hit, e.g. at index 2 if
                    // only 2 maps.
                    DiffMapping mapping = ItemDiffer.calculate(new DiffCallback(newItems, oldItems, itemDiffer, newStore.size, oldItems.size));
                    IntSpan indices = MathUtils.range(0, newStore.size);
                    // true once any index has a mapped position
                    boolean anyMapped = false;
                    if (!(indices instanceof Collection) || !((Collection) indices).isEmpty()) {
                        Iterator iterator = indices.iterator();
                        while (((IntSpanIterator) iterator).hasNext) {
                            if (mapping.mapPosition(((IntIterator) iterator).nextInt()) != -1) {
                                anyMapped = true;
                                break;
                            }
                        }
                    }
                    return new PlaceholderDiff(mapping, anyMapped);
                }
                case 4: {
                    ResultKt.throwOnFailure(result);
                    CoroutineContext context = ((CoroutineScope) this.value).getCoroutineContext();
                    SwitchTask task = (SwitchTask) this.owner;
                    try {
                        if (false) {
                            throw (InterruptedException) null;
                        }
                        InterruptState state = new InterruptState();
                        // Registers state to be notified when the context's job completes.
                        state.handle = CoroutineLauncher.invokeOnCompletion(CoroutineLauncher.jobOf(context), true, state);
                        AtomicIntegerFieldUpdater stateUpdater = InterruptState.STATE;
                        // Marks the call as running unless an interrupt is already in progress
                        while (true) {
                            int current = stateUpdater.get(state);
                            if (current != 0) {
                                // States 2 and 3 still fall through to the call. Any other
                                // non-zero state throws.
                                if (current != 2 && current != 3) {
                                    InterruptState.invalidState(current);
                                    throw null;
                                }
                            }
                            else if (!stateUpdater.compareAndSet(state, current, 0)) {
                                continue;
                            }
                            try {
                                return task.call();
                            }
                            finally {
                                // state is cleared whether call returns or throws.
                                state.clear();
                            }
                        }
                    }
                    catch (InterruptedException interrupted) {
                        // An interrupt surfaces as a CancellationException that keeps the
                        // interrupt as its cause.
                        throw new CancellationException("Blocking call was interrupted due to parent cancellation").initCause(interrupted);
                    }
                }
                case 5: {
                    ResultKt.throwOnFailure(result);
                    ContextElement element = ((CoroutineScope) this.value).getCoroutineContext().get(InterceptorKey.INSTANCE);
                    // The scope's context must carry an interceptor, otherwise this throws.
                    Checks.checkNotNull(element);
                    Interceptor interceptor = (Interceptor) element;
                    CompletableValue deferred = CoroutineLauncher.completable();
                    ProducerBlock producer = new ProducerBlock(deferred, (SuspendFunction2) (SuspendLambda) this.owner, null);
                    // An undispatched start runs the producer on this thread up to its first
                    // suspension.
                    CoroutineLauncher.startCoroutine(DetachedScope.INSTANCE, interceptor, CoroutineStart.UNDISPATCHED, producer);
                    // Blocks on the interceptor until the producer's job has completed
                    while (true) {
                        AtomicReferenceFieldUpdater stateUpdater = JobCore.STATE;
                        if (!(stateUpdater.get(deferred) instanceof PendingState)) {
                            Object state = stateUpdater.get(deferred);
                            if (state instanceof PendingState) {
                                throw new IllegalStateException("This job has not completed yet");
                            }

                            // A failed job rethrows its cause. Otherwise the unboxed value is
                            // returned.
                            if (state instanceof FailedState) {
                                throw ((FailedState) state).cause;
                            }

                            return CoroutineLauncher.unbox(state);
                        }
                        try {
                            if (false) {
                                throw (InterruptedException) null;
                            }
                            return CoroutineLauncher.blockOn(interceptor, new SuspendTask(deferred, null, 0x11));
                        }
                        catch (InterruptedException interrupted) {
                            // An interrupt retries the loop, which rechecks the job state first.
                            continue;
                        }
                    }
                }
                default:
                    throw new IllegalArgumentException("LibraryCoroutineTask body " + this.taskId);
            }
        }
        catch (Throwable thrown) {
            // Checked throwables pass through unwrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * Constructor for bodies that capture both value and owner.
     */
    public LibraryCoroutineTask(Object value, Object owner, Continuation continuation, int taskId) {
        this.taskId = taskId;
        this.value = value;
        this.owner = owner;
        super(2, continuation);
    }

    /**
     * Constructor for bodies that capture only owner.
     */
    public LibraryCoroutineTask(Object owner, Continuation continuation, int taskId) {
        this.taskId = taskId;
        this.owner = owner;
        super(2, continuation);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked, so the original throwable is thrown as is. The return type only
        // lets callers write throw.
        throw (T) thrown;
    }
}
