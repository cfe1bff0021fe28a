/*
 * Sender defaults taken from the account: a name and phone numbers, both nullable.
 */
package com.oblera.scm.evrezo.features.adreply.sendmail.data

data class AdReplySendMailUserDataModel(
    val userName: String?,
    val phoneNumbers: List<String>?
)
