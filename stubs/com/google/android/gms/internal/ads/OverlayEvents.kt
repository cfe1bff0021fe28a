/*
 * Stand-in for two internals of the Google Mobile Ads SDK under their obfuscated names (the SDK is not
 * served; ad services are not rebuilt), as holders.MultiTypeHolder's copy of the SDK's overlay
 * listener reads them: n21 an overlay event (a its code, b its message), h0_2 the ad's overlay state
 * (b the last message, c its extra, a_7 whether it is shown) with q(name, params) passing an event on
 * to the ad. The stand-in shows no ads, so nothing receives the event.
 */
package com.google.android.gms.internal.ads

class n21(@JvmField val a: Int, @JvmField val b: String?)

class h0_2 {
    @JvmField
    var b: String? = null

    @JvmField
    var c: String? = null

    @JvmField
    var a_7: Boolean = false

    fun q(name: String, params: Map<String, String>) {
    }
}
