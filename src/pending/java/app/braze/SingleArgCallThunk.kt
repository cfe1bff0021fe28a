/*
 * Defers one of fourteen calls on ref until invoke runs; nothing is called at construction, and
 * each invoke repeats the chosen call. The result is returned unchanged as Any?.
 */
package app.braze

import kotlin.jvm.functions.Function0

// Invokes the single-argument call chosen by selector.
class SingleArgCallThunk(val ref: kotlin.jvm.internal.f0_2, val selector: Int) : Function0<Any?> {
    /**
     * Selectors 0 through 12 map to fixed calls.
     */
    override fun invoke(): Any? = when (selector) {
        0 -> com.braze.support.ValidationUtils.e(ref)
        1 -> com.braze.support.WebContentUtils.b(ref)
        2 -> com.braze.support.WebContentUtils.i(ref)
        3 -> com.braze.communication.dust.h_2.a(ref)
        4 -> com.braze.communication.dust.i_2.a(ref)
        5 -> com.braze.communication.dust.i_2.b(ref)
        6 -> com.braze.managers.n_2.a(ref)
        7 -> okhttp3.internal.ws.RealWebSocket.c(ref)
        8 -> com.braze.ui.support.UriUtils.c(ref)
        9 -> com.braze.ui.support.UriUtils.b(ref)
        10 -> com.braze.Braze.p0(ref)
        11 -> com.braze.Braze.p1(ref)
        // Any other selector, including a negative one, reaches this call.
        12 -> com.braze.Braze.h(ref)
        else -> com.braze.storage.p_2.a(ref)
    }
}
