/*
 * A category with a numeric ID and a name. Gson fills it from JSON, with ID read from the "id"
 * key. It travels in Parcels through the public fields, and a null ID is encoded there with a -1
 * marker.
 */
package com.oblera.scm.evrezo.base.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class CategoryModel {

    public static final String ID_JSON_KEY_NAME = "id";

    @SerializedName(ID_JSON_KEY_NAME) public Integer ID;
    public String name;

    public Integer getID() {
        return ID;
    }

    public String getName() {
        return name;
    }

}
