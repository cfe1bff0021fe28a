/*
 * Discussion states, which Gson maps from the JSON values "inbox" and "deleted".
 */
package com.oblera.scm.evrezo.model.enums;

import com.google.gson.annotations.SerializedName;

public enum DiscussionStatus {
    @SerializedName("inbox") INBOX,
    @SerializedName("deleted") DELETED
}
