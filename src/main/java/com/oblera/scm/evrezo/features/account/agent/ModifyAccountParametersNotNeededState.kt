/*
 * A singleton modify outcome with no data, matched by identity in when branches.
 */
package com.oblera.scm.evrezo.features.account.agent

object ModifyAccountParametersNotNeededState : ModifyAccountParametersState()
