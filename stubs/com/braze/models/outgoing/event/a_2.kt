/*
 * Stand-in for the log-message helpers of another Braze SDK version than the served 30.4.0: its
 * R8-named outgoing-event class, whose static methods build the text of a logged message from
 * their arguments (the SDK's logger takes such messages as () -> String lambdas; R8 merged those
 * into app.lambdas.AccountPresenter, kinds 17 and 18). Each returns its arguments as the message.
 */
package com.braze.models.outgoing.event

import com.braze.enums.f_2

object a_2 {
    @JvmStatic
    fun b(name: String, type: f_2): String = "$name: $type"

    @JvmStatic
    fun b(name: String, values: Array<String>): String = "$name: ${values.joinToString()}"
}
