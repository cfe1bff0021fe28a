package com.oblera.scm.evrezo.model.enums;

import com.google.gson.annotations.SerializedName;

/**
 * SerializedName holds the numeric id as text. NO_BOX uses an empty string and id 0.
 */
public enum BoxType {
    @SerializedName("1")
    NORMALBOX(1),
    @SerializedName("3")
    HAPPYBOX(3),
    @SerializedName("4")
    HDT(4),
    @SerializedName("5")
    FREEMIUM_PAID(5),
    @SerializedName("7")
    FREEMIUM_FREE(7),
    @SerializedName("") NO_BOX(0);

    private Integer type;

    BoxType(Integer type) {
        this.type = type;
    }
}
