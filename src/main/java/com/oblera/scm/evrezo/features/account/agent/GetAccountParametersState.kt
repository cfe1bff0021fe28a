/*
 * The sealed base for the outcomes that getParameters maps each response into.
 */
package com.oblera.scm.evrezo.features.account.agent

sealed class GetAccountParametersState
