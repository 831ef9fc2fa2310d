package app.flow2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.flow.ResumableTask
import `fun`.calrovel.app.ui.main.MainFragment
import androidx.navigation.NavBackStackEntry

suspend fun collectCenterFriend(owner: NavBackStackEntry, fragment: MainFragment): Nothing {
    val store = owner.savedStateHandle
    // Collects the "centerFriend" entry; the Nothing return means it never completes normally.
    store.getStateFlow("centerFriend", null).collect(ResumableTask(fragment, 2, store))
}

suspend fun repeatCenterFriend(owner: NavBackStackEntry, fragment: MainFragment) {
    // The block restarts each time the owner reaches RESUMED and is cancelled when it drops below.
    owner.repeatOnLifecycle(Lifecycle.State.RESUMED, CompleteSignal(fragment, null, 3))
}
