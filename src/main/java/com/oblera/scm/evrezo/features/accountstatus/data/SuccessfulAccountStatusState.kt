/*
 * Successful single lookup; isOnline is true only when every body check passed.
 */
package com.oblera.scm.evrezo.features.accountstatus.data

class SuccessfulAccountStatusState(val isOnline: Boolean) : AccountStatusState()
