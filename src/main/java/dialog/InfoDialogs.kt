package dialog

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import `fun`.calrovel.app.R

/**
 * Opens the info dialog (destInfo) with a title, an optional text and the label of its button.
 */
fun showInfoDialog(navController: NavController, title: String? = null, content: String? = null, button: String? = null) {
    navController.navigate(R.id.destInfo, bundleOf("title" to title, "content" to content, "positive" to button), null)
}
