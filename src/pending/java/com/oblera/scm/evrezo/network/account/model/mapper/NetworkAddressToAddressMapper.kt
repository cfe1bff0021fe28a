package com.oblera.scm.evrezo.network.account.model.mapper

import account3.Address
import com.oblera.scm.evrezo.network.account.model.NetworkAddress

class NetworkAddressToAddressMapper {
    /**
     * A null addressId is mapped to 0; the other fields are copied unchanged.
     */
    fun map(networkModel: NetworkAddress): Address =
        Address(
            id = networkModel.addressId ?: 0,
            street = networkModel.street,
            city = networkModel.city,
            zipCode = networkModel.zipcode,
            name = networkModel.addressName,
        )
}
