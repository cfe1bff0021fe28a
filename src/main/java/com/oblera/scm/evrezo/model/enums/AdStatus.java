/*
 * Lists the ad states, with @SerializedName mapping each lowercase JSON value, such as "refused",
 * to its constant for Gson.
 */
package com.oblera.scm.evrezo.model.enums;

import com.google.gson.annotations.SerializedName;

public enum AdStatus {
    @SerializedName("inactive") INACTIVE,
    @SerializedName("unpublished") UNPUBLISHED,
    @SerializedName("active") ACTIVE,
    @SerializedName("deleted") DELETED,
    @SerializedName("refused") REFUSED,
    @SerializedName("hidden") HIDDEN
}
