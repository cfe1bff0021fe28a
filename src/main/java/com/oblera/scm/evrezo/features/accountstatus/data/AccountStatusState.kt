/*
 * Sealed base for the outcome of a single account-status lookup.
 */
package com.oblera.scm.evrezo.features.accountstatus.data

sealed class AccountStatusState
