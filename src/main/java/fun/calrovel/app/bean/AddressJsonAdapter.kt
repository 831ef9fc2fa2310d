/*
 * Converts Address to and from JSON with Moshi. fromJson matches each key against a fixed options
 * table, reads it with one shared String adapter and clears that field's bit in mask0; unknown
 * keys are skipped and null values throw. When all nine fields arrived, the plain constructor is
 * used; otherwise Kotlin's defaults constructor, found once by reflection and cached, fills the
 * missing ones. toJson always writes all nine keys in the same order.
 */
package `fun`.calrovel.app.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class AddressJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Address>() {

    /**
     * Each name's position is both the index selectName returns and the bit cleared in mask0, so
     * reordering here must be mirrored in the when branches and the masks.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "country", "province", "city",
        "district", "town", "street",
        "street_number", "country_code_iso",
        "adcode"
    )

    /**
     * One adapter serves all nine fields; "country" only names the property in its error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "country")

    /**
     * Filled on the first object that lacks a field; concurrent first calls may each look it up,
     * and the last assignment stays.
     */
    @Volatile
    private var constructorCache: Constructor<Address>? = null

    override fun fromJson(reader: JsonReader): Address {
        // Starts with all bits set; reading the field at options index i clears bit i, and a bit
        // still set later tells the defaults constructor to use that field's default.
        var mask0 = -1
        var country: String? = null
        var province: String? = null
        var city: String? = null
        var district: String? = null
        var town: String? = null
        var street: String? = null
        var streetNumber: String? = null
        var countryCode: String? = null
        var adcode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and its bit is already clear.
            when (reader.selectName(options)) {
                0 -> {
                    country = stringAdapter.fromJson(reader)
                    // An explicit JSON null is rejected rather than replaced by the default.
                    if (country == null) {
                        throw Util.unexpectedNull("country", "country", reader)
                    }
                    mask0 = mask0 and (1.inv())
                }

                1 -> {
                    province = stringAdapter.fromJson(reader)
                    if (province == null) {
                        throw Util.unexpectedNull("province", "province", reader)
                    }
                    mask0 = mask0 and (2.inv())
                }

                2 -> {
                    city = stringAdapter.fromJson(reader)
                    if (city == null) {
                        throw Util.unexpectedNull("city", "city", reader)
                    }
                    mask0 = mask0 and (4.inv())
                }

                3 -> {
                    district = stringAdapter.fromJson(reader)
                    if (district == null) {
                        throw Util.unexpectedNull("district", "district", reader)
                    }
                    mask0 = mask0 and (8.inv())
                }

                4 -> {
                    town = stringAdapter.fromJson(reader)
                    if (town == null) {
                        throw Util.unexpectedNull("town", "town", reader)
                    }
                    mask0 = mask0 and (16.inv())
                }

                5 -> {
                    street = stringAdapter.fromJson(reader)
                    if (street == null) {
                        throw Util.unexpectedNull("street", "street", reader)
                    }
                    mask0 = mask0 and (32.inv())
                }

                6 -> {
                    streetNumber = stringAdapter.fromJson(reader)
                    if (streetNumber == null) {
                        throw Util.unexpectedNull("streetNumber", "street_number", reader)
                    }
                    mask0 = mask0 and (64.inv())
                }

                7 -> {
                    countryCode = stringAdapter.fromJson(reader)
                    if (countryCode == null) {
                        throw Util.unexpectedNull("countryCode", "country_code_iso", reader)
                    }
                    mask0 = mask0 and (128.inv())
                }

                8 -> {
                    adcode = stringAdapter.fromJson(reader)
                    if (adcode == null) {
                        throw Util.unexpectedNull("adcode", "adcode", reader)
                    }
                    mask0 = mask0 and (256.inv())
                }

                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -512 is -1 with the low nine bits cleared, meaning every field was present. With only
        // country and city: -1 & ~1 & ~4 = -6, so the defaults path runs.
        if (mask0 == -512) {
            return Address(
                country = country as String,
                province = province as String,
                city = city as String,
                district = district as String,
                town = town as String,
                street = street as String,
                streetNumber = streetNumber as String,
                countryCode = countryCode as String,
                adcode = adcode as String
            )
        } else {
            // This signature matches Kotlin's synthetic defaults constructor: the nine parameters,
            // the Int mask and a DefaultConstructorMarker.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Address> = this.constructorCache ?:
            Address::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorCache = it }
            // Missing fields are passed as null, and their set bits in mask0 make the constructor
            // use "" instead; the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                country,
                province,
                city,
                district,
                town,
                street,
                streetNumber,
                countryCode,
                adcode,
                mask0,
                null
            )
        }
    }

    /**
     * Writes every field, empty ones included, under the same JSON names fromJson reads; a null
     * value must be handled by a nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value: Address?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("country")
        stringAdapter.toJson(writer, value.country)
        writer.name("province")
        stringAdapter.toJson(writer, value.province)
        writer.name("city")
        stringAdapter.toJson(writer, value.city)
        writer.name("district")
        stringAdapter.toJson(writer, value.district)
        writer.name("town")
        stringAdapter.toJson(writer, value.town)
        writer.name("street")
        stringAdapter.toJson(writer, value.street)
        writer.name("street_number")
        stringAdapter.toJson(writer, value.streetNumber)
        writer.name("country_code_iso")
        stringAdapter.toJson(writer, value.countryCode)
        writer.name("adcode")
        stringAdapter.toJson(writer, value.adcode)
        writer.endObject()
    }

    /**
     * Capacity 29 is the exact length of "GeneratedJsonAdapter(Address)": 21 + 7 + 1.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(")
        append("Address")
        append(')')
    }
}
