package app.profile.support

import android.view.LayoutInflater
import android.view.ViewGroup
import app.friend.binding.AvatarBinding

/** AvatarBinding.inflate as the (inflater, parent, attachToParent) factory AvatarFragment's base takes. */
object AvatarBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> AvatarBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AvatarBinding =
        AvatarBinding.inflate(inflater, parent, attachToParent)
}
