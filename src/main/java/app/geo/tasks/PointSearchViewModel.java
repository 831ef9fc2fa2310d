/*
 * Keeps search-screen state in four MutableStateFlows that handleEvent updates, and derives two
 * flows from them. suggestions combines the debounced query with the selected point through
 * searchPoints on the IO dispatcher. It is shared in viewModelScope and starts as an empty list.
 * uiState combines the two boolean flags, then passes them through a transform.
 */
package app.geo.tasks;

import android.text.style.ForegroundColorSpan;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.common.LambdaGroup;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

public final class PointSearchViewModel extends ViewModel {
    public final MutableStateFlow searchBusy;
    public final MutableStateFlow showPicker;
    public final MutableStateFlow query;
    public final MutableStateFlow selectedPoint;
    public final Flow uiState;
    public final StateFlow suggestions;
    /**
     * 0xFF7BEEE7 is an opaque ARGB color. One span object is held per view model.
     */
    public final ForegroundColorSpan highlightSpan = new ForegroundColorSpan(0xFF7BEEE7);

    public PointSearchViewModel() {
        searchBusy = StateFlowKt.MutableStateFlow(false);
        showPicker = StateFlowKt.MutableStateFlow(false);
        query = StateFlowKt.MutableStateFlow("");
        selectedPoint = StateFlowKt.MutableStateFlow(null);
        // Touches the dispatcher holder before its IO dispatcher is used.
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // With a 200 ms debounce, typing "ab" and then "abc" within 200 ms runs only one search,
        // for "abc". A change of selectedPoint is not debounced. WhileSubscribed(5000) keeps the
        // upstream running for 5 s after the last collector leaves, so a short gap in collectors
        // does not restart the search. Long.MAX_VALUE means the last list is never reset to the
        // initial EmptyList.
        suggestions = FlowKt.stateIn(FlowKt.flowOn(FlowKt.combine(FlowKt.debounce(query, 200L), selectedPoint, new PointSearchFunction(3, this, PointSearchViewModel.class, "searchPoints", "searchPoints(Ljava/lang/String;Lfun/calrovel/app/bean/GeoPoint;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 0, 1)), Dispatchers.getIO()), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), EmptyList.INSTANCE);

        uiState = FlowKt.transform(FlowKt.combine(searchBusy, showPicker, new BooleanSuspendFunction(3, null, 0)), new LambdaGroup(11));
    }

    public final void handleEvent(SearchEvent event) {
        if (event instanceof CreateFocusEvent) {
            showPicker.setValue(((CreateFocusEvent) event).focus);
        } else if (event instanceof SearchFocusEvent) {
            searchBusy.setValue(((SearchFocusEvent) event).focus);
        } else if (event instanceof SearchChangeEvent) {
            // The query is trimmed, and a StateFlow drops values equal to its current one. So
            // changing " cafe" to "cafe " emits nothing new and starts no search.
            query.setValue(StringsKt.trim(((SearchChangeEvent) event).name).toString());
        } else if (event instanceof SearchNearbyEvent) {
            selectedPoint.setValue(((SearchNearbyEvent) event).geo);
        } else {
            // A SearchEvent subtype not listed above throws instead of being ignored.
            throw new NoWhenBranchMatchedException();
        }
    }
}
