package com.fenlelia.messaging.core.common.data.repositories.model.api;

import nh.c_2;

/**
 * Both fields are bound to JSON keys of the same name, so editing a key string breaks parsing.
 */
public class RealTimeContextApiResult {

    @c_2("presenceStatus")
    private final String presenceStatus;

    @c_2("jid")
    private final String jid;

    public RealTimeContextApiResult(final String presenceStatus, final String jid) {
        this.presenceStatus = presenceStatus;
        this.jid = jid;
    }

    public String getJid() {
        return jid;
    }

    public String getPresenceStatus() {
        return presenceStatus;
    }
}
