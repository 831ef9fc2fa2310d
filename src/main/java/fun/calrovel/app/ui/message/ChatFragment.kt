package `fun`.calrovel.app.ui.message

import adapter.ChatClickHandler
import adapter.ChatFragmentInflater
import adapter.ChatPagingCoroutine
import adapter.ChatRefreshCoroutine
import adapter.ChatMediaPickBinder
import adapter.ChatSetupCoroutine
import adapter.ChatViewModel
import adapter.ChatViewModelFactoryLambda
import adapter.FocusChangeHandler
import adapter.FragmentGetterLambda
import adapter.InputState
import adapter.LogConfig
import adapter.EmojiPanelAdapter
import adapter.SendMedia
import adapter.SwitchKeyboard
import adapter.syncMessages
import adapter.TouchDispatchListener
import android.content.Context
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.BindingBottomSheetFragment
import app.dialog.LoadingDialog
import app.flow2.ResultListener
import app.flow2.SaveMediaBlock
import app.friend.binding.ChatBinding
import app.net3.AccountService
import app.task.MessageActions
import app.task.TextChangeWatcher
import com.google.android.material.bottomsheet.BottomSheetBehavior
import `fun`.calrovel.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import utils.CommonUtils
import java.io.File

/**
 * The 1:1 chat (destChat, argument "id" = the friend's user id): a bottom sheet with the friend's
 * header (status, last place), the paged messages from chat.db (newest at the bottom), the input
 * bar with its emoji panel, and the image/video picker. Sending goes through ChatViewModel.dispatch.
 */
class ChatFragment : BindingBottomSheetFragment<ChatBinding>(ChatFragmentInflater.INSTANCE) {

    /** The view model's owner is the fragment itself (FragmentGetterLambda). */
    private val ownerLazy: Lazy<ViewModelStoreOwner> =
        lazy(LazyThreadSafetyMode.NONE) { FragmentGetterLambda(this, 0).invoke() as ViewModelStoreOwner }

    @Suppress("UNCHECKED_CAST")
    val chatViewModel: ChatViewModel by createViewModelLazy(
        ChatViewModel::class,
        { ownerLazy.value.viewModelStore },
        {
            (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        },
        ChatViewModelFactoryLambda(this, ownerLazy, 0) as () -> ViewModelProvider.Factory,
    )

    /** The insets last applied (ChatClickHandler 3 and SuspendActionLambda 5 store them). */
    @JvmField
    var insets: WindowInsetsCompat? = null

    /** Height of the keyboard above the navigation bar, 0 while it is hidden. */
    @JvmField
    var bottomInset: Int = 0

    /**
     * False until the first resume; later resumes refresh the list (SuspendActionLambda 5). Cleared
     * when a preview is opened, so coming back from it does not refresh.
     */
    @JvmField
    var keyboardVisible: Boolean = false

    /** Picks an image or a video to send (and the photo answer to a "what are you doing" poke). */
    @JvmField
    val pickMediaLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            ChatMediaPickBinder(this, 0).onActivityResult(uri)
        }

    /** The IME visibility last seen in the insets. */
    private var imeShown = false

    fun getViewModel(): ChatViewModel = chatViewModel

    override fun onBindingReady(binding: ChatBinding, savedInstanceState: Bundle?) {
        val vm = chatViewModel
        val context = requireContext()

        // The sheet is as tall as the screen and its peek 60 dp less, which would leave the input
        // bar below the screen: the chat opens expanded and a drag down closes it.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetBehavior?.skipCollapsed = true

        // Messages: newest first in the source, so the list is laid out from the bottom.
        val messageAdapter = vm.repository
        messageAdapter.chatSession = ResultListener(1, this)
        binding.rvList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true)
        binding.rvList.adapter = messageAdapter
        binding.rvList.setOnTouchListener(TouchDispatchListener(0, this))

        // Emoji panel: a tap hands the position to ChatClickHandler 2 (sends the emoji).
        binding.rvEmojis.layoutManager = GridLayoutManager(context, 6)
        binding.rvEmojis.adapter = EmojiPanelAdapter(ChatClickHandler(this, 2), 0)

        // Input bar.
        binding.etMessage.setText(vm.draft)
        binding.etMessage.addTextChangedListener(TextChangeWatcher(1, this))
        binding.etMessage.onFocusChangeListener = FocusChangeHandler(binding, this)
        binding.tvSend.setOnClickListener {
            vm.dispatch(LogConfig.INSTANCE)
            binding.etMessage.setText("")
        }
        binding.ivSwitch.setOnClickListener { vm.dispatch(SwitchKeyboard(false)) }

        // Header.
        binding.ivClose.setOnClickListener { dismiss() }
        binding.ivAvatar.setOnClickListener { ChatClickHandler(this, 0).invoke(it) }
        binding.ivReport.setOnClickListener { ChatClickHandler(this, 1).invoke(it) }
        binding.ivJumpMap.setOnClickListener { ChatClickHandler(this, 4).invoke(it) }
        binding.locationPanel.setOnClickListener { ChatClickHandler(this, 4).invoke(it) }
        setInsetsListener(ChatClickHandler(this, 3))

        // The sheet's content lives in the dialog (onCreateView returns no view), so the work runs
        // in the fragment's own lifecycle.
        val scope = lifecycleScope
        scope.launch { ChatPagingCoroutine(0, this@ChatFragment).load() }
        scope.launch { ChatSetupCoroutine(0, this@ChatFragment, binding).setup() }
        scope.launch { ChatSetupCoroutine(3, this@ChatFragment, binding).setup() }
        @Suppress("UNCHECKED_CAST")
        val whileResumed = MessageActions(this, binding, null, 5) as suspend CoroutineScope.() -> Unit
        scope.launch { repeatOnLifecycle(Lifecycle.State.RESUMED, whileResumed) }
    }

    /**
     * Keeps the sheet sized (base class) and lifts the input bar above the keyboard. A change of
     * keyboard visibility runs ChatRefreshCoroutine (send disabled for the transition, then the
     * fade that re-enables it).
     */
    override fun applyWindowInsets(insets: WindowInsetsCompat) {
        super.applyWindowInsets(insets)
        val binding = this.binding ?: return
        val ime = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        val nav = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        val shown = insets.isVisible(WindowInsetsCompat.Type.ime())
        bottomInset = if (shown) (ime - nav).coerceAtLeast(0) else 0
        binding.bottom.setGuidelineEnd(bottomInset)
        if (shown != imeShown) {
            imeShown = shown
            val scope = lifecycleScope
            scope.launch { ChatRefreshCoroutine(binding, this@ChatFragment, scope)(shown) }
        }
    }

    /**
     * A touch on the message list closes the keyboard and the emoji panel. Returns false, so the
     * list still scrolls.
     */
    fun updateImeState(): Boolean {
        val vm = chatViewModel
        val state = vm.stateFlow.value as InputState
        if (state.keyboardVisible || state.emojiVisible) {
            vm.mutableState.value = InputState.copy(state, false, false, false, 2)
            binding?.etMessage?.clearFocus()
        }
        return false
    }

    /**
     * Renders the input state: keyboard or emoji panel. Send stays enabled (a blank text is refused
     * with a tip when sent); only a keyboard change disables it for a moment (applyWindowInsets).
     */
    fun renderInputState(binding: ChatBinding, value: Any?) {
        val state = value as? InputState ?: return
        binding.rvEmojis.visibility = if (state.emojiVisible) View.VISIBLE else View.GONE
        binding.ivSwitch.isSelected = state.emojiVisible
        val imm = binding.root.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        if (state.keyboardVisible) {
            binding.etMessage.requestFocus()
            imm?.showSoftInput(binding.etMessage, 0)
        } else {
            imm?.hideSoftInputFromWindow(binding.etMessage.windowToken, 0)
        }
    }

    /** A derived status value (ChatViewModel.pagingFlow): shown under the name when it is text. */
    fun renderExtra(binding: ChatBinding, value: Any?) {
        if (value is CharSequence) binding.tvLocationDesc.text = value
    }

    /**
     * A new message for this user arrived (websocket channel 21): the friend's unread messages are
     * pulled into chat.db (ChatStatusBlock's syncMessages), then the list pages them in.
     */
    suspend fun syncMessages() {
        chatViewModel.syncMessages()
        withContext(Dispatchers.Main) { chatViewModel.repository.refresh() }
    }

    /** The picked image or video is uploaded and sent (the function reference of ChatMediaPickBinder 0). */
    fun onPickMedia(uri: Uri) {
        val context = context ?: return
        val dialog = LoadingDialog(context, R.style.LoadingDialog)
        dialog.show()
        val block = SaveMediaBlock(context, uri, this, dialog, null)
        lifecycleScope.launch(Dispatchers.IO) { block(this) }
    }

    companion object {
        /**
         * Reads the image's size, uploads it under message/ and sends a type 2 message whose extra
         * is {cover, width, height}. Returns Unit; a failure is logged.
         */
        @JvmStatic
        suspend fun uploadImage(fragment: ChatFragment, context: Context?, uri: Uri?): Any? {
            if (context == null || uri == null) return Unit
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            context.contentResolver.openFileDescriptor(uri, "r")?.use {
                BitmapFactory.decodeFileDescriptor(it.fileDescriptor, null, options)
            }
            val url = AccountService.uploadFile(uri, "message/").getOrElse {
                CommonUtils.logError(it)
                return Unit
            }
            val extra = JSONObject()
                .put("cover", url)
                .put("width", options.outWidth.coerceAtLeast(0))
                .put("height", options.outHeight.coerceAtLeast(0))
            fragment.chatViewModel.dispatch(SendMedia(2, extra.toString()))
            return Unit
        }

        /**
         * Takes the video's first frame as its cover, uploads both under message/ and sends a type
         * 3 message whose extra is {cover, video, width, height}.
         */
        @JvmStatic
        suspend fun uploadVideo(fragment: ChatFragment, context: Context?, uri: Uri?, mimeType: String?): Any? {
            if (context == null || uri == null) return Unit
            var width = 0
            var height = 0
            var coverUri: Uri? = null
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(context, uri)
                width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull() ?: 0
                height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull() ?: 0
                val frame = retriever.frameAtTime
                if (frame != null) {
                    val file = File(context.cacheDir, "cover_" + System.currentTimeMillis() + ".jpg")
                    file.outputStream().use { frame.compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, it) }
                    coverUri = Uri.fromFile(file)
                }
            } catch (e: Exception) {
                CommonUtils.logError(e)
            } finally {
                retriever.release()
            }
            val video = AccountService.uploadFile(uri, "message/").getOrElse {
                CommonUtils.logError(it)
                return Unit
            }
            val cover = coverUri?.let { AccountService.uploadFile(it, "message/").getOrNull() } ?: video
            val extra = JSONObject()
                .put("cover", cover)
                .put("video", video)
                .put("width", width)
                .put("height", height)
            fragment.chatViewModel.dispatch(SendMedia(3, extra.toString()))
            return Unit
        }
    }
}
