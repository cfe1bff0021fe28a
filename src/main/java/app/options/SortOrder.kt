/*
 * Provides the four sort choices as parallel value and label lists, paired into LabeledValue
 * options and looked up by value.
 */
package app.options

import app.area.LabeledValue
import app.collections.CollectionSizes
import app.ui.util.ViewUtils2

object SortOrder {
    val values: List<String> = ViewUtils2.listOfElements("0", "1", "2", "3")
    val labels: List<String> =
        ViewUtils2.listOfElements("Ajánlott", "Legolcsóbb elöl", "Legdrágább elöl", "Legújabb elöl")

    // Pairs each value with the label at the same position
    fun buildOptions(): ArrayList<LabeledValue> {
        val valueIterator: Iterator<String> = values.iterator()
        val labelIterator: Iterator<String> = labels.iterator()
        // Both lists have four entries, so the loop yields four options, e.g. value 1 paired with
        // Legolcsóbb elöl.
        val options = ArrayList<LabeledValue>(
            Math.min(
                CollectionSizes.collectionSizeOrDefault(values, 10),
                CollectionSizes.collectionSizeOrDefault(labels, 10)
            )
        )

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
     * A null or unknown value matches no option, since every value is a non-null string, so the
     * result is null.
     */
    fun findByValue(value: String?): LabeledValue? {
        return buildOptions().firstOrNull { it.value == value }
    }
}
