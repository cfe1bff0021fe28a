/*
 * Converts one PriceModel from the box config into a DeliveryType. map() turns the raw
 * delivery-type and destination strings into fixed objects, and unknown values fall back to
 * UnknownName or UnknownDestination. It also sets a missing price to 0 and builds the optional COD
 * fee list. The product price limit of each COD entry goes to the injected
 * NetworkLongRangeToLongRangeMapper.
 */
package com.oblera.scm.evrezo.network.delivery.model.mapper

import com.oblera.scm.evrezo.d2d.Address2Address
import com.oblera.scm.evrezo.d2d.Address2Locker
import com.oblera.scm.evrezo.d2d.Capital
import com.oblera.scm.evrezo.d2d.CodType
import com.oblera.scm.evrezo.d2d.Country
import com.oblera.scm.evrezo.d2d.DeliveryDestination
import com.oblera.scm.evrezo.d2d.DeliveryType
import com.oblera.scm.evrezo.d2d.DeliveryTypeName
import com.oblera.scm.evrezo.d2d.Locker2Address
import com.oblera.scm.evrezo.d2d.Locker2Locker
import com.oblera.scm.evrezo.d2d.UnknownDestination
import com.oblera.scm.evrezo.d2d.UnknownName
import com.oblera.scm.evrezo.d2d.config.data.box.CodPriceModel
import com.oblera.scm.evrezo.d2d.config.data.box.PriceModel

class NetworkDeliveryPricesToDeliveryTypeMapper(
    private val longRangeMapper: NetworkLongRangeToLongRangeMapper,
) {

    /**
     * Builds one CodType per model in input order, so an empty input list gives an empty output
     * list.
     */
    private fun getCodTypes(codModels: List<CodPriceModel>): List<CodType> {
        val codTypes = mutableListOf<CodType>()
        codModels.forEach {
            // A missing fee becomes 0 rather than dropping the entry, so the output keeps the
            // input's size.
            val price = it.price ?: 0L
            // The limit stays null when it is absent, and also when the range mapper rejects a
            // range that has only one bound.
            val priceLimit = it.productPriceLimit?.let { limits ->
                longRangeMapper.map(limits)
            }
            codTypes.add(CodType(fee = price, adPriceRange = priceLimit))
        }
        return codTypes
    }

    private fun getDeliveryDestination(destination: String?): DeliveryDestination {
        // Comparison is exact, so "Country" or " country" maps to UnknownDestination.
        return if (destination == "country") {
            Country
        } else if (destination == "capital") {
            Capital
        } else {
            UnknownDestination
        }
    }

    private fun getDeliveryTypeName(name: String?): DeliveryTypeName {
        return when (name) {
            "locker_to_locker" -> Locker2Locker
            "locker_to_address" -> Locker2Address
            "address_to_locker" -> Address2Locker
            "address_to_address" -> Address2Address
            else -> UnknownName
        }
    }

    fun map(price: PriceModel): DeliveryType {
        val deliveryType = price.deliveryType
        val deliveryTypeName = getDeliveryTypeName(deliveryType)

        val destination = price.destination
        val deliveryDestination = getDeliveryDestination(destination)

        // A missing base price becomes 0.
        val deliveryPrice = price.price ?: 0L

        // A null codPrices stays null, while an empty list yields an empty list, so the two cases
        // stay distinct in the result.
        val codPrices = price.codPrices?.let { getCodTypes(it) }

        return DeliveryType(deliveryTypeName, deliveryDestination, deliveryPrice, codPrices)
    }
}
