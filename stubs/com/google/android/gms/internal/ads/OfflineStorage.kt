/*
 * Stand-in for internals of the Google Mobile Ads SDK (not served; ad services are not rebuilt) that
 * the app's app.ui.callbacks.ChatUiHelper.clearStorageOnIdlessMode calls by their obfuscated names:
 * vk_2 a flag with its default, zk_2 the flags it reads (read through og.q_2), and the stores of the
 * SDK's signals (hx0, ix0, jx0). The stand-in SDK keeps no signals, so clearing them removes nothing.
 */
package com.google.android.gms.internal.ads

import android.content.Context

/** One of the SDK's flags; it reads [defaultValue] while no remote value is set. */
class vk_2(@JvmField val defaultValue: Any)

/** The SDK's flags, the ones the app reads: W6 clears the offline storage in idless mode. */
object zk_2 {
    @JvmField
    val W6 = vk_2(false)

    /** Whether an overlay's message is kept from the ad listener (holders.MultiTypeHolder). */
    @JvmField
    val Jc = vk_2(false)
}

/** The SDK's signal store: c(second) clears the first (false) or the second (true) of its two stores. */
class hx0 private constructor() {
    fun c(second: Boolean) {
    }

    companion object {
        @JvmStatic
        fun f(context: Context?): hx0 = hx0()
    }
}

/** The SDK's query signal preferences: h() clears them. */
class ix0 private constructor() {
    fun h() {
    }

    companion object {
        @JvmStatic
        fun f(context: Context?): ix0 = ix0()
    }
}

/** The SDK's query signal files: p() deletes them. */
class jx0 private constructor() {
    fun p() {
    }

    companion object {
        @JvmStatic
        fun h(context: Context?): jx0 = jx0()
    }
}
