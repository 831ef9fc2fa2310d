/*
 * JSON payload for an animation: animationType is required, while a missing hitCount becomes 1 and
 * a missing receiverId becomes 0.
 */
package `fun`.calrovel.app.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnimationBean(
    /**
     * 动画类型
     */
    @Json(name = "animationType")
    val animation: Int,
    /**
     * 动画显示次数
     */
    @Json(name = "hitCount")
    val count: Int = 1,
    /**
     * 接收者id
     */
    @Json(name = "receiverId")
    val uid: Long = 0,
)
