/*
 * Converts UserStatusBean to and from JSON with Moshi, using one delegate adapter per field type
 * resolved once in the constructor. fromJson matches each key against options by index, stores the
 * value in a local and clears that parameter's bit in mask0. After the object ends, the mask
 * decides between the primary constructor and the Kotlin default-arguments constructor, whose
 * reflected handle is cached in constructorRef. distance is not a constructor parameter, so it is
 * set on the result afterwards, and toJson writes every field, distance included, under the same
 * JSON names.
 */
package `fun`.calrovel.app.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserStatusBeanJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserStatusBean?>() {
    /**
     * Index order here is what selectName returns, so it must match the when branches in fromJson:
     * 0 is id and 12 is distance.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "name", "avatar", "locType", "stayGeoPoint", "direction", "speed",
        "onlineStatus", "batteryCapacity", "batteryStatus", "startTime", "switchLineTime",
        "distance"
    )
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(), "id"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "name"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(), "type"
    )
    private val geoPointAdapter: JsonAdapter<GeoPoint> = moshi.adapter(
        GeoPoint::class.java,
        emptySet(), "point"
    )
    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "direction")
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "startTime")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.java,
        emptySet(), "distance"
    )

    @Volatile
    private var constructorRef: Constructor<UserStatusBean>? = null

    override fun toString(): String = "GeneratedJsonAdapter(UserStatusBean)"

    override fun fromJson(reader: JsonReader): UserStatusBean? {
        // Primitive parameters start at zero because the default-arguments constructor unboxes
        // them even when their bit selects the default; object parameters may stay null in that
        // case.
        var userId: Long? = 0L
        var userName: String? = null
        var avatarUrl: String? = null
        var locType: Int? = 0
        var stayGeoPoint: GeoPoint? = null
        var direction: Float? = null
        var speed: Float? = null
        var onlineStatus: Int? = 0
        var batteryCapacity: Int? = 0
        var batteryStatus: Int? = 0
        var startTime: Long? = null
        var switchLineTime: Long? = 0L
        var distance: Double? = null
        // Each cleared bit marks a constructor parameter that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values rather than failing the
                    // parse.
                    reader.skipName();
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for a non-null field throws, naming both the Kotlin property and
                    // the JSON key.
                    userId = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    userName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    avatarUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("avatar", "avatar", reader)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    locType = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "locType", reader)
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    stayGeoPoint = geoPointAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("point", "stayGeoPoint", reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    // direction, speed and startTime accept JSON null and still clear their bit,
                    // so an explicit null is passed through rather than treated as absent.
                    direction = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    speed = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    onlineStatus = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("online", "onlineStatus", reader)
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    batteryCapacity = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("battery", "batteryCapacity", reader)
                    mask0 = mask0 and 0x100.inv()
                }

                9 -> {
                    batteryStatus = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("charging", "batteryStatus", reader)
                    mask0 = mask0 and 0x200.inv()
                }

                10 -> {
                    startTime = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }

                11 -> {
                    switchLineTime = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "offlineTime", "switchLineTime",
                            reader
                        )
                    mask0 = mask0 and 0x800.inv()
                }

                // distance has no mask bit; it is only kept in a local and applied after
                // construction.
                12 -> distance = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("distance", "distance", reader)
            }
        }
        reader.endObject()
        val result: UserStatusBean
        // 0xfffff000 is -4096, meaning all twelve low bits are cleared, so every key from id to
        // switchLineTime appeared. For example, a body with only id and name leaves mask0 at
        // 0xfffffffc, so the else branch runs and the other ten take their defaults.
        if (mask0 == 0xfffff000.toInt()) {
            // Every parameter was present, so the primary constructor is used directly
            result = UserStatusBean(
                id = userId as Long,
                name = userName as String,
                avatar = avatarUrl as String,
                type = locType as Int,
                point = stayGeoPoint as GeoPoint,
                direction = direction,
                speed = speed,
                online = onlineStatus as Int,
                battery = batteryCapacity as Int,
                charging = batteryStatus as Int,
                startTime = startTime,
                offlineTime = switchLineTime as Long
            )
        } else {
            // Missing parameters fall back to their defaults via the synthetic constructor
            val localConstructor: Constructor<UserStatusBean> = this.constructorRef
                ?: UserStatusBean::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    GeoPoint::class.java,
                    Float::class.javaObjectType,
                    Float::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Long::class.javaObjectType,
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The parameter list looked up above mirrors the twelve constructor types, boxed where
            // nullable, followed by the int mask and the marker; the mask tells the constructor
            // which arguments to replace with defaults, and null fills the marker slot.
            result = localConstructor.newInstance(
                userId,
                userName,
                avatarUrl,
                locType,
                stayGeoPoint,
                direction,
                speed,
                onlineStatus,
                batteryCapacity,
                batteryStatus,
                startTime,
                switchLineTime,
                mask0,
                null
            )
        }
        // Only a present distance overrides the Double.MAX_VALUE initial value.
        distance?.also {
            result.distance = it
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: UserStatusBean?) {
        // A null value is rejected outright rather than written as JSON null.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable" +
                        " values."
            )
        } else {
            // distance is written as well, so a round trip through this adapter keeps it even
            // though the Parcelable form drops it.
            writer.beginObject()
            writer.name("id")
            longAdapter.toJson(writer, value.id)
            writer.name("name")
            stringAdapter.toJson(writer, value.name)
            writer.name("avatar")
            stringAdapter.toJson(writer, value.avatar)
            writer.name("locType")
            intAdapter.toJson(writer, value.type)
            writer.name("stayGeoPoint")
            geoPointAdapter.toJson(writer, value.point)
            writer.name("direction")
            nullableFloatAdapter.toJson(writer, value.direction)
            writer.name("speed")
            nullableFloatAdapter.toJson(writer, value.speed)
            writer.name("onlineStatus")
            intAdapter.toJson(writer, value.online)
            writer.name("batteryCapacity")
            intAdapter.toJson(writer, value.battery)
            writer.name("batteryStatus")
            intAdapter.toJson(writer, value.charging)
            writer.name("startTime")
            nullableLongAdapter.toJson(writer, value.startTime)
            writer.name("switchLineTime")
            longAdapter.toJson(writer, value.offlineTime)
            writer.name("distance")
            doubleAdapter.toJson(writer, value.distance)
            writer.endObject()
        }
    }
}
