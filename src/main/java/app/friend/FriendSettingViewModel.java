/*
 * Holds the friend settings state as two flows: a refresh counter starting at 0, and a profile
 * backed by the SavedStateHandle key "friend". Every other public flow field refers to one of
 * these two objects. The constructor ends by launching the settings task in the view model's
 * scope.
 */
package app.friend;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import fun.calrovel.app.bean.UserProfileBean;

import app.task.SuspendTask;
import app.task.FriendSettingTask;
import app.work.CoroutineLauncher;

public final class FriendSettingViewModel extends ViewModel {
    public final SavedStateHandle savedStateHandle;
    public final MutableStateFlow refreshTrigger;
    public final StateFlow userProfile;
    // The names the screen's other readers use for the same two flows.
    public final MutableStateFlow<Integer> refreshCount;
    public final MutableStateFlow<Integer> updateCount;
    public final StateFlow<UserProfileBean> profileState;
    public final StateFlow<UserProfileBean> profile;
    /** The profile under the name the settings collector (SuspendTask kind 20) reads. */
    public final StateFlow<UserProfileBean> state;

    public FriendSettingViewModel(SavedStateHandle savedState) {
        super();
        this.savedStateHandle = savedState;
        this.refreshTrigger = StateFlowKt.MutableStateFlow(0);
        // A missing id argument becomes 0, so the default profile always has a numeric id.
        Long id = (Long) savedState.get("id");
        // getStateFlow yields the saved "friend" value when one is present, otherwise this default
        // profile, and it follows later writes to that key.
        this.userProfile = savedState.getStateFlow("friend", new UserProfileBean(id != null ? id.longValue() : 0L, "", "", "", null, null, 0, 0, null, 0, 0, 0, false, 0));
        this.refreshCount = (MutableStateFlow<Integer>) this.refreshTrigger;
        this.updateCount = this.refreshCount;
        this.profileState = (StateFlow<UserProfileBean>) this.userProfile;
        this.profile = this.profileState;
        this.state = this.profileState;
        // Launched last, so every alias field is assigned before the task can read it.
        CoroutineLauncher.launchInViewModel(this, null, new FriendSettingTask(this, null, 20), 3);
    }
}
