/*
 * View model for a paged list of moments keyed by the "id" argument from saved state. It also
 * holds a state flow read as the current moment and an events stream. The constructor wraps a
 * ProfileMomentsPager factory in a ContinuationTask and gives it to a Pager. The Pager's flow runs
 * on the IO dispatcher and is cached in the view model scope, so collectors share one paging
 * stream. handleEvent launches a MomentListAction coroutine that receives the action together with
 * the events flow.
 */
package app.comment;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.CachedPagingDataKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;

import app.coroutine.CoroutineTask;
import app.permission.ContinuationTask;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import profile.ProfileFeed;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.channels.BufferOverflow;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

public final class MomentDetailViewModel extends ViewModel implements ProfileFeed {
    public final MutableSharedFlow events;
    public final long momentId;
    public final ContinuationTask pager;
    public final Flow pagingFlow;
    public final MutableStateFlow refreshTrigger;
    /** The friends list the friend screen collects (FriendActionCoroutine stage 8); null until set. */
    public final MutableStateFlow friendsState = StateFlowKt.MutableStateFlow(null);

    public MomentDetailViewModel(SavedStateHandle state) {
        Intrinsics.checkNotNullParameter(state, "state");
        Long l2 = (Long) state.get("id");
        // A missing id falls back to 0, which getUserId then reports.
        this.momentId = l2 != null ? l2.longValue() : 0;
        this.refreshTrigger = StateFlowKt.MutableStateFlow(0);
        ProfileMomentsPager factory = new ProfileMomentsPager(13, this);
        this.pager = new ContinuationTask(factory);
        // PagingConfig(5, 2, true, 5, 100) means page size 5, prefetch distance 2, placeholders
        // on, initial load size 5 and max size 100; the initial key is null.
        Pager retryContext = new Pager(new PagingConfig(5, 2, true, 5, 100), null, this.pager);
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        Flow cached = CachedPagingDataKt.cachedIn(FlowKt.flowOn(retryContext.getFlow(), Dispatchers.getIO()), ViewModelKt.getViewModelScope(this));
        this.pagingFlow = cached;
        // No replay and one buffer slot. When the slot is full and no collector takes the value, a
        // further emit suspends instead of dropping it.
        this.events = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
    }

    /** The user whose moments this model pages (the "id" argument, kept in momentId). */
    @Override
    public final long getUserId() {
        return this.momentId;
    }

    /**
     * dispatch is a plain alias for handleEvent.
     */
    public final void dispatch(MomentActionState action) {
        handleEvent(action);
    }

    public final void handleEvent(MomentActionState momentActionState) {
        // Each event gets its own coroutine in the view model scope, so events are cancelled when
        // the model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MomentListAction(momentActionState, this.events, null));
    }
}
