/*
 * Shows an avatar image in a bottom sheet, loaded from the "avatar" URL argument, with a close
 * button and an edit button that appears only when the "editable" argument is true. Insets are
 * applied once at bind time, and then again through a listener registered on the root.
 */
package `fun`.calrovel.app.ui.profile

import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import app.dialog.BaseBindingBottomSheet
import app.dialog.ClickListeners
import app.friend.binding.AvatarBinding
import app.profile.support.AvatarAction
import app.profile.support.AvatarBindingInflater
import app.task.UiCallback
import app.util5.MapApiRequest
import coil.load


class AvatarFragment : BaseBindingBottomSheet<AvatarBinding>(AvatarBindingInflater) {

    override fun onViewBound(viewBinding: AvatarBinding, savedInstanceState: Bundle?) {
        
        val root = viewBinding.container
        val header = viewBinding.header
        val editButton = viewBinding.editButton
        
        // The bottom padding and the header's top margin both read mask 519, so the content clears
        // the same inset edges at both ends.
        root.setPadding(0, 0, 0, insets.getInsets(519).bottom)
        header.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = insets.getInsets(519).top
        }
        
        MapApiRequest.setInsetsListener(root, UiCallback(19, viewBinding))

        val avatarUrl = arguments?.getString("avatar")
        // A missing argument bundle or a missing key leaves the sheet read-only.
        val isEditable = arguments?.getBoolean("editable") ?: false

        viewBinding.avatarView.load(avatarUrl)

        ClickListeners.setClickListenerWithDefaults(
            viewBinding.closeButton,
            AvatarAction(this, 0)
        )

        if (isEditable) {
            
            ClickListeners.setClickListenerWithDefaults(
                editButton,
                AvatarAction(this, 1)
            )
            editButton.isVisible = true
        } else {
            editButton.isGone = true
        }
    }
}
