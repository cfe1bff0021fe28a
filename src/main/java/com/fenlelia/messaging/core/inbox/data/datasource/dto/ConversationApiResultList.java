/*
 * Gson holder for the conversations array of a response, kept in one list that this class never
 * replaces.
 */
package com.fenlelia.messaging.core.inbox.data.datasource.dto;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ConversationApiResultList {

	/**
	 * The list starts empty, so a response without the conversations key yields an empty list
	 * rather than null.
	 */
	@SerializedName("conversations")
	private final List<ConversationApiResult> conversationApiResults = new ArrayList<>();

	@NonNull
	public List<ConversationApiResult> getConversationApiResults() {
		return conversationApiResults;
	}
}
