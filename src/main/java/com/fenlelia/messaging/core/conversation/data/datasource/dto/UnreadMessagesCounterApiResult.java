/*
 * Gson writes both public fields directly, and any key absent from the JSON leaves its field at 0.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Data model which contains inbox counters.
 */
public class UnreadMessagesCounterApiResult {

    @SerializedName("pollingTime")
    public int pollingTime;

    @SerializedName("unread")
    public long unread;

}
