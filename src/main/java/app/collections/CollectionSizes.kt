package app.collections

/**
 * The size of an iterable when it is a collection, else the given default (a capacity hint).
 */
object CollectionSizes {
    fun <T> collectionSizeOrDefault(iterable: Iterable<T>, default: Int): Int =
        if (iterable is Collection<*>) iterable.size else default
}
