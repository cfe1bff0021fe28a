/*
 * Converts a network business record into the app's Business, deriving the business type and the
 * single registration id from the two optional registration ids.
 */
package com.oblera.scm.evrezo.network.profile.model.mapper

import app.parcel2.Business
import app.parcel2.BusinessType
import com.oblera.scm.evrezo.network.profile.model.NetworkBusiness

class NetworkBusinessToBusinessMapper {

    /**
     * registrationId prefers the company id, then the sole trader id, and becomes an empty string
     * when both are null.
     */
    fun map(networkModel: NetworkBusiness): Business = Business(
        name = networkModel.name,
        phone = networkModel.phone,
        email = networkModel.email,
        address = networkModel.address,
        type = getBusinessType(
            soleTraderRegistrationId = networkModel.soleTraderRegistrationId,
            companyRegistrationId = networkModel.companyRegistrationId,
        ),
        registrationId = networkModel.companyRegistrationId ?: networkModel.soleTraderRegistrationId ?: "",
        source = networkModel.source,
        cert = networkModel.cert
    )

    private fun getBusinessType(soleTraderRegistrationId: String?, companyRegistrationId: String?): BusinessType =
        when {
            // The sole trader id is checked first, so a record carrying both ids is typed
            // SOLE_TRADER.
            soleTraderRegistrationId != null -> BusinessType.SOLE_TRADER
            companyRegistrationId != null -> BusinessType.COMPANY
            else -> BusinessType.UNKNOWN
        }
}
