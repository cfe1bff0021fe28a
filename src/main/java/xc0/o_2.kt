package xc0

/**
 * Kotlin's collection functions (CollectionsKt) under the obfuscated name the decompiled files use
 * (R8 merged them): B0 = first().
 */
object o_2 {
    @JvmStatic
    fun B0(list: List<*>): Any? = list.first()

    /** toList(): a copy of the elements as a list. */
    @JvmStatic
    fun v0(iterable: Iterable<*>): List<Any?> = iterable.toList()
}
