/*
 * Gson model of one variable, holding the JSON "case" string and a "values" array of ValueModel.
 * It is the third level of the tree that runs from user_dbs to parameters to variables to values.
 */
package com.oblera.scm.evrezo.backend.adverticum.model.customtarget;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VariableModel {
    @SerializedName("case")
    private String conditionalCase;
    @SerializedName("values")
    private List<ValueModel> listValue;

    public String getConditionalCase() {
        return conditionalCase;
    }

    public List<ValueModel> getListValue() {
        return listValue;
    }
}
