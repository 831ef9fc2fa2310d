package app.flow2;

import androidx.lifecycle.ViewModel;

import app.utils.CommonUtils;
import fun.calrovel.app.bean.ChatStatusBean;

import kotlin.Unit;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.channels.BufferOverflow;

/**
 * The duration starts at 0. A duration of 0 makes handleEvent skip both FriendStep launches.
 */
public final class ChatStatusViewModel extends ViewModel {
    public final vl.j1_2 durationFlow = vl.y0_2.c(0L);
    public final vl.s0_2 durationState = new vl.s0_2(durationFlow);
    public final vl.x0_2 eventChannel;
    public final vl.t0_2 eventFlow;
    public final vl.x0_2 resultChannel;
    public final vl.s0_2 statusFlow;
    public final vl.x0_2 callChannel;
    public final vl.x0_2 stopChannel;

    public ChatStatusViewModel() {
        // Events use DROP_OLDEST, so a burst keeps the newest entries. The call and stop channels
        // below use DROP_LATEST, so a pending Unit is kept and repeats are dropped.
        BufferOverflow bufferOverflow = BufferOverflow.DROP_OLDEST;
        this.eventChannel = vl.y0_2.a(0, 1, bufferOverflow);
        ChatEventTransform transform = new ChatEventTransform(0);
        vl.o_2 transformed = new vl.o_2(transform, this.eventChannel, null);
        this.eventFlow = new vl.t0_2(transformed);
        this.resultChannel = vl.y0_2.a(1, 0, bufferOverflow);
        CommentCommand combiner = new CommentCommand(3, null, 0);
        vl.n0_2 combined = new vl.n0_2(this.durationFlow, this.resultChannel, combiner, 0);
        wl.j mapped = vl.y0_2.s(new LastFrameSurface(2, null, 0), combined);
        // The initial status is built from the duration value at construction time, which is 0
        // here.
        this.statusFlow = vl.y0_2.u(vl.y0_2.q(mapped, Dispatchers.getIO()), uj.f_2.c(this), vl.b1_2.a(2, 2000L),
                new ChatStatusBean(0, false, ((Number) this.durationFlow.getValue()).longValue(), 3, null));
        BufferOverflow bufferOverflow2 = BufferOverflow.DROP_LATEST;
        this.callChannel = vl.y0_2.a(1, 0, bufferOverflow2);
        this.stopChannel = vl.y0_2.a(1, 0, bufferOverflow2);
        Unit unit = Unit.INSTANCE;
        // Each channel is fed one Unit right away. Only Unit is ever sent to resultChannel, so it
        // acts purely as a refresh signal.
        this.callChannel.j(unit);
        this.stopChannel.j(unit);
        this.resultChannel.j(unit);
    }

    /**
     * Accepts only LogConfig, LogManager, LikeCommand and LogConstants. Any other event ends in
     * the throw below.
     */
    public final void handleEvent(CommonUtils commonUtils) {
        long longValue;
        if (commonUtils instanceof LogConfig) {
            Long l = ((LogConfig) commonUtils).duration;
            // The new duration is passed on as given, including null.
            this.durationFlow.m(null, l);
            return;
        }
        boolean z = commonUtils instanceof LogManager;
        vl.s0_2 durationState = this.durationState;
        if (z) {
            longValue = ((Number) ((vl.j1_2) durationState.a).getValue()).longValue();
            if (longValue != 0) {
                uj.f_2.e(this, null, new FriendStep(commonUtils, longValue, null), 3);
                return;
            }
            return;
        }
        if (!commonUtils.equals(LikeCommand.INSTANCE)) {
            if (!commonUtils.equals(LogConstants.INSTANCE)) {
                throw new androidx.fragment.app.y_2();
            }
            this.resultChannel.j(Unit.INSTANCE);
        } else {
            longValue = ((Number) ((vl.j1_2) durationState.a).getValue()).longValue();
            if (longValue != 0) {
                uj.f_2.e(this, null, new FriendStep(longValue, this, null, 1), 3);
            }
        }
    }
}
