/*
 * A full-height bottom sheet for finding friends, with a horizontal list of search results and a
 * vertical may-know list backed by a fragment-scoped AddFriendsViewModel. onBindingReady wires the
 * adapters, the search field's watcher and several coroutines, including a may-know collection
 * that runs only while the fragment is resumed. applyWindowInsets resizes the sheet and keeps it
 * from being hidden while the keyboard is up. onApplyConfirm handles the fragment result of a
 * friend-request confirmation, sends the request and then watches the back stack.
 */
package `fun`.calrovel.app.ui.relation

import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.relation.MayKnowApplyReference
import adapter.UiSuspendTask
import app.adapter.FriendSearchAdapter
import app.adapter.MayKnowAdapter
import app.dialog.BindingBottomSheetFragment
import app.dialog.ClickListeners
import app.flow.ViewActionHandler
import app.flow.SearchViewActions
import app.friend.binding.SearchBinding
import app.relation.AddFriendsViewModel
import app.relation.SearchActionHandler
import app.relation.collectMayKnow
import app.relation.SearchInflater
import app.task.TextWatcherAdapter
import app.util.CommonUtils
import app.work.CoroutineLauncher
import com.google.android.material.bottomsheet.BottomSheetBehavior
import util.dpToPx
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import androidx.fragment.app.clearFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class SearchFragment : BindingBottomSheetFragment<SearchBinding>(SearchInflater.INFLATER) {
    
    /**
     * Scoped to this fragment, so the search text survives configuration changes but not
     * dismissal.
     */
    val viewModel: AddFriendsViewModel by viewModels()

    override fun onBindingReady(viewBinding: SearchBinding, savedInstanceState: Bundle?) {
        val closeButton = viewBinding.chatButton
        val searchField = viewBinding.searchField
        val mayKnowList = viewBinding.mayKnowList
        val header = viewBinding.header

        updateSheetInsets(viewBinding.root,null, header,0 )

        ClickListeners.setClickListenerWithDefaults(closeButton, "chat", SearchViewActions(viewBinding,24, this) )
        
        viewBinding.friendsList.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        }
        
        val adapter1 = FriendSearchAdapter(SearchActionHandler(this,0))
        
        viewBinding.friendsList.setAdapter(adapter1)

        // The saved text is restored before the watcher is attached, so restoring it does not fire
        // TextWatcherAdapter kind 2.
        searchField.setText(viewModel.searchText.value)
        
        


        searchField.addTextChangedListener(TextWatcherAdapter(this,2,viewBinding))
        
        // 对应 apply(MayKnowBean) 的方法引用
        val adapter2 = MayKnowAdapter(
            SearchActionHandler(this,1),
            MayKnowApplyReference(1, this, SearchFragment::class.java, "apply", "apply(Lfun/calrovel/app/bean/MayKnowBean;)V", 0, 0, 9)
        )

        mayKnowList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = adapter2
        }
        
        

        // CoroutineTask kind 29 is given adapter1, and that adapter's load states are reported to
        // SearchViewActions kind 25 through the listener added next.
        CoroutineLauncher.launch(this, block = app.flow.CoroutineTask(this, adapter1, null, 29 ))
        
        adapter1.addLoadStateListener(SearchViewActions(adapter1, 25, viewBinding)) 
         
        
        // This collection is tied to the RESUMED state.
        // The may-know collection (kind 26 of the merged coroutine task) is app.relation.collectMayKnow.
        CoroutineLauncher.launchRepeated(this, Lifecycle.State.RESUMED, EmptyCoroutineContext) { collectMayKnow(this@SearchFragment, adapter2, viewBinding) }
        
        val behavior = bottomSheetBehavior
        if (behavior != null) {
            // The behavior task runs on Dispatchers.Default and is skipped entirely when no
            // bottom-sheet behavior is attached.
            CoroutineLauncher.launch(this, Dispatchers.Default, block = UiSuspendTask(behavior, null, 8) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
        }

        setInsetsListener(SearchActionHandler(this,2))
    }

    override fun applyWindowInsets(insets: WindowInsetsCompat) {

        val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
        // While the keyboard is shown, the sheet is forced to expanded and made non-hideable so a
        // drag cannot dismiss it mid-typing; once the keyboard hides, hiding is allowed again.
        if (imeVisible) {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetBehavior?.isHideable = false
        } else {
            bottomSheetBehavior?.isHideable = true
        }

        // Status-bar insets are read ignoring visibility, so the offset does not change when the
        // status bar is hidden.
        val tap = insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.statusBars())
        val screen = CommonUtils.getRealScreenSize(this)
        binding?.root?.let { root ->
            root.layoutParams?.height = screen.y
            val behavior = bottomSheetBehavior
            behavior?.maxHeight = screen.y
            // Example: a 2400-pixel screen with an 80-pixel status bar gives a root height and
            // maxHeight of 2400 and an expandedOffset of 2320.
            val offset = screen.y - tap.top
            behavior?.expandedOffset = offset
        }


        val systemInsets = insets.getInsets(527)
        val navAndIme = insets.getInsets(519)
        // The footer margin is the larger of the mask-527 bottom inset and the mask-519 bottom
        // inset plus 20dp. For example, 0 and 48 with 20dp at 55 pixels gives 103.
        val adjustedPadding = max(systemInsets.bottom, navAndIme.bottom + 20.dpToPx())

        val footer = binding?.footer
        footer?.apply {
            layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                bottomMargin = adjustedPadding
            }
        }
    }

    /** The search view model (the view model's own getter is private to this class). */
    @JvmName("searchViewModel")
    fun getViewModel(): AddFriendsViewModel = viewModel

    /** A press on the already cleared search field closes the sheet. */
    fun resetSearch() {
        dismiss()
    }

    /**
     * The "send a friend request" confirmation of a may-know row (key "apply_friend_<id>"): on
     * confirm the request is sent, and once this sheet is on top again the done screen shows
     * (ApplyDoneHandler, which also marks the row as applied).
     */
    fun onApplyConfirm(requestKey: String, result: Bundle) {
        // The listener is cleared first so the key is handled only once; a false or missing
        // info_result then ends the call.
        clearFragmentResultListener(requestKey)
        if (!result.getBoolean("info_result")) return
        // The key suffix must parse as a Long: "apply_friend_42" yields 42, while anything
        // non-numeric returns silently.
        val userId = requestKey.removePrefix("apply_friend_").toLongOrNull() ?: return
        // The NavController is captured before launching, while the fragment is still attached.
        val navController = findNavController()
        lifecycleScope.launch {
            try {
                app.net2.DataSources.api.sendFriendApply(mapOf("type" to "2", "param" to userId.toString()))
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (t: Throwable) {
                utils.CommonUtils.logError(t)
                return@launch
            }
            // Collecting currentBackStackEntryFlow does not complete on its own, so this launch
            // stays suspended until lifecycleScope is cancelled or ApplyDoneHandler cancels the
            // scope it is given.
            coroutineScope {
                navController.currentBackStackEntryFlow.collect(app.relation.ApplyDoneHandler(navController, this@SearchFragment, userId, this))
            }
        }
    }
}
