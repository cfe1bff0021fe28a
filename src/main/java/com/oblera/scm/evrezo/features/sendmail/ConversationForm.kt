/*
 * Holds the sender details, message, list id and optional media ids.
 */
package com.oblera.scm.evrezo.features.sendmail

data class ConversationForm(
    val name: String,
    val phone: String,
    val body: String,
    val listId: Long,
    val mediaIds: List<String>? = null
)
