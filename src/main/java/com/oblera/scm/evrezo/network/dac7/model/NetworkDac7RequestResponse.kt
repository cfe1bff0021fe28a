/*
 * Holds user details that Gson reads from snake_case JSON keys into nullable camelCase fields. The
 * keys match those NetworkDac7Request sends, except that email has no field here.
 */
package com.oblera.scm.evrezo.network.dac7.model

import com.google.gson.annotations.SerializedName
import com.oblera.scm.evrezo.base.model.BaseResponseModel

/**
 * When a key is missing from the JSON, Gson leaves its field null, since no defaults are declared.
 */
data class NetworkDac7RequestResponse(
    @SerializedName("user_type") val userType: String?,
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("last_name") val lastName: String?,
    @SerializedName("zipcode") val zipCode: String?,
    @SerializedName("city") val city: String?,
    @SerializedName("address") val address: String?,
    @SerializedName("birth_date") val birthDate: String?,
    @SerializedName("taxnum") val taxNumber: String?,
    @SerializedName("taxnum_eu_state") val taxNumberEuState: String?,
    @SerializedName("birth_place") val birthPlace: String?,
    @SerializedName("vat_number") val vatNumber: String?,
) : BaseResponseModel() {
    /**
     * Lists the eleven fields in constructor order under their Kotlin names, not their JSON keys.
     */
    override fun toString(): String =
        "NetworkDac7RequestResponse(" +
            "userType=$userType, " +
            "firstName=$firstName, " +
            "lastName=$lastName, " +
            "zipCode=$zipCode, " +
            "city=$city, " +
            "address=$address, " +
            "birthDate=$birthDate, " +
            "taxNumber=$taxNumber, " +
            "taxNumberEuState=${taxNumberEuState}, " +
            "birthPlace=${birthPlace}, " +
            "vatNumber=${vatNumber})"
}
