/*
 * Holds the friend search state for the add-friends flow. The query is kept in SavedStateHandle
 * under "search", and both derived flows run in viewModelScope. Every new query restarts the
 * matches pipeline. A separate list flow is exposed as a StateFlow while it has collectors.
 */
package app.relation;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.CachedPagingDataKt;

import app.flow2.SuspendTask;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function3;

import kotlin.collections.EmptyList;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

public final class AddFriendsViewModel extends ViewModel {
    public final SavedStateHandle savedState;
    public final StateFlow<String> searchText;
    public final HighlightSpan hintStyle;
    public final Flow matches;
    public final StateFlow pagingFlow;

    public AddFriendsViewModel(SavedStateHandle savedState) {
        Intrinsics.checkNotNullParameter(savedState, "savedState");
        this.savedState = savedState;
        // Starts as an empty string when nothing was saved; setSearchText writes the same key,
        // which makes this flow emit again.
        this.searchText = savedState.getStateFlow("search", "");
        this.hintStyle = new HighlightSpan();
        // transformLatest cancels the work for the previous query as soon as a new one arrives, so
        // only results for the latest text are emitted.
        Flow flowHandle = FlowKt.transformLatest(this.searchText, (Function3) new SuspendTask(null, this, 2));
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        CoroutineDispatcher dispatcherHolder = Dispatchers.getIO();
        // flowOn runs the upstream search on the IO dispatcher, and cachedIn keeps the paging data
        // in viewModelScope so that collecting again after the view is rebuilt does not restart
        // the search.
        this.matches = CachedPagingDataKt.cachedIn(FlowKt.flowOn(flowHandle, dispatcherHolder), ViewModelKt.getViewModelScope(this));
        RetryingFetchContinuation retryingFetchContinuation = new RetryingFetchContinuation(2, null, 0);
        // Starts as an empty list; WhileSubscribed(5000, Long.MAX_VALUE) keeps the upstream alive
        // for 5 s after the last collector leaves and never resets the held value back to the
        // empty list.
        this.pagingFlow = FlowKt.stateIn(FlowKt.flowOn(FlowKt.flow(retryingFetchContinuation), dispatcherHolder), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), EmptyList.INSTANCE);
    }

    /** Sets the search text (saved state "search"); the matches follow it. */
    public final void setSearchText(String text) {
        this.savedState.set("search", text);
    }

    /** Clears the search text, and with it the matches. */
    public final void clear() {
        setSearchText("");
    }
}
