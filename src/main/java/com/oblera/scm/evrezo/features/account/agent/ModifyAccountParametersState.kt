/*
 * The sealed base for the outcomes that modifyParameters maps each response into.
 */
package com.oblera.scm.evrezo.features.account.agent

sealed class ModifyAccountParametersState
