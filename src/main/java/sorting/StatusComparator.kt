/*
 * Orders friends' status entries by ascending distance when kind is 3; any other kind throws on
 * the first comparison.
 */
package sorting

import `fun`.calrovel.app.bean.UserStatusBean

/** Orders friends' statuses; kind 3 = nearest first (by distance). */
class StatusComparator(@JvmField val kind: Int) : Comparator<UserStatusBean> {
    override fun compare(a: UserStatusBean, b: UserStatusBean): Int = when (kind) {
        // For example, a distance of 120 sorts before 450.
        3 -> a.distance.compareTo(b.distance)
        else -> throw IllegalStateException("StatusComparator kind $kind is not written yet")
    }
}
