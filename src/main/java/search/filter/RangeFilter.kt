/*
 * Turns the name_from and name_to field parameters into bucket labels such as 1Kx5K, one per
 * breakpoint interval in values that overlaps the requested range, or null without any bound or
 * breakpoints.
 */
package search.filter

import app.customtarget.CustomTargetParam
import app.customtarget.CustomTargetParamsConverterContext
import app.fields.params.FieldParam

internal class RangeFilter(
    private val inclusiveUpper: Boolean,
    private val values: List<Number>,
    name: String
) : SearchFilter(name) {

    private companion object {
        const val ZERO = 0L
    }

    override fun createFilter(context: CustomTargetParamsConverterContext): CustomTargetParam? {
        val fromName = "${name}_from"
        val toName = "${name}_to"
        var start = findParameter(context, fromName)
        var end = findParameter(context, toName)

        // A range with only one bound set is completed with an open bound.
        if (end != null && start == null) start = FieldParam(fromName, ZERO)
        if (start != null && end == null) end = FieldParam(toName, Long.MAX_VALUE)
        if (start == null || end == null || values.isEmpty()) return null

        val startValue = start.value
        val endValue = end.value

        // Bounds must be Long values; a bound of any other numeric type makes the filter return
        // null.
        if (startValue !is Long || endValue !is Long) return null

        val stops = mutableListOf<String>()
        if (startValue == ZERO) {
            stops.add("0")
        }

        var i = 0
        var maxIndex: Long? = null
        // Example with inclusiveUpper false: values 1000, 5000, 10000 and from 2000 with no to (so
        // Long.MAX_VALUE) give 1Kx5K, 5Kx10K and then the open 10Kx.
        while (endValue > 0 && i < values.size) {
            val value = values[i].toLong()
            if (startValue <= value) stops.add(formatRange(maxIndex, value))
            // The bucket containing the upper bound is still added; breaking before maxIndex is
            // updated keeps the trailing open bucket out.
            if (endValue <= value) break
            maxIndex = value
            i++
        }

        val lastValue = values.last().toLong()
        if (maxIndex != null && maxIndex == lastValue) {
            stops.add(formatRange(maxIndex, null))
        }

        return CustomTargetParam(name, stops)
    }

    private fun formatRange(min: Long?, max: Long?): String {
        // With inclusiveUpper, a lower edge of 1000 becomes 1001, which still prints as 1K.
        val minValue = min?.let { if (inclusiveUpper) it + 1 else it }
        return formatValue(minValue) + "x" + formatValue(max)
    }

    private fun formatValue(value: Long?): String {
        return value?.let {
            when {
                // Values are truncated, not rounded: 1500 prints as 1K and 2500000 as 2M; null
                // prints as empty, giving open labels like x1K.
                it >= 1_000_000L -> {
                    "${it / 1_000_000L}M"
                }
                it < 1_000L -> {
                    it.toString()
                }
                else -> {
                    "${it / 1_000L}K"
                }
            }
        } ?: ""
    }
}
