/*
 * Gson model of one user_dbs entry, holding an integer id and its "parameters" array read as
 * ParameterModel objects.
 */
package com.oblera.scm.evrezo.backend.adverticum.model.customtarget;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserDBModel {
    /**
     * Keeps its default of 0 when the JSON has no id key.
     */
    private int id;
    @SerializedName("parameters")
    private List<ParameterModel> listParameter;

    public int getId() {
        return id;
    }

    public List<ParameterModel> getListParameter() {
        return listParameter;
    }
}
