package sequences

/** Kotlin's Sequence.filter under the name R8 merged it into (app.interop.MiscHelpers). */
object SequenceHelpers {
    @JvmStatic
    fun <T> filter(sequence: Sequence<T>, predicate: (T) -> Boolean): Sequence<T> = sequence.filter(predicate)
}

/** The iterator of a filtered sequence, as the latest-message lookup walks it. */
class FilteringIterator<T>(sequence: Sequence<T>) : Iterator<T> by sequence.iterator()
