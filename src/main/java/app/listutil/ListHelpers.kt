package app.listutil

/** Kotlin's Iterable.toList and listOf(one) under the made-up names the decompiled composables call (ComposeScreenLambda, ChatScreenLambda). */
object ListHelpers {
    @JvmStatic fun <T> toList(items: Iterable<T>): List<T> = items.toList()

    @JvmStatic fun <T> listOfOne(item: T): List<T> = listOf(item)
}
