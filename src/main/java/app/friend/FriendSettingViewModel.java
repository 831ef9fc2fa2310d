package app.friend;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import fun.calrovel.app.bean.UserProfileBean;

import app.task.SuspendTask;
import app.work.CoroutineLauncher;

public final class FriendSettingViewModel extends ViewModel {
    public final SavedStateHandle savedStateHandle;
    public final vl.j1_2 refreshTrigger;
    public final vl.s0_2 userProfile;

    public FriendSettingViewModel(SavedStateHandle savedState) {
        super();
        this.savedStateHandle = savedState;
        this.refreshTrigger = vl.y0_2.c(0);
        // A missing "id" argument becomes 0L. The friend settings click handler skips its request
        // while the id is 0L.
        Long id = (Long) savedState.a("id");
        this.userProfile = savedState.b(new UserProfileBean(id != null ? id.longValue() : 0L, null, null, null, null, null, 0, 0, null, 0, 0, 0, false, 0, 16382, null), "friend");
        CoroutineLauncher.launchInViewModel(this, null, new SuspendTask(this, null, 20), 3);
    }
}
