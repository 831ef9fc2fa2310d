package app.profile.support

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.UserStore
import com.tencent.mmkv.MMKV
import `fun`.calrovel.app.bean.ProfileBean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The signed-in user's profile, shared by the screens of the activity (profile sheet, main map,
 * conversations, account). It starts from the copy cached under "profile" in the user store and is
 * replaced by [refresh] (api/user/profile/me, see ProfileFetchCoroutine.fetchProfile).
 */
class ViewModelState : ViewModel() {
    /** uptimeMillis of the last successful fetch; 0 before the first one. */
    @JvmField
    var lastFetchTime: Long = 0L

    private val state = MutableStateFlow(
        (UserStore.USER_STORE.mmkv as MMKV).decodeParcelable("profile", ProfileBean::class.java) ?: ProfileBean()
    )

    /** The current profile. */
    @JvmField
    val flowHolder: StateFlow<ProfileBean> = state.asStateFlow()

    /** The same flow, for the collectors that follow the profile header. */
    @JvmField
    val channel: StateFlow<ProfileBean> = flowHolder

    /** The same flow under the holder the Java readers go through (`profileState.flow`). */
    @JvmField
    val profileState: ProfileState = ProfileState(flowHolder)

    class ProfileState(@JvmField val flow: StateFlow<ProfileBean>)

    /** Fetches the profile again; a failure keeps the current value (fetchProfile logs it). */
    fun refresh() {
        viewModelScope.launch {
            fetchProfile(true)?.let { state.value = it }
        }
    }
}
