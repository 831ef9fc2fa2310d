/*
 * Holds an immutable friend entry with identity, display text, a starred flag and a location, and
 * compares entries by identity and display data only.
 */
package app.relation

import android.text.SpannableString
import `fun`.calrovel.app.bean.GeoPoint

class FriendInfo(
    id: Long,
    @JvmField val nickname: String,
    @JvmField val avatar: String,
    @JvmField val starred: Boolean,
    @JvmField val name: SpannableString?,
    @JvmField val desc: SpannableString?,
    geo: GeoPoint
) {

    @JvmField val id: Long = id

    @JvmField val geo: GeoPoint = geo

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because the exact classes are compared, a subclass instance never equals a FriendInfo,
        // even when its fields match.
        if (other?.javaClass != javaClass) return false
        other as FriendInfo

        // starred and geo are not compared, so entries that differ only in those fields are equal.
        if (id != other.id) return false
        if (nickname != other.nickname) return false
        if (avatar != other.avatar) return false
        if (name != other.name) return false
        if (desc != other.desc) return false
        return true
    }

    override fun hashCode(): Int {
        // Hashes the same five fields that equals compares, so equal objects get equal hashes; a
        // null span contributes 0.
        var result = id.hashCode()
        result = 31 * result + nickname.hashCode()
        result = 31 * result + avatar.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (desc?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Info(id=$id, nickname=$nickname, avatar=$avatar, starred=$starred, name=$name, desc=$desc, geo=$geo)"
    }
}
