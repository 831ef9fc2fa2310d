package app.comment

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.moment.KeyPageLoader
import `fun`.calrovel.app.bean.CommentBean
import `fun`.calrovel.app.bean.MomentBean
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** Stores [value] under [key], so a StateFlow read with getStateFlow(key) sees it. */
fun SavedStateHandle.save(value: Any?, key: String) {
    set(key, value)
}

/**
 * View model of the moment detail screen (DetailFragment). The moment is the navigation argument
 * "bean" and lives in the saved state under that key; actions go through [dispatch] to
 * publishComment. Callers name the moment's flow several ways (moment, detail.moment,
 * refreshTrigger, pagingFlow, detailState): one flow.
 */
class DetailViewModel(@JvmField val momentUpdates: SavedStateHandle) : ViewModel() {
    val moment: StateFlow<MomentBean> = momentUpdates.getStateFlow("bean", MomentBean())

    @JvmField
    val refreshTrigger: StateFlow<MomentBean> = moment

    @JvmField
    val pagingFlow: StateFlow<MomentBean> = moment

    val detailState: Flow<MomentBean> get() = moment

    val detail: DetailViewModel get() = this

    /** The comment being replied to, or null for a new comment. */
    val replyTarget = MutableStateFlow<CommentBean?>(null)

    /** Total comments, from the moment and then from each comment page. */
    val commentCount = MutableStateFlow(moment.value.commentCount)

    val pageState: Flow<Int> get() = commentCount

    /** True while the comment sheet shows; the comment list is collected only then. */
    val commentsVisible = MutableStateFlow(false)

    val enabledState: Flow<Boolean> get() = commentsVisible

    /** One-shot events: [MomentDeleted], [CommentPosted]. */
    val events = MutableSharedFlow<Any>(0, 1)

    val stateFlow: Flow<Any> get() = events

    private var pageLoader: KeyPageLoader? = null

    /** Invalidates the comment pages, so a deleted comment leaves the list. */
    val disposable: DisposableHandle?
        get() = pageLoader?.let { loader -> DisposableHandle { loader.invalidate() } }

    val updates: Flow<PagingData<CommentBean>> =
        Pager(PagingConfig(20)) { KeyPageLoader(moment.value.id, commentCount).also { pageLoader = it } }
            .flow.cachedIn(viewModelScope)

    fun dispatch(action: MomentAction) {
        viewModelScope.launch { publishComment(action, this@DetailViewModel, moment.value.id) }
    }

    fun handleEvent(action: MomentAction) = dispatch(action)
}
