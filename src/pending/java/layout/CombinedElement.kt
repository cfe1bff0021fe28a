package layout

internal class CombinedElement(
    private val outer: Modifier,
    private val inner: Modifier
) : Modifier {

    override fun <R> foldIn(initial: R, operation: (R, ModifierElement) -> R): R {
        // The outer result seeds the inner fold, so elements are visited outer first.
        return inner.foldIn(outer.foldIn(initial, operation), operation)
    }

    override fun all(predicate: (ModifierElement) -> Boolean): Boolean {
        // Short-circuits, so inner is never checked once outer fails.
        return outer.all(predicate) && inner.all(predicate)
    }

    /**
     * Concatenate them into a single string.
     */
    override fun toString(): String {
        return "[" + foldIn("", StringConcatFunction.Formatter) + "]"
    }

    override fun equals(other: Any?): Boolean {
        // Note that differences in the order of elements in [outer] and [inner]
        // is considered as inequality.
        return (other is CombinedElement && outer == other.outer && inner == other.inner)
    }

    override fun hashCode(): Int {
        // Weighting inner by 31 makes swapped outer and inner usually hash differently, matching
        // equals.
        return outer.hashCode() + inner.hashCode() * 31
    }
}
