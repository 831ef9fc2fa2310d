package app.friend;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.config.PageConfigs;

import app.core.Session;

import app.permission.ContinuationTask;

import s5.d1_2;
import s5.w1_2;

import vl.j1_2;
import vl.y0_2;

public final class FriendViewModel extends ViewModel {
    public final vl.h_2 profileFlow;
    public final j1_2 loadTrigger = y0_2.c(0);
    public final long userId;
    public final boolean isSelf;

    public FriendViewModel(SavedStateHandle savedStateHandle) {
        Long l = (Long) savedStateHandle.get("id");
        // A missing "id" argument becomes 0.
        this.userId = l != null ? l.longValue() : 0L;
        // Both 0 and the signed-in user's id count as viewing one's own page.
        this.isSelf = this.userId == 0 || this.userId == Session.getUserId();
        ContinuationTask task = new ContinuationTask(new o5.h_2(13, this));
        this.profileFlow = new d1_2(new w1_2(task, null), PageConfigs.DEFAULT, null).e;
    }
}
