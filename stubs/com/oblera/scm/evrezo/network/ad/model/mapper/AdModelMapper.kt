/*
 * Stand-in for the chat SDK's default event filter (the SDK is not served; R8 merged its lambdas
 * into a class the decompiler named AdModelMapper): kind 10 is subscribe's default filter, which
 * lets every event through (app.ui.callbacks.ActionLambda kind 3's registration).
 */
package com.oblera.scm.evrezo.network.ad.model.mapper

class AdModelMapper(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(event: Any?): Any? = true
}
