/*
 * The get-parameters failure result; its optional message is kept private.
 */
package com.oblera.scm.evrezo.features.account.agent

data class FailedGetAccountParametersState(private val message: String? = null) : GetAccountParametersState()
