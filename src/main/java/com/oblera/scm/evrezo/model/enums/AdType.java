/*
 * Maps one-letter ad-type codes to constants, both for Gson through @SerializedName and by hand
 * through from(), which matches on the same code.
 */
package com.oblera.scm.evrezo.model.enums;

import com.google.gson.annotations.SerializedName;

public enum AdType {
    @SerializedName("s") WANT_TO_SELL("s"),
    @SerializedName("k") WANT_TO_BUY("k"),
    @SerializedName("u") FOR_RENT("u"),
    @SerializedName("h") WANT_TO_RENT("h"),
    @SerializedName("b") SWAP("b"),
    @SerializedName("") UNKNOWN("");

    private final String value;

    AdType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Returns null, not UNKNOWN, for any code not listed and for null; only the empty string gives
     * UNKNOWN.
     */
    public static AdType from(final String value) {
        for (AdType adType : values()) {
            if (adType.value.equals(value)) return adType;
        }
        return null;
    }

}
