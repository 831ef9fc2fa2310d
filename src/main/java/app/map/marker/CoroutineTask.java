package app.map.marker;

import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;

import app.coroutine.SwitchTask;

import app.captcha.CaptchaDialog;
import captcha.LoadingState;
import captcha.ReadyState;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.IntIterator;
import kotlin.collections.CollectionsKt;

import app.core.Session;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.CoroutineContext.Element;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.ContinuationInterceptor;

import androidx.recyclerview.widget.DiffUtil;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.JobKt;
import kotlin.coroutines.EmptyCoroutineContext;

import friends.CoroutineContentView;

import fun.calrovel.app.bean.UserStatusBean;
import fun.calrovel.app.ui.friend.ContactsFragment;
import fun.calrovel.app.ui.friend.FriendFragment;
import fun.calrovel.app.ui.widget.MarkerLayerLayout;
import fun.calrovel.app.ui.widget.PointsLayout;

import kotlin.jvm.functions.Function2;

import androidx.fragment.app.FragmentKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import jobs.CompletableValue;
import app.work.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import jobs.DetachedScope;
import kotlinx.coroutines.Dispatchers;
import jobs.FailedState;
import jobs.InterruptState;
import jobs.JobCore;
import jobs.PendingState;

import kotlin.Unit;

import model.SlideCaptcha;

import paging.AsyncDiffer;
import paging.DiffCallback;
import paging.DiffRequest;
import androidx.paging.PlaceholderPaddedList;
import androidx.paging.PageStore;
import androidx.paging.PlaceholderPaddedDiffResult;
import paging.ProducerBlock;

import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.RangesKt;

import adapter.DispatchLambda;

import kotlin.ResultKt;

import app.task.SuspendTask;


/**
 * One class for nine coroutine bodies, where taskId picks which body create and invokeSuspend run.
 * This constructor always selects body 5.
 */
public final class CoroutineTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int taskId;
    public final Object owner;
    public Object value;

    public CoroutineTask(Function2 suspendFunction2, Continuation continuation) {
        this.taskId = 5;
        this.owner = (SuspendLambda) suspendFunction2;
        super(2, continuation);
    }

    /**
     * Bodies 0, 2, 6, 7 and 8 discard what invokeSuspend gives and return Unit. Bodies 1, 3, 4 and
     * 5 return its result.
     */
    @Override
    public final Object invoke(final Object first, final Object second) {
        switch (this.taskId) {
            case 1: {
                return ((CoroutineTask) create((CoroutineScope) first, (Continuation) second)).invokeSuspend(Unit.INSTANCE);
            }
            case 2: {
                CoroutineTask task = (CoroutineTask) create((List) first, (Continuation) second);
                Unit unit = Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }
            case 3: {
                return ((CoroutineTask) create((CoroutineScope) first, (Continuation) second)).invokeSuspend(Unit.INSTANCE);
            }
            case 4: {
                return ((CoroutineTask) create((CoroutineScope) first, (Continuation) second)).invokeSuspend(Unit.INSTANCE);
            }
            case 5: {
                return ((CoroutineTask) create((CoroutineScope) first, (Continuation) second)).invokeSuspend(Unit.INSTANCE);
            }
            case 6: {
                CoroutineTask task = (CoroutineTask) create((CoroutineScope) first, (Continuation) second);
                Unit unit = Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }
            // Kind 7 (the contacts sheet's apply-result listener) is in app.friend.contacts.CoroutineTask.
            default: {
                CoroutineTask task = (CoroutineTask) create((CoroutineScope) first, (Continuation) second);
                Unit unit = Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }
        }
    }

    /**
     * Bodies 0, 2, 4, 5 and 8 bind the incoming argument into value. Bodies 1, 3, 6 and 7 copy the
     * captured value and owner and ignore the argument.
     */
    @Override
    public final Continuation create(final Object arg, final Continuation continuation) {
        switch (this.taskId) {
            case 1: {
                return new CoroutineTask((MapViewModel) this.value, (UserStatusBean) this.owner, continuation, 1);
            }
            case 2: {
                var task = new CoroutineTask((PointsLayout) this.owner, continuation, 2);
                task.value = arg;
                return task;
            }
            case 3: {
                return new CoroutineTask((DiffRequest) this.value, (AsyncDiffer) this.owner, continuation, 3);
            }
            case 4: {
                var task = new CoroutineTask((SwitchTask) this.owner, continuation, 4);
                task.value = arg;
                return task;
            }
            case 5: {
                var task = new CoroutineTask((Function2) (SuspendLambda) this.owner, continuation);
                task.value = arg;
                return task;
            }
            case 6: {
                return new CoroutineTask((Map) this.value, (CaptchaDialog) this.owner, continuation, 6);
            }
            // Kind 7 (the contacts sheet's apply-result listener) is in app.friend.contacts.CoroutineTask.
            default: {
                var task = new CoroutineTask((FriendFragment) this.owner, continuation, 8);
                task.value = arg;
                return task;
            }
        }
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        try {
            switch (this.taskId) {
                case 1: {
                    ResultKt.throwOnFailure(result);
                    return ((MapViewModel) this.value).getScreenInfo((UserStatusBean) this.owner);
                }
                case 2: {
                    var points = (List) this.value;
                    ResultKt.throwOnFailure(result);
                    var layout = (PointsLayout) this.owner;
                    var background = layout.leadingBackground;
                    // The background shows only when the flow's id is the signed-in user's and
                    // there is at least one point.
                    if (((Number) layout.pointsFlow.getValue()).longValue() == Session.getUserId() && !points.isEmpty()) {
                        background.setVisibility(View.VISIBLE);
                    }
                    else {
                        background.setVisibility(View.GONE);
                    }

                    // The adapter list is replaced wholesale, and observers are told of a full
                    // change.
                    PointsAdapter adapter = layout.pointsAdapter;
                    ArrayList items = adapter.items;
                    items.clear();
                    items.addAll(points);
                    adapter.notifyDataSetChanged();
                    // With an empty list, the key view keeps its previous key.
                    if (!points.isEmpty()) {
                        layout.keyView.setKey(CollectionsKt.first(points));
                    }
                    return Unit.INSTANCE;
                }
                case 3: {
                    ResultKt.throwOnFailure(result);
                    DiffRequest request = (DiffRequest) this.value;
                    PlaceholderPaddedList newItems = request.newItems;
                    PageStore oldItems = request.oldItems;
                    DiffUtil.ItemCallback itemDiffer = ((AsyncDiffer) this.owner).itemDiffer;
                    PageStore newStore = (PageStore) newItems;
                    // anyMapped tells PlaceholderDiff whether any index in the new range maps to
                    // something other than -1. The scan stops at the first hit, e.g. at index 2 if
                    // only 2 maps.
                    DiffUtil.DiffResult mapping = DiffUtil.calculateDiff(new DiffCallback(newItems, oldItems, itemDiffer, newStore.getDataCount(), oldItems.getDataCount()));
                    Iterable indices = RangesKt.until(0, newStore.getDataCount());
                    // true once any index has a mapped position
                    boolean anyMapped = false;
                    if (!(indices instanceof Collection) || !((Collection) indices).isEmpty()) {
                        Iterator iterator = indices.iterator();
                        while (((IntProgressionIterator) iterator).hasNext()) {
                            if (mapping.convertOldPositionToNew(((IntIterator) iterator).nextInt()) != -1) {
                                anyMapped = true;
                                break;
                            }
                        }
                    }
                    return new PlaceholderPaddedDiffResult(mapping, anyMapped);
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
                        state.handle = JobKt.invokeOnCompletion(JobKt.getJob(context), true, state);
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
                    Element element = ((CoroutineScope) this.value).getCoroutineContext().get(ContinuationInterceptor.Key);
                    // The scope's context must carry an interceptor, otherwise this throws.
                    Intrinsics.checkNotNull(element);
                    ContinuationInterceptor interceptor = (ContinuationInterceptor) element;
                    CompletableValue deferred = CoroutineLauncher.completable();
                    ProducerBlock producer = new ProducerBlock(deferred, (Function2) (SuspendLambda) this.owner, null);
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
                case 6: {
                    var data = (Map) this.value;
                    ResultKt.throwOnFailure(result);
                    Object captchaId = data.get("slideCaptchaId");
                    // A missing slideCaptchaId throws before any decoding.
                    Intrinsics.checkNotNull(captchaId);
                    // Flag 0 decodes standard Base64, and malformed input makes Base64.decode
                    // throw. BitmapFactory returns null for bytes it cannot decode.
                    byte[] original = Base64.decode((String) data.get("originalBase64"), 0);
                    byte[] block = Base64.decode((String) data.get("slideBlockBase64"), 0);
                    var dialog = (CaptchaDialog) this.owner;
                    dialog.captchaState.setValue(new SlideCaptcha((String) captchaId, BitmapFactory.decodeByteArray(original, 0, original.length), BitmapFactory.decodeByteArray(block, 0, block.length)));
                    // Moves to ready only from loading, so a status set elsewhere in the meantime
                    // is not overwritten.
                    dialog.statusState.compareAndSet(LoadingState.INSTANCE, ReadyState.INSTANCE);
                    return Unit.INSTANCE;
                }
                // Kind 7 (the contacts sheet's apply-result listener) is in app.friend.contacts.CoroutineTask.
                default:
                    throw new IllegalArgumentException("CoroutineTask body " + this.taskId);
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
    public CoroutineTask(Object value, Object owner, Continuation continuation, int taskId) {
        this.taskId = taskId;
        this.value = value;
        this.owner = owner;
        super(2, continuation);
    }

    /**
     * Constructor for bodies that capture only owner.
     */
    public CoroutineTask(Object owner, Continuation continuation, int taskId) {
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
