package collections

/**
 * The Kotlin collection helpers under the name R8 merged them into (Java and Kotlin callers call
 * them as static methods), handing on to the standard library.
 */
object CollectionUtils {
    @JvmStatic
    fun <T> firstOrNull(list: List<T>): T? = list.firstOrNull()

    @JvmStatic
    fun <T> sortedWith(iterable: Iterable<T>, comparator: Comparator<in T>): List<T> = iterable.sortedWith(comparator)
}

/** Kotlin's collection-to-sequence helper under the name R8 merged it into (app.interop.MiscHelpers). */
object CollectionHelpers {
    @JvmStatic
    fun <T> asSequence(iterable: Iterable<T>): Sequence<T> = iterable.asSequence()
}
