package com.oblera.scm.evrezo.backend.adverticum.model.customtarget;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of a custom-target variable: a literal value, or ("value"/"var") the name of an ad
 * parameter whose value is sent under the key.
 */
public class ValueModel {
    @SerializedName("type")
    private String type;
    @SerializedName("key")
    private String key;
    @SerializedName("value")
    private String value;

    public String getType() {
        return type;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
