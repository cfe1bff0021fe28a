package app.ui.util

/**
 * Kotlin's listOf under the obfuscated name the decompiled savers call it by (chat.user.ui.UserStateLambda
 * kinds 1 and 19): the given elements in order.
 */
object u0_2 {
    @JvmStatic
    fun H(elements: Array<*>): List<Any?> = listOf(*elements)
}
