/*
 * Keeps the delivery boxes from a config response and narrows them by ad price into an active set.
 * A provider and box-type selection then resolves to one box in that active set. Boxes arrive
 * through handleDeliveryBoxesResponse, and updateActiveBoxesBasedOnPrice or its order variant then
 * copies the price-matching ones into activeBoxes. The selection is looked up again in activeBoxes
 * on every query, so fee, size-limit and hint answers depend on the active set having been
 * refreshed after a new response or price. Package dimensions entered as text are checked against
 * the selected provider's active boxes, and a successful check stores the smallest fitting box
 * type as the selection.
 */
package com.oblera.scm.evrezo.d2d

import com.oblera.scm.evrezo.d2d.config.data.box.BoxModel
import com.oblera.scm.evrezo.d2d.config.data.box.BoxResponseModel
import com.oblera.scm.evrezo.d2d.foxpost.FoxpostFees
import app.resources.StringResolver
import com.oblera.scm.evrezo.R

class BoxManager {

    /**
     * Every box from the last response, replaced wholesale by either handleDeliveryBoxesResponse
     * and never filtered here; the price and buyer-refuse checks read it directly.
     */
    private val responseBoxes = mutableSetOf<Box>()
    /**
     * The price-matching subset of responseBoxes. mutableSetOf keeps insertion order, so the order
     * set by the price updates is the order that find and firstOrNull walk.
     */
    val activeBoxes = mutableSetOf<Box>()
    private var selectedBoxType: BoxType? = null
    private var selectedProvider: BoxProviderLegacy = NoProvider
    /**
     * Unlike the selection fields, this survives resetSelection and is cleared only by reset.
     */
    private var originalBoxType: BoxType? = null

    fun reset() {
        responseBoxes.clear()
        activeBoxes.clear()
        selectedProvider = NoProvider
        selectedBoxType = null
        originalBoxType = null
    }

    /**
     * Clears only the selection; response, active boxes and the original box type stay, so a new
     * selection can be made against the same price.
     */
    fun resetSelection() {
        selectedProvider = NoProvider
        selectedBoxType = null
    }

    /**
     * With a type chosen, the box must match both provider and type; with only a provider, the
     * first active box of that provider wins. Example: FoxPost selected and no type gives the
     * FoxPost box with the lowest ad-price minimum. No match yields an empty Box() rather than
     * null, so callers read its null fields.
     */
    fun getSelectedBox(): Box {
        return when {
            selectedBoxType != null -> {
                return activeBoxes.find { box ->
                    (box.provider == selectedProvider) && (box.type == selectedBoxType)
                } ?: Box()
            }

            selectedProvider != NoProvider -> {
                return activeBoxes.find { box ->
                    (box.provider == selectedProvider)
                } ?: Box()
            }

            else -> return Box()
        }
    }

    /**
     * NoBox is stored as null, which makes arePackageParametersValid report false.
     */
    fun selectBoxType(type: BoxType) {
        selectedBoxType = when (type) {
            NoBox -> null
            else -> type
        }
    }

    fun arePackageParametersValid(): Boolean {
        return selectedBoxType != null
    }

    /**
     * The bounds are the lowest minimum and highest maximum over all of the selected provider's
     * active boxes, and a missing bound is open. Example: widths 1..30 and 5..60 accept anything
     * in 1..60, even a value no single box would take on every axis.
     */
    fun isPackageParameterValid(parameter: PackageParameter, value: Int): Boolean {
        val minValue = getMinimumValueForPackageParameter(parameter) ?: Int.MIN_VALUE
        val maxValue = getMaximumValueForPackageParameter(parameter) ?: Int.MAX_VALUE
        return value in minValue..maxValue
    }

    /**
     * A null price returns false on the first box, and an empty response also gives false.
     * Otherwise this is true as soon as any response box's buyer-side range holds the price,
     * whether or not that box is active.
     */
    fun isValidPriceForBuyerRefuse(price: Long?): Boolean {
        responseBoxes.forEach {
            if (BoxUtils.isInLongRange(
                    value = price ?: return false,
                    range = it.buyerSidePriceRange
                )
            ) return true
        }

        return false
    }

    /**
     * The fee of the first delivery type bound for Capital, only when the resolved box is an Hdt
     * box; otherwise null.
     */
    fun getHdtCapitalDeliveryFee(): Long? {
        return if (getSelectedBox().provider is Hdt) {
            getSelectedBox().deliveryTypes?.find { metroPriceData ->
                metroPriceData.destination == Capital
            }?.fee
        } else null
    }

    fun getHdtCountryDeliveryFee(): Long? {
        return if (getSelectedBox().provider is Hdt) {
            getSelectedBox().deliveryTypes?.find { metroPriceData ->
                metroPriceData.destination == Country
            }?.fee
        } else null
    }

    /**
     * A null price gives null. Otherwise the fee calculation gets the resolved box, which may be
     * the empty Box() when nothing is selected.
     */
    fun getFoxpostFees(price: Long?): FoxpostFees? {
        return if (price != null) {
            BoxUtils.calculateFoxpostFees(getSelectedBox(), price)
        } else null
    }

    /**
     * The type check matters because a provider-only selection would otherwise report the category
     * of whichever FoxPost box happens to be first.
     */
    fun getSelectedFoxpostPackageCategory(): String? {
        return if (getSelectedBox().provider is FoxPost && selectedBoxType != null)
            getSelectedBox().packageSizeCategory else null
    }

    fun setSelectedProvider(provider: BoxProviderLegacy) {
        selectedProvider = provider
    }

    /** The box type the edited ad was sent with (its "box_type" code), as the insert form restores it. */
    fun setOriginalBoxType(code: String) {
        originalBoxType = BoxType.typeConverter(code)
    }

    fun getOriginalBoxType(): BoxType? = originalBoxType

    /** Whether the chosen box is the oldest GLS or HDT box type, whose prices the insert form shows the old way. */
    fun isOldestGls(): Boolean = getSelectedBox().type == OldestGlsBox

    fun isOldestHdt(): Boolean = getSelectedBox().type == OldestHdtBox

    /** The active carrier of the edited ad's box type, NoProvider when it had none or none is active. */
    val originalProvider: BoxProviderLegacy
        get() = originalBoxType?.let { getActiveProviderOf(it.code) } ?: NoProvider

    /** Whether any offered box takes an ad of this price, so delivery can be offered at all. */
    fun isValidPriceForD2D(price: Long): Boolean =
        responseBoxes.any { BoxUtils.isInLongRange(value = price, range = it.adPriceRange) }

    /** The lowest delivery fee among the provider's active boxes; null when it has none. */
    fun getMinimumFeeForProvider(provider: BoxProviderLegacy): Long? =
        activeBoxes.filter { it.provider == provider }.flatMap { it.deliveryTypes }.minOfOrNull { it.fee }

    /**
     * Equal boxes collapse into one in the set, and a null box list leaves the response empty.
     * activeBoxes is not touched, so a price update must follow before selections see the new
     * boxes.
     */
    fun handleDeliveryBoxesResponse(configResponse: BoxResponseModel) {
        responseBoxes.clear()
        configResponse.boxes?.map { convertToBox(it) }?.toSet()?.let { boxes ->
            responseBoxes.addAll(boxes)
        }
    }

    fun handleDeliveryBoxesResponse(boxes: List<Box>) {
        responseBoxes.clear()
        responseBoxes.addAll(boxes)
    }

    /**
     * Takes the box with the largest maximum among the selected provider's active boxes. Boxes
     * lacking that limit rank as Int.MIN_VALUE, so they lose unless every box lacks it, and then
     * the result is null. Example: maxima 30, none and 60 give 60; no boxes at all give null.
     */
    fun getMaximumValueForPackageParameter(parameter: PackageParameter): Int? {
        val selector: (Box?) -> Int? = when (parameter) {
            Width -> { box -> box?.sizeLimits?.width?.max }
            Length -> { box -> box?.sizeLimits?.length?.max }
            Height -> { box -> box?.sizeLimits?.height?.max }
            Weight -> { box -> box?.weightRange?.max }
        }
        return getProviderFilteredActiveBoxes().maxByOrNull {
            selector(it) ?: Int.MIN_VALUE
        }.let(selector)
    }

    fun getMaximumFeeForProvider(provider: BoxProviderLegacy): Long? {
        return BoxUtils.getMaximumFeeForProvider(activeBoxes, provider)
    }

    /**
     * Builds "title - min … , max …" from the provider's overall limits with a cm or kg label.
     * Example: min 1 and max 60 for width drops the minimum, so only the max-only form "title -
     * max_string 60 cm" is produced.
     */
    fun getPackageParameterHint(resources: StringResolver, parameter: PackageParameter): String {
        val unitLabel = if (parameter == Weight)
            resources.a(R.string.kg) else resources.a(R.string.cm)

        val maxValue = getMaximumValueForPackageParameter(parameter)

        // A minimum of 1 or below is left out of the hint
        val minValue = getMinimumValueForPackageParameter(parameter)
            ?.takeIf { it > 1 }

        val minValueText = minValue?.let { "$it $unitLabel" }
        val maxValueText = maxValue?.let { "$it $unitLabel" }

        return assembleHintString(
            resources = resources,
            packageParameter = parameter,
            minValueText = minValueText,
            maxValueText = maxValueText
        )
    }

    /**
     * boxId is turned into a string because typeConverter takes the same code format as
     * setOriginalBoxType. Missing prices become an empty list so the fee queries can flatMap
     * deliveryTypes without a null check.
     */
    private fun convertToBox(boxModel: BoxModel): Box {
        return Box(
            provider = BoxProviderLegacy.convert(boxModel.providerId),
            type = BoxType.typeConverter(boxModel.boxId.toString()),
            sizeLimits = boxModel.lengthLimits
                ?.let { BoxUtils.convertLengthLimits(it) },
            packageSizeCategory = boxModel.packageId,
            weightRange = boxModel.massLimits
                ?.let { BoxUtils.convertIntegerRange(it) },
            adPriceRange = boxModel.priceLimits
                ?.let { BoxUtils.convertLongRange(it) },
            buyerSidePriceRange = boxModel.buyerSideRequestPriceLimits
                ?.let { BoxUtils.convertLongRange(it) },
            deliveryTypes = boxModel.prices?.let { BoxUtils.convertPricesToDeliveryTypes(it) }
                ?: listOf(),
        )
    }

    /**
     * Picks one of three suffixes: both bounds, only a minimum, or only a maximum. When neither
     * bound is known, the bare parameter title is returned.
     */
    private fun assembleHintString(
        resources: StringResolver,
        packageParameter: PackageParameter,
        minValueText: String?,
        maxValueText: String?
    ): String {

        val packageParameterTitle = when (packageParameter) {
            Width -> resources.a(R.string.width_title)
            Length -> resources.a(R.string.length_title)
            Height -> resources.a(R.string.height_title)
            Weight -> resources.a(R.string.weight_value)
        }

        val minText = resources.a(R.string.min)
        val minString = resources.a(R.string.min_string)
        val maxText = resources.a(R.string.max)
        val maxString = resources.a(R.string.max_string)

        var result = packageParameterTitle

        if (minValueText != null && maxValueText != null) {
            result += " - $minText $minValueText, $maxText $maxValueText"
        } else if (minValueText != null) {
            result += " - $minString $minValueText"
        } else if (maxValueText != null) {
            result += " - $maxString $maxValueText"
        }

        return result
    }

    /**
     * Mirror of the maximum lookup: boxes lacking the limit rank as Int.MAX_VALUE, so the lowest
     * real minimum wins. The result is null only when no box has one.
     */
    private fun getMinimumValueForPackageParameter(packageParameter: PackageParameter): Int? {
        val selector: (Box?) -> Int? = when (packageParameter) {
            Width -> { box -> box?.sizeLimits?.width?.min }
            Length -> { box -> box?.sizeLimits?.length?.min }
            Height -> { box -> box?.sizeLimits?.height?.min }
            Weight -> { box -> box?.weightRange?.min }
        }
        return getProviderFilteredActiveBoxes().minByOrNull {
            selector(it) ?: Int.MAX_VALUE
        }.let(selector)
    }

    /**
     * Any missing or non-numeric field fails at once, and only FoxPost and Gls are validated here;
     * every other provider yields Failure.
     */
    fun validateAndSetBoxTypeBasedOnPackageParams(
        widthString: String?,
        lengthString: String?,
        heightString: String?,
        weightString: String?
    ): ValidationResult {

        val widthInt = widthString?.toIntOrNull()
        val lengthInt = lengthString?.toIntOrNull()
        val heightInt = heightString?.toIntOrNull()
        val weightInt = weightString?.toIntOrNull()

        val validationResult = when (selectedProvider) {
            FoxPost -> {
                if (widthInt != null && lengthInt != null && heightInt != null && weightInt != null) {
                    validateFoxpostPackageParameters(
                        width = widthInt,
                        length = lengthInt,
                        height = heightInt,
                        weight = weightInt
                    )
                } else {
                    Failure
                }
            }

            Gls -> {
                if (widthInt != null && lengthInt != null && heightInt != null && weightInt != null) {
                    validateGlsPackageParameters(
                        width = widthInt,
                        length = lengthInt,
                        height = heightInt,
                        weight = weightInt
                    )
                } else {
                    Failure
                }
            }

            else -> Failure
        }
        // Anything but Success, including a circular-size failure, clears the chosen type, so
        // arePackageParametersValid always follows the last validation.
        selectedBoxType = if (validationResult is Success) {
            validationResult.boxType
        } else {
            null
        }
        return validationResult
    }

    /**
     * Returns true when the box that the unchanged selection resolves to differs before and after
     * filtering. Example: a GLS type whose price range no longer holds the new price now resolves
     * to the empty Box(), so this returns true. The selection fields themselves are left as they
     * were.
     */
    fun updateActiveBoxesBasedOnPrice(price: Long): Boolean {
        val selectedPackageBefore = getSelectedBox()
        activeBoxes.clear()
        activeBoxes.addAll(
            responseBoxes
                .filter { box -> BoxUtils.isInLongRange(value = price, range = box.adPriceRange) }
                .sortedBy { box -> box.adPriceRange?.min }
        )
        // Compared by type code and provider name rather than box equality, so an empty box before
        // and after counts as unchanged.
        return (getSelectedBox().type?.code == selectedPackageBefore.type?.code
                && getSelectedBox().provider?.name == selectedPackageBefore.provider?.name).not()
    }

    // A price of 0 keeps every response box active
    fun updateActiveBoxesBasedOnPriceForOrder(price: Long) {
        // Same filter and sort as the ad variant, but nothing reports whether the selection moved.
        // At price 0 the response order is kept unsorted.
        activeBoxes.clear()
        if (price == 0L) {
            activeBoxes.addAll(responseBoxes)
        } else {
            activeBoxes.addAll(
                responseBoxes
                    .filter { box ->
                        BoxUtils.isInLongRange(
                            price,
                            box.adPriceRange
                        )
                    }
                    .sortedBy { box -> box.adPriceRange?.min }
            )
        }
    }

    /**
     * The first active box with that code decides; null when none is active, which
     * originalProvider turns into NoProvider.
     */
    fun getActiveProviderOf(boxTypeCode: String): BoxProviderLegacy? {
        return activeBoxes.firstOrNull { it.type?.code == boxTypeCode }?.provider
    }

    /**
     * Distinct providers in the order they first appear in activeBoxes.
     */
    fun getActiveProvidersList(): List<BoxProviderLegacy> {
        return activeBoxes.map { it.provider }.toSet().toList()
    }

    /**
     * Checks width, length and height but not weight, and takes the first fitting box in active
     * order rather than the smallest. NoBox when nothing fits.
     */
    fun getBoxTypeForHdtPackageParameters(width: Int, length: Int, height: Int): BoxType {
        return activeBoxes.filter {
            it.provider == selectedProvider
        }.filter { box ->
            BoxUtils.isInIntegerRange(
                value = width,
                range = box.sizeLimits?.width
            )
        }.filter { box ->
            BoxUtils.isInIntegerRange(
                value = length,
                range = box.sizeLimits?.length
            )
        }.firstOrNull { box ->
            BoxUtils.isInIntegerRange(
                value = height,
                range = box.sizeLimits?.height
            )
        }?.type ?: NoBox
    }

    /**
     * A box must hold all four values within its ranges; among the survivors
     * BoxUtils.getSmallestPackage chooses. When no box survives, the result is Failure.
     */
    fun validateFoxpostPackageParameters(
        width: Int,
        length: Int,
        height: Int,
        weight: Int
    ): ValidationResult {
        return activeBoxes.asSequence()
            .filter {
                it.provider == selectedProvider
            }
            .filter { box ->
                BoxUtils.isInIntegerRange(
                    value = width,
                    range = box.sizeLimits?.width
                )
            }
            .filter { box ->
                BoxUtils.isInIntegerRange(
                    value = length,
                    range = box.sizeLimits?.length
                )
            }
            .filter { box ->
                BoxUtils.isInIntegerRange(
                    value = height,
                    range = box.sizeLimits?.height
                )
            }
            .filter { box ->
                BoxUtils.isInIntegerRange(
                    value = weight,
                    range = box.weightRange
                )
            }
            .let { BoxUtils.getSmallestPackage(it.toList()) }
            ?.let { box ->
                Success(boxType = box.type)
            }
            ?: Failure
    }

    /**
     * The circular-size rule is tested only after some box fits: no fitting box gives Failure even
     * if the circular size is also wrong, and a fit with a bad circular size gives
     * CircularSizeFailure.
     */
    private fun validateGlsPackageParameters(
        width: Int,
        length: Int,
        height: Int,
        weight: Int
    ): ValidationResult {
        return activeBoxes.asSequence()
            .filter {
                it.provider == selectedProvider
            }
            .filter { box ->
                BoxUtils.isInIntegerRange(
                    value = width,
                    range = box.sizeLimits?.width
                )
            }
            .filter { box ->
                BoxUtils.isInIntegerRange(
                    value = length,
                    range = box.sizeLimits?.length
                )
            }
            .filter { box ->
                BoxUtils.isInIntegerRange(
                    value = height,
                    range = box.sizeLimits?.height
                )
            }
            .filter { box ->
                BoxUtils.isInIntegerRange(
                    value = weight,
                    range = box.weightRange
                )
            }
            .let { BoxUtils.getSmallestPackage(it.toList()) }
            .let { box ->
                if (box == null) {
                    Failure
                }
                else if (BoxUtils.isGlsCircularSizeValid(width, length, height)) {
                    Success(boxType = box.type)
                }
                else {
                    CircularSizeFailure
                }
            }
    }

    /**
     * With NoProvider selected, this matches only boxes whose own provider is NoProvider.
     */
    private fun getProviderFilteredActiveBoxes(): List<Box> {
        return activeBoxes.filter { box ->
            box.provider == selectedProvider
        }
    }
}
