package app.adapter

import androidx.lifecycle.Lifecycle
import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.CombinedLoadStates
import androidx.paging.ItemSnapshotList
import androidx.paging.PagingData
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.Flow

/**
 * A RecyclerView adapter over paged data, as androidx.paging's PagingDataAdapter but with a public
 * [getItem]: the moments list's click listeners (MomentClickListener, MomentItemClickListener,
 * MomentAvatarClick) read the clicked item from outside the adapter, which PagingDataAdapter's
 * protected final getItem does not allow. It is built, as PagingDataAdapter is, on paging's
 * public AsyncPagingDataDiffer.
 */
abstract class PagingAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    diffCallback: DiffUtil.ItemCallback<T>,
) : RecyclerView.Adapter<VH>() {

    private val differ = AsyncPagingDataDiffer(diffCallback, AdapterListUpdateCallback(this))

    /**
     * The item at [position], or null while it is a placeholder or for a holder without a position
     * (NO_POSITION); loads around it as paging does.
     */
    fun getItem(position: Int): T? = if (position == RecyclerView.NO_POSITION) null else differ.getItem(position)

    /** The item at [position] without triggering a load. */
    fun peek(position: Int): T? = differ.peek(position)

    fun snapshot(): ItemSnapshotList<T> = differ.snapshot()

    override fun getItemCount(): Int = differ.itemCount

    suspend fun submitData(pagingData: PagingData<T>) = differ.submitData(pagingData)

    fun submitData(lifecycle: Lifecycle, pagingData: PagingData<T>) = differ.submitData(lifecycle, pagingData)

    fun retry() = differ.retry()

    fun refresh() = differ.refresh()

    val loadStateFlow: Flow<CombinedLoadStates> get() = differ.loadStateFlow

    fun addLoadStateListener(listener: (CombinedLoadStates) -> Unit) = differ.addLoadStateListener(listener)

    fun removeLoadStateListener(listener: (CombinedLoadStates) -> Unit) = differ.removeLoadStateListener(listener)
}
