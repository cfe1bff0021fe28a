/*
 * The singleton modify success result; it carries no data because a successful response is enough.
 */
package com.oblera.scm.evrezo.features.account.agent

object SuccessfulModifyAccountParametersState : ModifyAccountParametersState()
