/*
 * Copies a NetworkAddress into the domain Address field by field.
 */
package com.oblera.scm.evrezo.network.account.model.mapper

import account3.Address
import com.oblera.scm.evrezo.network.account.model.NetworkAddress

class NetworkAddressToAddressMapper {
    /**
     * A missing addressId becomes 0, so an absent id looks the same as an id of 0.
     */
    fun map(networkModel: NetworkAddress): Address =
        Address(
            addressId = networkModel.addressId ?: 0,
            street = networkModel.street,
            city = networkModel.city,
            zipcode = networkModel.zipcode,
            addressName = networkModel.addressName,
        )
}
