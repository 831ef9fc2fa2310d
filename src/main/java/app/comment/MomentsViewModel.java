/*
 * ViewModel exposing a paged stream of MomentBean and a flow of action events. The pager's source
 * is a ContinuationTask wrapping a MomentsSourceTask built from the SavedStateHandle. Loading runs
 * on the IO dispatcher, and the result is cached in the view model's scope so later collectors
 * reuse the loaded pages. dispatch launches a MomentListAction for each action and passes it the
 * events flow.
 */
package app.comment;

import androidx.paging.PagingData;
import fun.calrovel.app.bean.MomentBean;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.coroutine.CoroutineTask;
import app.moment.MomentsSourceTask;
import app.permission.ContinuationTask;
import app.work.CoroutineLauncher;

import kotlin.jvm.internal.Intrinsics;

import androidx.paging.CachedPagingDataKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.channels.BufferOverflow;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class MomentsViewModel extends ViewModel {
    public final ContinuationTask repository;
    public final Flow<PagingData<MomentBean>> pagingFlow;
    public final MutableSharedFlow events;

    public MomentsViewModel(SavedStateHandle savedStateHandle) {
        Intrinsics.checkNotNullParameter(savedStateHandle, "state");
        this.repository = new ContinuationTask(new MomentsSourceTask(12, savedStateHandle));

        // The arguments are pageSize 5, prefetchDistance 2, enablePlaceholders true,
        // initialLoadSize 5 and maxSize 100. Paging requires maxSize to be at least pageSize + 2 *
        // prefetchDistance = 5 + 4 = 9, and 100 meets that.
        PagingConfig config = new PagingConfig(5, 2, true, 5, 100);
        Pager pager = new Pager(config, null, this.repository);
        CoroutineDispatcher think = Dispatchers.getDefault();
        CoroutineDispatcher myDispatcher = Dispatchers.getIO();
        this.pagingFlow = CachedPagingDataKt.cachedIn(FlowKt.flowOn(pager.getFlow(), myDispatcher), CoroutineLauncher.scopeOf(this));
        // With no replay and a one-slot buffer that suspends emitters when full, an event reaches
        // only collectors that are active when it is emitted.
        this.events = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
    }

    public final void dispatch(MomentActionState action) {
        CoroutineLauncher.launch(this, null, new MomentListAction(action, this.events, null), 3);
    }
}
