/*
 * Sealed base for the outcome of a multi-account status lookup.
 */
package com.oblera.scm.evrezo.features.accountstatus.data

sealed class AccountStatusesState
