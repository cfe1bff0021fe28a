/*
 * Carries a presence status string paired with a jid, read by Gson from the "presenceStatus" and
 * "jid" keys and exposed through read-only getters.
 */
package com.fenlelia.messaging.core.common.data.repositories.model.api;

import com.google.gson.annotations.SerializedName;

public class RealTimeContextApiResult {

    @SerializedName("presenceStatus")
    private final String presenceStatus;

    @SerializedName("jid")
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
