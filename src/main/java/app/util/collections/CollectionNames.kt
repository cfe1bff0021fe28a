// Kotlin's collection helpers under the names the decompiled merged lambdas use (AccountPresenter).
package app.util.collections

/** The size of an iterable when it is a collection, else the given default (a capacity hint). */
object CollectionSizes {
    fun sizeOrDefault(iterable: Iterable<*>, default: Int): Int =
        app.collections.CollectionSizes.collectionSizeOrDefault(iterable, default)
}

/** Kotlin's empty map, as the decompiled code names its instance. */
val EmptyMap: Map<Any?, Nothing> = emptyMap()
