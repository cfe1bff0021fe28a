/*
 * Input kinds for parameters, which Gson maps from JSON through each @SerializedName, for example
 * "weeks_checkbox" to WEEKS_CHECKBOX. The constructor string does not affect that mapping.
 */
package com.oblera.scm.evrezo.model.enums;

import com.google.gson.annotations.SerializedName;

public enum ParameterType {
    @SerializedName("textfield") TEXTFIELD("textfield"),
    @SerializedName("textarea") TEXTAREA("textarea"),
    @SerializedName("dropdownlist") DROPDOWNLIST("dropdownlist"),
    @SerializedName("checkbox") CHECKBOX("checkbox"),
    @SerializedName("multicheckbox") MULTICHECKBOX("multicheckbox"),
    @SerializedName("radiobutton") RADIOBUTTON("radiobutton"),
    @SerializedName("autocomplete") AUTOCOMPLETE("autocomplete"),
    @SerializedName("hidden") HIDDEN("hidden"),
    @SerializedName("weeks_checkbox") WEEKS_CHECKBOX("weeks_checkbox"),
    /**
     * Gson matches the JSON value "week_dropdownlist" from the annotation, not the constructor
     * string.
     */
    @SerializedName("week_dropdownlist") WEEKS_DROPDOWNLIST("weeks_dropdownlist");

    private String value;

    ParameterType(String str) {
        value = str;
    }
}
