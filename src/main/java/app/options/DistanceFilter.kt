/*
 * Provides the distance choices as parallel value and label lists, zipped into LabeledValue
 * options on demand and searchable by value.
 */
package app.options

import app.area.LabeledValue
import app.collections.CollectionSizes
import app.ui.util.ViewUtils2

object DistanceFilter {
    /**
     * Values are metres matching the km label at the same index, e.g. 10000 with +10 km.
     */
    val values: List<String> = ViewUtils2.listOfElements(
        "",
        "5000",
        "10000",
        "15000",
        "20000",
        "30000",
        "50000",
        "75000",
        "100000",
        "200000"
    )
    val labels: List<String> = ViewUtils2.listOfElements(
        "Csak helyben",
        "+5 km",
        "+10 km",
        "+15 km",
        "+20 km",
        "+30 km",
        "+50 km",
        "+75 km",
        "+100 km",
        "+200 km"
    )

    // Pairs each value with the label at the same position
    fun buildOptions(): ArrayList<LabeledValue> {
        val valueIterator: Iterator<String> = values.iterator()
        val labelIterator: Iterator<String> = labels.iterator()
        // Capacity is the smaller of both list sizes per CollectionSizes, 10 by default.
        val options = ArrayList<LabeledValue>(
            Math.min(
                CollectionSizes.collectionSizeOrDefault(values, 10),
                CollectionSizes.collectionSizeOrDefault(labels, 10)
            )
        )

        // Ends at the shorter list; surplus entries are dropped.
        while (valueIterator.hasNext() && labelIterator.hasNext()) {
            options.add(
                LabeledValue(
                    valueIterator.next(),
                    labelIterator.next()
                )
            )
        }
        return options
    }

    /**
     * Rebuilds the full list on each call and returns null when no value matches exactly.
     */
    fun findByValue(value: String): LabeledValue? {
        return buildOptions().firstOrNull { it.value == value }
    }
}
