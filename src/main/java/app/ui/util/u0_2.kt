package app.ui.util

/**
 * Kotlin's collection builders under the obfuscated name the decompiled savers call them by
 * (chat.user.ui.UserStateLambda): H listOf, j arrayListOf, each of the given elements in order.
 */
object u0_2 {
    @JvmStatic
    fun H(elements: Array<*>): List<Any?> = listOf(*elements)

    @JvmStatic
    fun j(elements: Array<*>): ArrayList<Any?> = arrayListOf(*elements)
}
