package com.fenlelia.messaging.core.conversation.data.datasource.dto;

import nh.c_2;

/**
 * Data model which contains inbox counters.
 */
public class UnreadMessagesCounterApiResult {

    /**
     * These are public mutable fields. A primitive left unset stays at 0.
     */
    @c_2("pollingTime")
    public int pollingTime;

    @c_2("unread")
    public long unread;

}
