package `fun`.calrovel.app.bean

/*
 * Names the hub classes read bean fields by (the JSON names of the fields).
 */

/** The friend's stay point (JSON "stayGeoPoint"). */
val UserStatusBean.stayGeoPoint: GeoPoint
    get() = point

/** The friend's user id. */
val UserStatusBean.userId: Long
    get() = id

/** The author's user id (JSON "userId"). */
val MomentBean.userId: Long
    get() = uid
