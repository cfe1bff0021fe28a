/*
 * Gson model of one zone: "zone_id" and "category_id" map to ints, and "name" binds by its field
 * name. ZoneListModel matches on name and category and returns idZone.
 */
package com.oblera.scm.evrezo.backend.adverticum.model.zone;

import com.google.gson.annotations.SerializedName;

public class ZoneModel {
    @SerializedName("zone_id")
    private int idZone;

    @SerializedName("category_id")
    private int idCategory;

    private String name;

    public int getIdCategory() {
        return idCategory;
    }

    public String getName() {
        return name;
    }

    public int getIdZone() {
        return idZone;
    }
}
