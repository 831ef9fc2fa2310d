package app.flow2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Kind 0: the group sheet's member list scrolls with a side padding that lets every item reach the
 * middle; the index of the item under the middle goes into centerIndex.
 */
class GroupScrollListener(
    private val manager: LinearLayoutManager,
    private val padding: Int,
    private val itemWidth: Int,
    private val centerIndex: MutableStateFlow<Int>,
    private val kind: Int,
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (kind != 0 || itemWidth <= 0) return
        // With the padding, item i lies under the middle while the scroll offset is within half an
        // item of i * itemWidth.
        val offset = recyclerView.computeHorizontalScrollOffset()
        val last = manager.itemCount - 1
        if (last < 0) return
        centerIndex.value = ((offset + itemWidth / 2) / itemWidth).coerceIn(0, last)
    }
}
