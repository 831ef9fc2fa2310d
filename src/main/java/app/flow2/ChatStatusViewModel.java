package app.flow2;

import androidx.lifecycle.ViewModel;

import utils.CommonUtils;
import fun.calrovel.app.bean.ChatStatusBean;

import kotlin.Unit;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.lifecycle.ViewModelKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The duration starts at 0. A duration of 0 makes handleEvent skip both FriendStep launches.
 */
public final class ChatStatusViewModel extends ViewModel {
    public final MutableStateFlow durationFlow = StateFlowKt.MutableStateFlow(0L);
    public final StateFlow durationState = FlowKt.asStateFlow(durationFlow);
    public final MutableSharedFlow eventChannel;
    public final Flow eventFlow;
    public final MutableSharedFlow resultChannel;
    public final StateFlow statusFlow;
    public final MutableSharedFlow callChannel;
    public final MutableSharedFlow stopChannel;

    /**
     * The sticker (PAG "paster") shown on the map's chat bubble: pasterEvents carries the paster
     * events observePaster forwards for one paster id, pasterTrigger plays the animation for each
     * of them, pasterVisible and pasterCountdown drive the bubble's countdown text (seconds left;
     * 0 hides it) until onPasterAnimPlayed.
     */
    /** Asks for the followed friend's chat status again (UserFilterCollector): the refresh signal. */
    public MutableSharedFlow refreshEvents;

    /** The map chat card's touch events (adapter/ActionHandler kind 12): the event channel. */
    public MutableSharedFlow events;

    public final MutableSharedFlow pasterEvents = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);
    public final Flow pasterTrigger = pasterEvents;
    public final MutableStateFlow<Boolean> pasterVisible = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    public final MutableStateFlow<Integer> pasterCountdown = StateFlowKt.MutableStateFlow(0);

    /** Forwards the events of [flow] for this paster to pasterEvents and shows the bubble; suspends while collecting. */
    public final Object observePaster(kotlinx.coroutines.flow.SharedFlow flow, long pasterId, kotlin.coroutines.Continuation continuation) {
        return flow.collect((value, cont) -> {
            pasterVisible.setValue(Boolean.TRUE);
            return pasterEvents.emit(value, cont);
        }, continuation);
    }

    /** The sticker animation finished: the bubble and its countdown go away. */
    public final void onPasterAnimPlayed() {
        pasterVisible.setValue(Boolean.FALSE);
        pasterCountdown.setValue(0);
    }

    public ChatStatusViewModel() {
        // Events use DROP_OLDEST, so a burst keeps the newest entries. The call and stop channels
        // below use DROP_LATEST, so a pending Unit is kept and repeats are dropped.
        BufferOverflow bufferOverflow = BufferOverflow.DROP_OLDEST;
        this.eventChannel = SharedFlowKt.MutableSharedFlow(0, 1, bufferOverflow);
        this.events = this.eventChannel;
        ChatEventTransform transform = new ChatEventTransform(0);
        Flow transformed = FlowKt.transform(this.eventChannel, transform);
        this.eventFlow = transformed;
        this.resultChannel = SharedFlowKt.MutableSharedFlow(1, 0, bufferOverflow);
        this.refreshEvents = this.resultChannel;
        CommentCommand combiner = new CommentCommand(3, null, 0);
        Flow combined = FlowKt.combine(this.durationFlow, this.resultChannel, combiner);
        Flow mapped = FlowKt.mapLatest(combined, new LastFrameSurface(2, null, 0));
        // The initial status is built from the duration value at construction time, which is 0
        // here.
        this.statusFlow = FlowKt.stateIn(FlowKt.flowOn(mapped, Dispatchers.getIO()), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(2000L, Long.MAX_VALUE),
                new ChatStatusBean(0, false, ((Number) this.durationFlow.getValue()).longValue()));
        BufferOverflow bufferOverflow2 = BufferOverflow.DROP_LATEST;
        this.callChannel = SharedFlowKt.MutableSharedFlow(1, 0, bufferOverflow2);
        this.stopChannel = SharedFlowKt.MutableSharedFlow(1, 0, bufferOverflow2);
        Unit unit = Unit.INSTANCE;
        // Each channel is fed one Unit right away. Only Unit is ever sent to resultChannel, so it
        // acts purely as a refresh signal.
        this.callChannel.tryEmit(unit);
        this.stopChannel.tryEmit(unit);
        this.resultChannel.tryEmit(unit);
    }

    /**
     * Sets the status back: DEFAULT asks for the chat status again (the same refresh signal as
     * LogConstants).
     */
    public final void updateStatus(chat.ChatStatus status) {
        if (status == chat.ChatStatus.DEFAULT) {
            this.resultChannel.tryEmit(Unit.INSTANCE);
        }
    }

    /**
     * Accepts only LogConfig, LogManager, LikeCommand and LogConstants. Any other event ends in
     * the throw below.
     */
    public final void handleEvent(CommonUtils commonUtils) {
        long longValue;
        if (commonUtils instanceof LogConfig) {
            Long l = ((LogConfig) commonUtils).duration;
            // The new duration is passed on as given; a null duration is stored as 0.
            this.durationFlow.setValue(l == null ? Long.valueOf(0L) : l);
            return;
        }
        boolean z = commonUtils instanceof LogManager;
        StateFlow durationState = this.durationState;
        if (z) {
            longValue = ((Number) durationState.getValue()).longValue();
            if (longValue != 0) {
                BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FriendStep(commonUtils, longValue, null));
                return;
            }
            return;
        }
        if (!commonUtils.equals(LikeCommand.INSTANCE)) {
            if (!commonUtils.equals(LogConstants.INSTANCE)) {
                throw new NoWhenBranchMatchedException();
            }
            this.resultChannel.tryEmit(Unit.INSTANCE);
        } else {
            longValue = ((Number) durationState.getValue()).longValue();
            if (longValue != 0) {
                BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FriendStep(longValue, this, null, 1));
            }
        }
    }
}
