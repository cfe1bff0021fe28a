/*
 * Gson model of an inbox response. The object under the _embedded key holds the conversation list,
 * and two strings sit beside it. The constructor only stores what it is given and checks nothing
 * for null.
 */
package com.fenlelia.messaging.core.inbox.data.datasource.dto;

import com.google.gson.annotations.SerializedName;

public class InboxApiResult {
	@SerializedName("_embedded")
	private final ConversationApiResultList conversationApiResultList;
	/**
	 * Without SerializedName, Gson matches this field and the next one by their own names. Because
	 * there is no no-argument constructor, a missing key leaves its field null.
	 */
	private final String previousParams;
	private final String nextParams;

	public InboxApiResult(final ConversationApiResultList conversationApiResultList, final String previousParams, final String nextParams) {
		this.conversationApiResultList = conversationApiResultList;
		this.previousParams = previousParams;
		this.nextParams = nextParams;
	}

	public ConversationApiResultList getConversationApiResultList() {
		return conversationApiResultList;
	}

	public String getNextParams() {
		return nextParams;
	}

	public String getPreviousParams() {
		return previousParams;
	}
}
