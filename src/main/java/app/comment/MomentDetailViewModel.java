package app.comment;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.v0_2;

import app.coroutine.CoroutineTask;
import app.coroutine.SwitchTask;
import app.permission.ContinuationTask;

import il.h_2;

import s5.d1_2;
import s5.w1_2;

import vl.j1_2;
import vl.r0_2;
import vl.x0_2;
import vl.y0_2;

/**
 * View model for one moment's detail screen. It holds the moment id taken from saved state, the
 * paging flow built on the pager and the event channel.
 */
public final class MomentDetailViewModel extends ViewModel {
    public final x0_2 events;
    public final long momentId;
    public final ContinuationTask pager;
    public final r0_2 pagingFlow;
    public final j1_2 refreshTrigger;

    public MomentDetailViewModel(v0_2 state) {
        h_2.e(state, "state");
        Long l2 = (Long) state.a("id");
        // A missing "id" entry leaves momentId at 0 rather than failing.
        this.momentId = l2 != null ? l2.longValue() : 0;
        this.refreshTrigger = y0_2.c(0);
        SwitchTask factory = new SwitchTask(13, this);
        this.pager = new ContinuationTask(factory);
        d1_2 retryContext = new d1_2(new w1_2(this.pager, null), new r9.f0_2(5, 2, 5, 100), null);
        zl.e_2 defaultDispatcher = sl.k0_2.a;
        r0_2 cached = s5.b0_2.b(y0_2.q(retryContext.e, zl.d_2.c), uj.f_2.c(this));
        this.pagingFlow = cached;
        this.events = y0_2.b(5, null);
    }

    /**
     * Starts a coroutine task in this view model's scope for the given action, and returns without
     * waiting for it.
     */
    public final void handleEvent(MomentActionState momentActionState) {
        uj.f_2.e(this, null, new CoroutineTask(momentActionState, this, null, 17), 3);
    }
}
