package app.relation;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.v0_2;

import app.flow2.SuspendTask;

import il.h_2;

import s5.b0_2;

import sl.k0_2;

import app.work.f_2;

import uk.p_2;

import vl.b1_2;
import vl.r0_2;
import vl.s0_2;
import vl.t0_2;
import vl.y0_2;

import wl.j;

import zl.d_2;
import zl.e_2;

public final class AddFriendsViewModel extends ViewModel {
    public final v0_2 savedState;
    public final s0_2 searchText;
    public final HighlightSpan hintStyle;
    public final r0_2 matches;
    public final s0_2 pagingFlow;

    public AddFriendsViewModel(v0_2 savedState) {
        h_2.e(savedState, "savedState");
        this.savedState = savedState;
        // The search text lives in saved state under the key "search", with an empty string as its
        // first value.
        this.searchText = savedState.b("", "search");
        this.hintStyle = new HighlightSpan();
        // Matches are derived from every change of searchText. The paging flow below does not
        // depend on it.
        j flowHandle = y0_2.v(this.searchText, new SuspendTask(null, this, 2));
        e_2 dispatcher = k0_2.a;
        d_2 dispatcherHolder = d_2.c;
        this.matches = b0_2.b(y0_2.q(flowHandle, dispatcherHolder), f_2.c(this));
        RetryingFetchContinuation retryingFetchContinuation = new RetryingFetchContinuation(2, null, 0);
        this.pagingFlow = y0_2.u(y0_2.q(new t0_2(retryingFetchContinuation), dispatcherHolder), f_2.c(this), b1_2.a(2, 5000L), p_2.a);
    }
}
