/*
 * Stand-in for a log-message helper of another Braze SDK version than the served 30.4.0, under its R8
 * name (com.braze.managers has no u0_2 there): app.braze.MixedCall selector 3 hands it two numbers
 * (the SDK's logger takes such messages as lambdas). It returns its arguments as the message, as the
 * other Braze log helpers here (com.braze.models.outgoing.event.a_2).
 */
package com.braze.managers

object u0_2 {
    @JvmStatic
    fun a(value: Int?, other: Int): String = "$value: $other"
}
