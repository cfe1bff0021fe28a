/*
 * Builds the network DAC7 request from a user declaration request. User fields are copied as they
 * are, the type and tax region are sent as their string values, the birth date is rewritten with
 * '-' separators, and the email is left out for edit requests.
 */
package com.oblera.scm.evrezo.network.dac7.model.mapper

import com.oblera.scm.evrezo.network.dac7.model.NetworkDac7Request

import dac7.request.Dac7UserDeclarationRequest

class Dac7UserDataToNetworkDac7RequestMapper {
    fun map(request: Dac7UserDeclarationRequest): NetworkDac7Request {
        return with(request) {
            NetworkDac7Request(
                email = getEmail(),
                userType = userData.userType?.value,
                firstName = userData.firstName,
                lastName = userData.lastName,
                zipCode = userData.zipCode,
                city = userData.city,
                address = userData.address,
                birthDate = userData.birthDate.toNetworkDateFormat(),
                taxNumber = userData.taxNumber,
                taxNumberEuState = userData.taxRegionCode?.value,
                birthPlace = userData.birthPlace,
                vatNumber = userData.heaNumber,
            )
        }
    }

    /**
     * Edit requests send a null email, so only new declarations carry one.
     */
    private fun Dac7UserDeclarationRequest.getEmail() = if (isEditRequest) {
        null
    } else {
        email
    }

    // Takes year, month and day from fixed positions and joins them with '-'.
    private fun String?.toNetworkDateFormat(): String? {
        // Null stays null. Any other input needs at least 10 characters or substring throws; for
        // example "1990.05.17." yields "1990-05-17".
        return takeIf { this != null }?.let {
            val year = it.substring(0, 4)
            val month = it.substring(5, 7)
            val day = it.substring(8, 10)
            "$year-$month-$day"
        }
    }
}
