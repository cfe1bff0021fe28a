/*
 * Stand-ins for two log-message helpers of another Braze SDK version than the served 30.4.0, under
 * their R8 names (com.braze has no p_2/s_2 there): app.braze.WrappedCall selectors 28 and above hand
 * them a message lambda (the SDK's logger takes messages as () -> Any? lambdas). Each returns the
 * lambda's text as the message, as the other Braze log helpers here (com.braze.models.outgoing.event.a_2)
 * return their arguments.
 */
package com.braze

object p_2 {
    @JvmStatic
    fun a(message: Function0<*>): String = message.invoke().toString()
}

object s_2 {
    @JvmStatic
    fun a(message: Function0<*>): String = message.invoke().toString()
}
