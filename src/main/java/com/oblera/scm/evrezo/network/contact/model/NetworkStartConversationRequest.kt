/*
 * Gson request body for starting a conversation, with the list id carried as a string.
 */
package com.oblera.scm.evrezo.network.contact.model

import com.google.gson.annotations.SerializedName

public data class NetworkStartConversationRequest(
  @SerializedName("list_id") val listId: String,
  @SerializedName("message") val message: String
)
