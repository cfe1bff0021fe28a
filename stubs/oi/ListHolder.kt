/*
 * Stand-in for the Google measurement SDK's internal flag registry (oi, an obfuscated package of the
 * SDK): the list of flags that app.flags.ConfigFlag touches before reading one. No flags register.
 */
package oi

object ListHolder {
    @JvmField val items: List<Any?> = emptyList()
}

/** The SDK's supplier of one flag value, which app.flags.ConfigFlag implements. */
interface ValueSupplier {
    fun get(): Any?
}
