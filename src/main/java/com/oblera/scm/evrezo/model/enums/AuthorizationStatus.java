/*
 * Authorization failure codes. @SerializedName maps the exact status texts, while
 * AuthResponseModelDeserializer matches them ignoring case.
 */
package com.oblera.scm.evrezo.model.enums;

import com.google.gson.annotations.SerializedName;

public enum AuthorizationStatus {
    @SerializedName("NOT A VALID API-KEY") NOT_A_VALID_API_KEY,
    @SerializedName("NOT AN ALLOWED APPLICATION") NOT_AN_ALLOWED_APPLICATION,
    @SerializedName("NOT A VALID CATEGORY OR TYPE OF AD") NOT_A_VALID_CATEGORY_OR_AD_ID
}
