package app.geo.tasks

import `fun`.calrovel.app.R
import kotlin.enums.EnumEntries

/**
 * Kinds of a marked place (locType / typeId of TempPointBean and StayPointBean). tag is the first
 * or second Baidu POI tag that maps a search result to the kind; the first two kinds have none and
 * are left out of the create-point type menu.
 */
enum class PointTypeInfo(
    @JvmField val typeId: Int,
    @JvmField val tag: String,
    @JvmField val titleRes: Int,
    @JvmField val iconRes: Int
) {
    UNKNOWN(0, "", R.string.point_type_unknown, R.drawable.ic_point_type_unknown_24),
    STAY(1, "", R.string.point_type_stay, R.drawable.ic_point_type_unknown_24),
    HOME(2, "房地产", R.string.point_type_home, R.drawable.ic_point_type_home_80),
    COMPANY(3, "公司企业", R.string.point_type_company, R.drawable.ic_point_type_company_80),
    SCHOOL(4, "教育培训", R.string.point_type_school, R.drawable.ic_point_type_school_80),
    FUNFAIR(5, "休闲娱乐", R.string.point_type_funfair, R.drawable.ic_point_type_funfair_80);

    /** The stored type number (same as typeId), under the name MultiTypeAdapter2 reads. */
    @JvmField
    val type: Int = typeId

    /** The stored type number (same as typeId), under the name PointMarkerCoroutine reads. */
    @JvmField
    val id: Int = typeId

    /** The kind's icon (same as iconRes), under the name TempPointAdapter reads. */
    @JvmField
    val drawableRes: Int = iconRes

    companion object {
        /** All kinds in declaration order; a menu item's id is its index here. */
        @JvmField
        val types: EnumEntries<PointTypeInfo> = entries

        /** The same list under the name TempPointAdapter reads. */
        @JvmField
        val TYPES: EnumEntries<PointTypeInfo> = entries

        /** The same list under the name MultiTypeAdapter2 reads. */
        @JvmField
        val ALL: EnumEntries<PointTypeInfo> = entries
    }
}
