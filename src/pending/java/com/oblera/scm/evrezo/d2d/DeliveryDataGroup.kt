package com.oblera.scm.evrezo.d2d

import deliveryoption.DeliveryOptionModel
import deliveryoption.DeliveryOptionType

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
            val optionType = deliveryOptionModel.type
            // GLS address-to-address drops the pickup or locker selection. GLS address-to-locker
            // drops the delivery address and the same-data checkbox. FoxPost keeps only the locker
            // selection. Any other provider or type shows every section.
            return when {
                isGls && optionType == DeliveryOptionType.ADDRESS_TO_ADDRESS -> {
                    DeliveryDataGroup(
                        false,
                        true,
                        true,
                        true,
                    )
                }

                provider == Gls && optionType == DeliveryOptionType.ADDRESS_TO_LOCKER -> {
                    DeliveryDataGroup(
                        true,
                        false,
                        true,
                        false,
                    )
                }

                provider == FoxPost -> {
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
