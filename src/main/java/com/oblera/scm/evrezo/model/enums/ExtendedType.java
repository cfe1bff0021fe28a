/*
 * Kinds of extended field values. Gson picks a constant by its @SerializedName text, so the string
 * passed to the constructor plays no part in parsing.
 */
package com.oblera.scm.evrezo.model.enums;

import com.google.gson.annotations.SerializedName;

public enum ExtendedType {
    @SerializedName("number") NUMBER("number"),
    @SerializedName("alphanumeric") ALPANUMERIC("aplhanumeric"),
    @SerializedName("multiple") MULTIPLE("multiple"),
    @SerializedName("text") TEXT("text"),
    @SerializedName("tel") TEL("tel"),
    @SerializedName("date") DATE("date");

    private String value;

    ExtendedType(String str) {
        value = str;
    }
}
