/*
 * Wraps one of thirty actions on two strings as a Function0, so the action runs only when invoke
 * is called and again on every later call. Selectors 0 through 28 pass first and second, in that
 * order, to a fixed library method. Any other selector calls nothing and returns an Int computed
 * from the two strings.
 */
package app.braze

import kotlin.jvm.functions.Function0

// Invokes the two-string call chosen by selector; the last case hashes a channel type and id.
class StaticCallThunk(val first: String, val second: String, val selector: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (selector) {
        0 -> com.braze.support.StringUtils.b(first, second)
        1 -> com.braze.support.WebContentUtils.e(first, second)
        2 -> com.braze.support.WebContentUtils.c(first, second)
        3 -> com.braze.support.WebContentUtils.a(first, second)
        4 -> com.braze.communication.dust.i_2.a(first, second)
        5 -> com.braze.communication.dust.i_2.b(first, second)
        6 -> com.braze.triggers.managers.a_2.a(first, second)
        7 -> com.braze.triggers.managers.b_2.a(first, second)
        8 -> com.braze.triggers.managers.b_2.d(first, second)
        9 -> com.braze.triggers.managers.b_2.b(first, second)
        10 -> com.braze.triggers.managers.b_2.c(first, second)
        11 -> com.braze.ui.UserJavascriptInterfaceBase.w(first, second)
        12 -> com.braze.ui.UserJavascriptInterfaceBase.q(first, second)
        13 -> com.braze.images.a_2.a(first, second)
        14 -> com.braze.images.a_2.d(first, second)
        15 -> com.braze.images.a_2.b(first, second)
        16 -> com.braze.images.a_2.c(first, second)
        17 -> com.braze.models.inappmessage.InAppMessageHtmlBase.n(first, second)
        18 -> com.braze.models.outgoing.event.a_2.b(first, second)
        19 -> com.braze.models.outgoing.event.a_2.f(first, second)
        20 -> com.braze.models.outgoing.event.a_2.l(first, second)
        21 -> com.braze.models.outgoing.event.a_2.n(first, second)
        22 -> com.braze.models.outgoing.event.a_2.j(first, second)
        23 -> com.braze.models.outgoing.event.a_2.r(first, second)
        24 -> com.braze.models.outgoing.event.a_2.p(first, second)
        25 -> com.braze.models.outgoing.event.a_2.t(first, second)
        26 -> com.braze.push.BrazeFirebaseMessagingService.Companion.a(first, second)
        27 -> com.braze.push.BrazeNotificationUtils.n0(first, second)
        28 -> com.braze.push.BrazePushReceiver.Companion.e(first, second)
        else -> {
            val channelType = first
            val channelId = second
            // Computes (first.hashCode() + 1052195389) * 31 + second.hashCode() with Int
            // wrap-around. For example, "a" (97) and "b" (98) give 1052195486 * 31, which wraps to
            // -1741678302, plus 98, giving -1741678204.
            val hash = (channelType.hashCode() + 1052195389) * 31
            // Equal pairs give equal results, and swapping the two strings generally changes the
            // result.
            channelId.hashCode() + hash
        }
    }
}
