package app.flow2

import android.content.Context
import android.net.Uri
import app.dialog.LoadingDialog
import `fun`.calrovel.app.ui.message.ChatFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Media blocks of several screens, one class in the tree, chosen by kind; each constructor is the
 * form its caller builds. Kinds written so far:
 * 4 - the chat's picked image or video (adapter.ChatReferenceBinder 0: context, uri, ChatFragment,
 *     the loading dialog shown meanwhile): uploaded and sent by ChatFragment.uploadImage /
 *     uploadVideo by its type, then the dialog is dismissed.
 * Other kinds (the avatar upload (uri, AvatarPickFragment, continuation, 3), LocationStore's
 * (2, continuation) block, MapSnapshotCallback's snapshot block) are added by their owners.
 */
class SaveMediaBlock private constructor(
    private val kind: Int,
    private val args: Array<Any?>,
) : suspend (Any?) -> Unit {
    constructor(context: Context, uri: Uri, fragment: ChatFragment, dialog: LoadingDialog, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
        this(4, arrayOf(context, uri, fragment, dialog))

    constructor(first: Any?, second: Any?, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, kind: Int) :
        this(kind, arrayOf(first, second))

    constructor(kind: Int, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(kind, arrayOf())

    constructor(zoom: Any?, bitmap: Any?, point: Any?, navController: Any?, fragment: Any?, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
        this(5, arrayOf(zoom, bitmap, point, navController, fragment))

    override suspend fun invoke(receiver: Any?) {
        when (kind) {
            4 -> {
                val context = args[0] as Context
                val uri = args[1] as Uri
                val fragment = args[2] as ChatFragment
                val dialog = args[3] as LoadingDialog
                try {
                    val type = context.contentResolver.getType(uri).orEmpty()
                    if (type.startsWith("video")) ChatFragment.uploadVideo(fragment, context, uri, type)
                    else ChatFragment.uploadImage(fragment, context, uri)
                } finally {
                    withContext(Dispatchers.Main) { dialog.dismiss() }
                }
            }
            3 -> saveAvatar(args[0] as Uri, args[1] as `fun`.calrovel.app.ui.profile.AvatarPickFragment)
            else -> throw IllegalStateException("SaveMediaBlock kind $kind is not written yet")
        }
    }

    /**
     * Kind 3, the cropped avatar (AvatarPickFragment): uploaded under "avatar/", saved as the
     * profile's avatar (api/user/profile/me), then the activity's profile is fetched again and the
     * sheet closes; a failure is logged and shown, and the sheet stays.
     */
    private suspend fun saveAvatar(uri: Uri, fragment: `fun`.calrovel.app.ui.profile.AvatarPickFragment) {
        val result = app.net3.AccountService.uploadFile(uri, "avatar/").mapCatching { url ->
            app.net2.DataSources.api.updateProfile(mapOf("avatar" to url))
        }
        withContext(Dispatchers.Main) {
            fragment.loadingDialog?.dismiss()
            result.exceptionOrNull()?.let {
                if (it is kotlinx.coroutines.CancellationException) throw it
                utils.CommonUtils.logError(it)
                app.core.ToastUtil.showToast(utils.CommonUtils.getErrorMessage(it))
                return@withContext
            }
            androidx.lifecycle.ViewModelProvider(fragment.requireActivity())[app.profile.support.ViewModelState::class.java].refresh()
            fragment.dismiss()
        }
    }
}
