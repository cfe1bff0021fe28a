/*
 * Holds the message templates Gson reads from the "followups" key. getResults returns that list as
 * stored, with no copy or null check.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dto;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class MessageTemplateListApiResult {

    @SerializedName("followups")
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
