package com.fenlelia.messaging.core.conversation.data.datasource.message.request;

import aw.k_2;

import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationMessagesApiResult;

import api.ApiRest;

import org.jetbrains.annotations.NotNull;

public interface GetMessageRequest {

    @NotNull
    String getConversationId();

    int getType();

    /**
     * Each implementation issues its call through the given apiRest. The returned value must not
     * be null.
     */
    @NotNull
    k_2<ConversationMessagesApiResult> execute(
        @NotNull final ApiRest apiRest
    );
}
