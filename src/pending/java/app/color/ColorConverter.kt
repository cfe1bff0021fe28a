package app.color

import app.util.AppUtils

// Clamps the input to the space's range, then decodes it.
internal fun gamutConverter(space: RgbColorSpace): ((a: Double) -> Double) =
    { a -> space.decodeFunction.compute(AppUtils.coerceDouble(a, space.rangeMin, space.rangeMax)) }

// Encodes the input, then clamps the result to the space's range.
internal fun inverseGamutConverter(space: RgbColorSpace): ((a: Double) -> Double) =
    { d -> AppUtils.coerceDouble(space.encodeFunction.compute(d), space.rangeMin, space.rangeMax) }
