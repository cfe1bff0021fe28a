package functions

/**
 * R8's merged wrapper lambda that hands an Rx result on to a Kotlin function ([kind] tells the
 * call sites apart; the ad page's order info passes 10 for its result and 11 for its error).
 */
class FunctionWrapper(@JvmField val kind: Int, @JvmField val block: Function1<Nothing, Any?>) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = (block as (Any?) -> Any?)(value)
}
