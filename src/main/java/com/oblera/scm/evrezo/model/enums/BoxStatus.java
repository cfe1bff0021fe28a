/*
 * Box lifecycle states, each tied to its wire string twice: by @SerializedName for Gson's default
 * enum handling and by the status field.
 */
package com.oblera.scm.evrezo.model.enums;

import com.google.gson.annotations.SerializedName;

public enum BoxStatus {
    @SerializedName("active")
    ACTIVE("active"),
    @SerializedName("box_removed")
    REMOVED("box_removed"),
    @SerializedName("finished")
    FINISHED("finished"),
    @SerializedName("in_progress")
    IN_PROGRESS("in_progress"),
    @SerializedName("pending_confirm")
    PENDING_CONFIRM("pending_confirm"),
    @SerializedName("pending_review")
    PENDING_REVIEW("pending_review"),
    @SerializedName("sleeping_boxed")
    SLEEPING("sleeping_boxed"),
    /**
     * The empty string maps here under Gson's default handling; BoxStatusDeserializer returns null
     * instead.
     */
    @SerializedName("")
    UNKNOWN(""),
    ;

    private String status;

    BoxStatus(String status) {
        this.status = status;
    }
}
