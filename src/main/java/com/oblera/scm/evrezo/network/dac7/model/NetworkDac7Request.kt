/*
 * Carries user details and turns them into a request body map whose keys are snake_case, for
 * example taxNumber becomes "taxnum" and zipCode becomes "zipcode".
 */
package com.oblera.scm.evrezo.network.dac7.model

/**
 * All twelve fields are nullable. toMap drops only nulls, so an empty string is still sent. The
 * unchecked cast to Map<String, Any> holds because filterValues has already removed every null
 * value.
 */
data class NetworkDac7Request(
    val email: String?,
    val userType: String?,
    val firstName: String?,
    val lastName: String?,
    val zipCode: String?,
    val city: String?,
    val address: String?,
    val birthDate: String?,
    val taxNumber: String?,
    val taxNumberEuState: String?,
    val birthPlace: String?,
    val vatNumber: String?,
) {
    // Only fields that are set end up in the request body.
    @Suppress("UNCHECKED_CAST")
    fun toMap(): Map<String, Any> =
        mapOf(
            "email" to email,
            "user_type" to userType,
            "first_name" to firstName,
            "last_name" to lastName,
            "zipcode" to zipCode,
            "city" to city,
            "address" to address,
            "birth_date" to birthDate,
            "taxnum" to taxNumber,
            "taxnum_eu_state" to taxNumberEuState,
            "birth_place" to birthPlace,
            "vat_number" to vatNumber,
        ).filterValues { it != null } as Map<String, Any>
}
