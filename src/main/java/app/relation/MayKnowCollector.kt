package app.relation

import androidx.core.view.isVisible
import app.adapter.MayKnowAdapter
import app.friend.binding.SearchBinding
import `fun`.calrovel.app.bean.MayKnowBean
import `fun`.calrovel.app.ui.relation.SearchFragment

/**
 * The search sheet's "people you may know" (app.coroutine.CoroutineTask kind 26, collected while
 * the sheet is resumed): each list of nearby people the view model holds (listNearbyFriends,
 * fetched once with retries) replaces the adapter's rows; the list's title shows only when there
 * is someone to show.
 */
suspend fun collectMayKnow(fragment: SearchFragment, adapter: MayKnowAdapter, binding: SearchBinding) {
    fragment.viewModel.pagingFlow.collect { value ->
        val people = (value as? List<*>).orEmpty().filterIsInstance<MayKnowBean>()
        @Suppress("UNCHECKED_CAST")
        val rows = adapter.items as ArrayList<Any?>
        rows.clear()
        rows.addAll(people)
        adapter.notifyDataSetChanged()
        binding.tvMayKnow.isVisible = people.isNotEmpty()
    }
}
