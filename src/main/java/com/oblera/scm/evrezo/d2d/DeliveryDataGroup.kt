/*
 * Decides which data sections a delivery option contains, from its provider and delivery type;
 * every flag defaults to true. Branches are checked in order, and a Gls option with any other
 * delivery type falls to the all-true default.
 */
package com.oblera.scm.evrezo.d2d

import com.oblera.scm.evrezo.d2d.data.models.DeliveryOptionModel

data class DeliveryDataGroup(
    val containsPickupPointOrLockerSelection: Boolean = true,
    val containsDeliveryAddressInfo: Boolean = true,
    val containsAccountingInfo: Boolean = true,
    val containsAccountingDataSameCheckbox: Boolean = true,
) {

    companion object {

        fun createFromDeliveryOptionModel(deliveryOptionModel: DeliveryOptionModel): DeliveryDataGroup {
            val provider = BoxProviderLegacy.convert(deliveryOptionModel.provider)
            val isGls = provider == Gls
            val optionType = deliveryOptionModel.deliveryType
            return when {
                isGls && optionType == Address2Address -> {
                    // Gls address delivery: everything except pickup point or locker selection.
                    DeliveryDataGroup(
                        false,
                        true,
                        true,
                        true,
                    )
                }

                provider == Gls && optionType == Address2Locker -> {
                    // Gls locker delivery: locker selection and accounting info only.
                    DeliveryDataGroup(
                        true,
                        false,
                        true,
                        false,
                    )
                }

                provider == FoxPost -> {
                    // FoxPost keeps only the pickup point or locker selection, whatever its
                    // delivery type.
                    DeliveryDataGroup(
                        true,
                        false,
                        false,
                        false,
                    )
                }

                else -> {
                    DeliveryDataGroup()
                }
            }
        }
    }
}
