/*
 * Wraps one page of a conversation's messages. Gson fills the conversation context, the message
 * list read from the "_embedded" key, and two paging strings for the next and previous pages.
 * Callers take the list through getMessages and the paging strings as received.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dto;

import androidx.annotation.NonNull;

import com.fenlelia.messaging.core.inbox.data.datasource.dto.ConversationApiResult;

import com.google.gson.annotations.SerializedName;

public class ConversationMessagesApiResult {

    @SerializedName("conversationContext")
    private final ConversationApiResult conversationApiResult;
    @SerializedName("_embedded")
    private final ConversationMessagesApiResultList conversationMessagesApiResultList;
    @SerializedName("nextParams")
    private final String nextParams;
    @SerializedName("previousParams")
    private final String previousParams;

    /**
     * The NonNull marks are lint hints only. Gson can create this class without running the
     * constructor, so a response lacking "_embedded" can still leave getMessages returning null.
     */
    public ConversationMessagesApiResult(
            final ConversationApiResult conversationApiResult,
            @NonNull final ConversationMessagesApiResultList conversationMessagesApiResultList,
            final String nextParams,
            final String previousParams

    ) {
        this.conversationApiResult = conversationApiResult;
        this.conversationMessagesApiResultList = conversationMessagesApiResultList;
        this.nextParams = nextParams;
        this.previousParams = previousParams;
    }

    public @NonNull ConversationMessagesApiResultList getMessages() {
        return conversationMessagesApiResultList;
    }

    public ConversationApiResult getConversationApiResult() {
        return conversationApiResult;
    }

    public String getNextParams() {
        return nextParams;
    }

    public String getPreviousParams() {
        return previousParams;
    }
}
