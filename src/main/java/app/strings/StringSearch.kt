package app.strings

/** Kotlin's string helpers under the made-up name the decompiled composables call them by. */
object StringSearch {
    /** indexOf(other, startIndex, ignoreCase): bits 1-2 of mask take the start's and case's defaults. */
    fun indexOf(text: String, other: String, startIndex: Int, ignoreCase: Boolean, mask: Int): Int =
        text.indexOf(other, if (mask and 2 != 0) 0 else startIndex, if (mask and 4 != 0) false else ignoreCase)

    fun take(count: Int, text: String): String = text.take(count)
}
