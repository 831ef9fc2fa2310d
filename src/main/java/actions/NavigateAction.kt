package actions

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.navigation.NavController
import `fun`.calrovel.app.R

/**
 * A click that opens a screen with the given argument. Kind 5: a stay point's detail
 * (destPointDetail, the point under "bean").
 */
class NavigateAction(
    private val navController: NavController,
    private val kind: Int,
    private val argument: Any?,
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (kind) {
            5 -> {
                val bundle = Bundle(1)
                bundle.putParcelable("bean", argument as Parcelable?)
                navController.navigate(R.id.destPointDetail, bundle, null)
            }

            else -> throw IllegalStateException("NavigateAction has no kind $kind")
        }
    }
}
