/*
 * Converts configuration price, range and size models into Box-related domain values, then answers
 * questions about boxes: top fee per box or provider, smallest box by volume, inclusive range
 * checks, the circular-size limit, and FoxPost fee lookup. A null range always fails the range
 * checks.
 */
package com.oblera.scm.evrezo.d2d

import com.oblera.scm.evrezo.d2d.config.data.box.CodPriceModel
import com.oblera.scm.evrezo.d2d.config.data.box.IntegerRangeModel
import com.oblera.scm.evrezo.d2d.config.data.box.LengthLimitsModel
import com.oblera.scm.evrezo.d2d.config.data.box.LongRangeModel
import com.oblera.scm.evrezo.d2d.config.data.box.PriceModel
import com.oblera.scm.evrezo.d2d.foxpost.FoxpostFees

object BoxUtils {
    /**
     * Returns null when the box has no delivery types, otherwise the highest fee among them.
     */
    fun getMaximumFeeForBox(box: Box): Long? {
        val deliveryTypeWithMaximumFee = box.deliveryTypes.maxByOrNull { it.fee }
        return deliveryTypeWithMaximumFee?.fee
    }

    /**
     * Picks the matching box whose own top fee is highest, ranking boxes without delivery types as
     * Long.MIN_VALUE, then reads that fee again; no matching box gives null. Example: boxes with
     * fees {500, 900} and {700} yield 900.
     */
    fun getMaximumFeeForProvider(activeBoxes: Set<Box>, boxProviderLegacy: BoxProviderLegacy): Long? {
        val boxesWithProviderInList = getBoxesByProvider(activeBoxes, boxProviderLegacy)
        return boxesWithProviderInList.maxByOrNull { getMaximumFeeForBox(it) ?: Long.MIN_VALUE }
            ?.let {
                getMaximumFeeForBox(it)
            }
    }

    fun isGlsCircularSizeValid(
        width: Int,
        length: Int,
        height: Int,
    ): Boolean {
        val listOfDimensions = mutableListOf(width, length, height)
        val largestDimension = listOfDimensions.maxOrNull() ?: 0
        // remove drops only one copy, so for 100, 100, 50 the remaining sides are 100 and 50,
        // giving 100 + 200 + 100 = 400.
        listOfDimensions.remove(largestDimension)
        // Largest side plus twice each of the two remaining sides
        val circumference = ((largestDimension) + 2 * listOfDimensions[0] + 2 * listOfDimensions[1])
        // Example: 40, 100, 30 gives 100 + 80 + 60 = 240, which passes against 300.
        return circumference <= MAXIMUM_GLS_CIRCULAR_SIZE
    }

    fun isInLongRange(value: Long, range: LongRange?): Boolean =
        range != null && value in range.min..range.max

    fun isInIntegerRange(value: Int, range: IntegerRange?): Boolean =
        range != null && value in range.min..range.max

    /**
     * Unknown type or destination strings become UnknownName or UnknownDestination, a missing
     * price becomes 0, and missing codPrices stay null.
     */
    fun convertPricesToDeliveryTypes(prices: List<PriceModel>): List<DeliveryType> = prices.map {
        DeliveryType(
            convertDeliveryTypeName(it.deliveryType),
            convertDeliveryDestination(it.destination),
            it.price ?: 0L,
            it.codPrices?.let(::convertCodTypes),
        )
    }

    fun getSmallestPackage(boxes: List<Box>): Box? {
        // Volume comes from each range's max; boxes lacking any max rank as Int.MAX_VALUE and lose
        // to measured ones, ties keep the earlier box, and an empty list gives null.
        return boxes.minByOrNull { getVolumeOfABox(it) ?: Int.MAX_VALUE }
    }

    /**
     * Returns null unless the provider is FoxPost. Uses the first Address2Locker or Locker2Locker
     * delivery type and the first codType whose range holds the price, with 0 for whichever is
     * missing. Example: price 15000 against 0..10000 (fee 200) and 10001..50000 (fee 400) gives
     * codFee 400.
     */
    fun calculateFoxpostFees(box: Box, price: Long): FoxpostFees? {
        if (box.provider is FoxPost) {
            val deliveryType =
                box.deliveryTypes.firstOrNull { it.name is Address2Locker || it.name is Locker2Locker }
            val advertList = deliveryType?.codTypes
            val codFee = advertList
                ?.firstOrNull { isInLongRange(price, it.adPriceRange) }?.fee ?: 0L

            return FoxpostFees(deliveryType?.fee ?: 0L, codFee)
        }
        return null
    }

    private fun getVolumeOfABox(box: Box): Int? {
        val height = box.sizeLimits?.height?.max
        val width = box.sizeLimits?.width?.max
        val length = box.sizeLimits?.length?.max
        return if (height != null && width != null && length != null) {
            height * width * length
        } else {
            null
        }
    }

    private fun convertCodTypes(codModel: List<CodPriceModel>): List<CodType> = codModel.map {
        CodType(
            it.price ?: 0L,
            it.productPriceLimit?.let(::convertLongRange),
        )
    }

    fun convertDeliveryTypeName(type: String?): DeliveryTypeName = when (type) {
        "locker_to_locker" -> Locker2Locker
        "locker_to_address" -> Locker2Address
        "address_to_locker" -> Address2Locker
        "address_to_address" -> Address2Address
        else -> UnknownName
    }

    private fun convertDeliveryDestination(destination: String?): DeliveryDestination =
        when (destination) {
            "country" -> Country
            "capital" -> Capital
            else -> UnknownDestination
        }

    /**
     * Yields null unless both bounds are set, so a half-filled model later fails every
     * isInIntegerRange check and makes getVolumeOfABox return null.
     */
    fun convertIntegerRange(integerRange: IntegerRangeModel): IntegerRange? =
        if (integerRange.min != null && integerRange.max != null) {
            IntegerRange(
                integerRange.min,
                integerRange.max,
            )
        } else {
            null
        }

    fun convertLongRange(longRange: LongRangeModel): LongRange? = if (longRange.min != null && longRange.max != null) {
        LongRange(
            longRange.min,
            longRange.max,
        )
    } else {
        null
    }

    fun convertLengthLimits(limits: LengthLimitsModel): BoxSizeLimits = BoxSizeLimits(
        limits.width?.let(::convertIntegerRange),
        limits.height?.let(::convertIntegerRange),
        limits.length?.let(::convertIntegerRange),
    )

    private fun getBoxesByProvider(activeBoxes: Set<Box>, provider: BoxProviderLegacy): List<Box> {
        val boxesWithProviderInList = mutableSetOf<Box>()
        for (box in activeBoxes) {
            if (box.provider == provider) {
                boxesWithProviderInList.add(box)
            }
        }
        return boxesWithProviderInList.toList()
    }

    const val MAXIMUM_GLS_CIRCULAR_SIZE = 300
}
