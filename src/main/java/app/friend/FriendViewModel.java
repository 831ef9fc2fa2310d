package app.friend;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.paging.Pager;

import moment.MomentConfig;
import nav.NavLambda;

import app.core.Session;

import app.permission.ContinuationTask;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class FriendViewModel extends ViewModel {
    public final Flow profileFlow;
    /** The same paged friend list under the name its collector (SuspendTask kind 18) reads. */
    public final Flow pagingFlow;
    public final MutableStateFlow loadTrigger = StateFlowKt.MutableStateFlow(0);
    public final long userId;
    /** Whose friends these are, under the name the contacts apply handler reads. */
    public final long ownerId;
    public final boolean isSelf;
    /** The load trigger as the contacts sheet's collector reads it (FriendActionCoroutine stage 6). */
    public final MutableStateFlow<Integer> contactsState;

    public FriendViewModel(SavedStateHandle savedStateHandle) {
        Long l = (Long) savedStateHandle.get("id");
        // A missing "id" argument becomes 0.
        this.userId = l != null ? l.longValue() : 0L;
        this.ownerId = this.userId;
        // Both 0 and the signed-in user's id count as viewing one's own page.
        this.isSelf = this.userId == 0 || this.userId == Session.getUserId();
        this.contactsState = (MutableStateFlow<Integer>) this.loadTrigger;
        ContinuationTask task = new ContinuationTask(new NavLambda(13, this));
        this.profileFlow = new Pager(MomentConfig.DEFAULT, null, task).getFlow();
        this.pagingFlow = this.profileFlow;
    }
}
