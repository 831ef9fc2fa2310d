/*
 * Pages through friend or user search results from AppApi, sending the query with the page size
 * and number, and turns each item into a display model. Both functions prefer a non-empty remark
 * over the name and highlight the first case-insensitive match of the query in it.
 * searchFriendLocations also builds a detail line: the matching real name when a remark hides it,
 * otherwise the distance from the last stored location. Page metadata from the response is copied
 * into PageResult unchanged.
 */
package app.relation

import android.text.SpannableString
import android.text.Spanned
import `fun`.calrovel.app.bean.PageParams
import `fun`.calrovel.app.bean.PageResult
import `fun`.calrovel.app.ui.common.FriendPickerFragment
import app.net2.AppApi
import app.net3.LocationStore
import app.model2.UserSearchInfo

// 在位置信息中搜索好友位置
internal suspend fun searchFriendLocations(query: String, api: AppApi, pageParams: PageParams, viewModel: AddFriendsViewModel): PageResult<FriendInfo> {
    val paramMap = buildMap(4) {
        put("key", query)
        put("size", pageParams.size.toString())
        put("page", pageParams.page.toString())
    }

    val response = api.pageFriendLocations(paramMap)
    val mappedList = response.list.map { item ->
        val friendName = if (!item.remark.isNullOrEmpty()) item.remark else item.name
        val nameSpan = SpannableString(friendName)

        if (query.isNotEmpty()) {
            // For query "an" and name "Dan", index is 1 and the span covers characters 1 to 3; no
            // match adds no span.
            val index = friendName.indexOf(query, 0, ignoreCase = true)
            if (index >= 0) {
                nameSpan.setSpan(viewModel.hintStyle, index, index + query.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }

        val location = LocationStore.getLastLocation()
        // With no stored location the distance text is empty; otherwise the value is divided by
        // 1000 and formatted to one decimal, so 2345 gives 2.3km.
        val distance = if (location == null) "" else {
            String.format("%.1fkm", location.distanceTo(item.point) / 1000)
        }

        // The case-sensitive contains check means the case-insensitive indexOf below always finds
        // a match, so index2 is never -1.
        val detailSpan = if (query.isNotEmpty() && !item.remark.isNullOrEmpty() && item.name.contains(query)) {
            val index2 = item.name.indexOf(query, 0, ignoreCase = true)
            SpannableString(item.name).apply {
                setSpan(viewModel.hintStyle, index2, index2 + query.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
        } else {
            SpannableString(distance)
        }

        FriendInfo(
            item.id,
            friendName,
            item.avatar,
            item.star == 1,
            nameSpan,
            detailSpan,
            item.point
        )
    }

    return PageResult(
        response.currentPage,
        response.pageSize,
        response.total,
        mappedList
    )
}

// 搜索用户并高亮匹配的名称
internal suspend fun searchUsers(query: String, api: AppApi, pageParams: PageParams, fragment: FriendPickerFragment): PageResult<UserSearchInfo> {
    val paramMap = buildMap(4) {
        put("key", query)
        put("size", pageParams.size.toString())
        put("page", pageParams.page.toString())
    }

    val response = api.searchFriends(paramMap)
    val list = java.util.ArrayList<UserSearchInfo>()

    for (item in response.list) {
        val displayName = if (item.remark.isNullOrEmpty()) item.name else item.remark
        val nameSpan = SpannableString(displayName)

        if (query.isNotEmpty()) {
            val index = displayName.indexOf(query, 0, ignoreCase = true)
            if (index >= 0) {
                nameSpan.setSpan(fragment.hintSpan, index, index + query.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }

        list.add(
            UserSearchInfo(
                item.id,
                item.avatar,
                item.starStatus == 1,
                displayName,
                nameSpan
            )
        )
    }

    return PageResult(response.currentPage, response.pageSize, response.total, list)
}
