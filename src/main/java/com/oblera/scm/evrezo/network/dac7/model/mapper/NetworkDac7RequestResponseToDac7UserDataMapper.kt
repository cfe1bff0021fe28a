/*
 * Turns a network DAC7 response back into app user data, mirroring the request mapper. String
 * codes become DeclarationType and TaxRegion values, and the birth date is reformatted with '.'
 * separators. An unknown type code degrades to UNKNOWN, while an unknown region code or a
 * malformed date throws and aborts the whole mapping.
 */
package com.oblera.scm.evrezo.network.dac7.model.mapper

import com.oblera.scm.evrezo.network.dac7.model.NetworkDac7RequestResponse

import app.dac7.Dac7UserData
import app.dac7.DeclarationType
import app.dac7.TaxRegion

class NetworkDac7RequestResponseToDac7UserDataMapper {
    fun map(response: NetworkDac7RequestResponse): Dac7UserData {
        return with(response) {
            Dac7UserData(
                userType = DeclarationType.values().find { it.value == userType }
                    ?: DeclarationType.UNKNOWN,
                firstName = firstName,
                lastName = lastName,
                zipCode = zipCode,
                city = city,
                address = address,
                birthDate = birthDate.fromNetworkDateFormat(),
                taxNumber = taxNumber,
                taxRegionCode = taxNumberEuState?.toTaxRegion(),
                birthPlace = birthPlace,
                heaNumber = vatNumber,
            )
        }
    }

    /**
     * Accepts only 10-character dates; for example "1990-05-17" becomes "1990.05.17.". Null passes
     * through and any other length throws.
     */
    private fun String?.fromNetworkDateFormat(): String? {
        return if (this != null) {
            if (this.length == 10) {
                val year = this.substring(0, 4)
                val month = this.substring(5, 7)
                val day = this.substring(8, 10)
                "$year.$month.$day."
            } else {
                throw Exception("Incorrect date format! ($this)")
            }
        } else {
            null
        }
    }

    /**
     * Matches by code value, and no match throws rather than returning null.
     */
    private fun String.toTaxRegion() =
        TaxRegion.values().find { it.value == this }
            ?: throw Exception("Unknown region code: $this")
}
