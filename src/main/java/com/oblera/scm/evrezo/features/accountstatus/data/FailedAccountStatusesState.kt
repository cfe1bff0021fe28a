/*
 * Failed list outcome; its message is null when the ID list was empty.
 */
package com.oblera.scm.evrezo.features.accountstatus.data

class FailedAccountStatusesState(val message: String? = null) : AccountStatusesState()
