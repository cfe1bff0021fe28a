package com.fenlelia.messaging.core.inbox.data.datasource.dto;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import nh.c_2;

public class ConversationApiResultList {

	/**
	 * Initialised empty, so a new instance returns an empty list, not null.
	 */
	@c_2("conversations")
	private final List<ConversationApiResult> conversationApiResults = new ArrayList<>();

	@NonNull
	public List<ConversationApiResult> getConversationApiResults() {
		return conversationApiResults;
	}
}
