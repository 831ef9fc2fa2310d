package app.flow2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.flow.ResumableTask
import `fun`.calrovel.app.ui.main.MainFragment
import androidx.navigation.NavBackStackEntry
import androidx.lifecycle.SavedStateHandle
import app.map.marker.CenterFriend
import app.map.marker.SwitchEvent
import app.model2.MapChatBean
import com.baidu.mapapi.model.LatLng

suspend fun collectCenterFriend(owner: NavBackStackEntry, fragment: MainFragment): Nothing {
    val store = owner.savedStateHandle
    // Collects the "centerFriend" entry; the Nothing return means it never completes normally.
    store.getStateFlow("centerFriend", null).collect(ResumableTask(fragment, 2, store))
}

suspend fun repeatCenterFriend(owner: NavBackStackEntry, fragment: MainFragment) {
    // The block restarts each time the owner reaches RESUMED and is cancelled when it drops below.
    owner.repeatOnLifecycle(Lifecycle.State.RESUMED, CompleteSignal(fragment, null, 3))
}

/**
 * ResumableTask kind 2: a friend picked in the map's search (a MapChatBean under "centerFriend")
 * becomes the map's selection, centred at her coordinates; the entry is cleared, so resuming the
 * map again does not pick her a second time.
 */
fun centerOnFriend(fragment: MainFragment, store: SavedStateHandle, value: Any?) {
    val friend = value as? MapChatBean ?: return
    store["centerFriend"] = null
    fragment.getMainViewModel().dispatch(SwitchEvent(CenterFriend(friend.id, LatLng(friend.lat, friend.lng))))
}
