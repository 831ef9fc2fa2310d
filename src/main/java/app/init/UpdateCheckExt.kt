package app.init

import `fun`.calrovel.app.MainActivity
import `fun`.calrovel.app.bean.UpdateBean

/** UpdateCheck's name for the bean's "upgradeForce" flag. */
val UpdateBean.forceUpgrade: Boolean
    get() = force

/**
 * Called by UpdateCheck when no update is offered or the check failed. Nothing in the start
 * sequence waits on the check, so the activity only logs the end of it.
 */
fun MainActivity.Companion.onUpdateCheckFinished(activity: MainActivity) {
    android.util.Log.d("UpdateCheck", "update check finished for " + activity.javaClass.simpleName)
}
