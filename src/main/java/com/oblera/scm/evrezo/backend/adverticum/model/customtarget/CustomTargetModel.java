/*
 * Gson-bound root of the custom-target data, where the JSON "user_dbs" array is read into a list
 * of UserDBModel entries.
 */
package com.oblera.scm.evrezo.backend.adverticum.model.customtarget;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomTargetModel {
    @SerializedName("user_dbs")
    private List<UserDBModel> listUserDBModel;

    public List<UserDBModel> getListUserDBModel() {
        return listUserDBModel;
    }

}
