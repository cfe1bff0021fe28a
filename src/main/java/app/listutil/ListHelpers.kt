package app.listutil

/** Kotlin's Iterable.toList under the made-up name the decompiled composables call (app/attachment/ComposeScreenLambda). */
object ListHelpers {
    @JvmStatic fun <T> toList(items: Iterable<T>): List<T> = items.toList()
}
