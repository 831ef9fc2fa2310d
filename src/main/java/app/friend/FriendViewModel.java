package app.friend;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.paging.Pager;

import app.config.PageConfigs;

import app.core.Session;

import app.permission.ContinuationTask;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class FriendViewModel extends ViewModel {
    public final Flow profileFlow;
    public final MutableStateFlow loadTrigger = StateFlowKt.MutableStateFlow(0);
    public final long userId;
    public final boolean isSelf;

    public FriendViewModel(SavedStateHandle savedStateHandle) {
        Long l = (Long) savedStateHandle.get("id");
        // A missing "id" argument becomes 0.
        this.userId = l != null ? l.longValue() : 0L;
        // Both 0 and the signed-in user's id count as viewing one's own page.
        this.isSelf = this.userId == 0 || this.userId == Session.getUserId();
        ContinuationTask task = new ContinuationTask(new o5.h_2(13, this));
        this.profileFlow = new Pager(PageConfigs.DEFAULT, null, task).getFlow();
    }
}
