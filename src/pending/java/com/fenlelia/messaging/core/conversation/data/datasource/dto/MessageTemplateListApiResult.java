package com.fenlelia.messaging.core.conversation.data.datasource.dto;

import java.util.List;

import nh.c_2;

public final class MessageTemplateListApiResult {

    /**
     * The list is read from the JSON key "followups", not "results". Keep the key if the field is
     * renamed.
     */
    @c_2("followups")
    private final List<MessageTemplateApiResult> results;

    public MessageTemplateListApiResult(
        final List<MessageTemplateApiResult> results
    ) {
        this.results = results;
    }

    public final List<MessageTemplateApiResult> getResults() {
        return results;
    }
}
