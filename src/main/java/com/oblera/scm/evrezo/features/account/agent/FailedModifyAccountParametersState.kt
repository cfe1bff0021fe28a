/*
 * The modify failure result, with a converted message only for non-5xx errors.
 */
package com.oblera.scm.evrezo.features.account.agent

data class FailedModifyAccountParametersState(private val message: String? = null) : ModifyAccountParametersState()
