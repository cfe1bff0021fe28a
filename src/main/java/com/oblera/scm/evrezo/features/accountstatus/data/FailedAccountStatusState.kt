/*
 * Failed single-status outcome; its message is null when no ID was given.
 */
package com.oblera.scm.evrezo.features.accountstatus.data

class FailedAccountStatusState(private val message: String? = null): AccountStatusState()
