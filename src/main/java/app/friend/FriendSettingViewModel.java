package app.friend;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import fun.calrovel.app.bean.UserProfileBean;

import app.task.SuspendTask;
import app.work.CoroutineLauncher;

public final class FriendSettingViewModel extends ViewModel {
    public final SavedStateHandle savedStateHandle;
    public final MutableStateFlow refreshTrigger;
    public final StateFlow userProfile;

    public FriendSettingViewModel(SavedStateHandle savedState) {
        super();
        this.savedStateHandle = savedState;
        this.refreshTrigger = StateFlowKt.MutableStateFlow(0);
        // A missing "id" argument becomes 0L. The friend settings click handler skips its request
        // while the id is 0L.
        Long id = (Long) savedState.get("id");
        this.userProfile = savedState.getStateFlow("friend", new UserProfileBean(id != null ? id.longValue() : 0L, null, null, null, null, null, 0, 0, null, 0, 0, 0, false, 0, 16382, null));
        CoroutineLauncher.launchInViewModel(this, null, new SuspendTask(this, null, 20), 3);
    }
}
