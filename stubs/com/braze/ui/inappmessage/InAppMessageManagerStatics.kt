/*
 * Stand-in for a log-message helper of BrazeInAppMessageManager in another Braze SDK version than the
 * served 30.4.0 (R8 name k, not in that version): app.lambdas.LambdaDispatcher kind 17 hands it the
 * manager, a key and an in-app message (the SDK's logger takes such messages as lambdas). It returns
 * its arguments as the message, as the other Braze log helpers here (com.braze.models.outgoing.event.a_2).
 */
package com.braze.ui.inappmessage

import com.braze.models.inappmessage.IInAppMessage

@Suppress("UNUSED_PARAMETER")
fun BrazeInAppMessageManager.Companion.k(manager: BrazeInAppMessageManager, key: String?, message: IInAppMessage?): Any? =
    "$key: $message"
