package app.net3

import `fun`.calrovel.app.bean.Address

/** Short place text of a reverse-geocoding result. */
object AddressFormatter {
    /**
     * City, district, town and street (with number) of the address, each once and in that order;
     * the formatted address when none of them is known.
     */
    @JvmStatic
    fun format(address: Address, formattedAddress: String): String {
        val parts = listOf(address.city, address.district, address.town, address.street + address.streetNumber)
            .filter { it.isNotBlank() }
            .distinct()
        return if (parts.isEmpty()) formattedAddress else parts.joinToString("")
    }
}
