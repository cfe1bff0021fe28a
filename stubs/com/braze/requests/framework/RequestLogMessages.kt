/*
 * Stand-in for the request framework of another Braze SDK version than the served 30.4.0 (which has
 * no com.braze.requests.framework package), under its R8 names: two request types (b_2, h_2) and the
 * static log-message helpers R8 merged into app.chat.compose3.MultiCaseLambda kinds 6 and 7 (the
 * SDK's logger takes such messages as () -> String lambdas). Each returns its arguments as the
 * message, as the outgoing-event helpers (com.braze.models.outgoing.event.a_2) do.
 */
package com.braze.requests.framework

interface b_2 {
    companion object {
        @JvmStatic
        fun b(value: Long, request: h_2): String = "$request: $value"
    }
}

interface h_2

object g_2 {
    @JvmStatic
    fun b(value: Long, request: b_2): String = "$request: $value"
}
