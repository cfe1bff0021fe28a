/*
 * Gson model of one parameter; its "variables" array maps to VariableModel entries.
 */
package com.oblera.scm.evrezo.backend.adverticum.model.customtarget;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ParameterModel {
    @SerializedName("variables")
    private List<VariableModel> listVariable;
    private String conditional;

    public List<VariableModel> getListVariable() {
        return listVariable;
    }

    public String getConditional() {
        return conditional;
    }
}
