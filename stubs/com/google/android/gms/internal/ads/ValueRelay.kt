/*
 * Stand-in for internals of the Google Mobile Ads SDK that R8 merged into the app's
 * app.delegates.DelegatingHandler (a listener that hands each value on to the SDK's receiver): the
 * SDK ships them only under other obfuscated names, so no served class has these. Only the members
 * DelegatingHandler calls.
 */
package com.google.android.gms.internal.ads

/** Told each value the SDK passes on. */
interface pa_2 {
    fun a(value: qa_2)
}

/** A value the SDK passes between its listeners. */
open class qa_2

/** The receiver a pa_2 hands its values to; this stand-in keeps the last one. */
open class hx_2 {
    var last: qa_2? = null

    open fun b(value: qa_2) {
        last = value
    }
}
