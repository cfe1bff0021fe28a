/*
 * Response-side counterpart of FeatureParam. Gson fills these fields from the snake_case keys of a
 * feature_params object, and any key missing from the response leaves its field null.
 */
package com.oblera.scm.evrezo.backend.basketv2;

import com.google.gson.annotations.SerializedName;

public class FeatureParams {

    @SerializedName("multi_bump_day")
    private Integer multiBumpDay;

    @SerializedName("multi_bump_time")
    private Integer multiBumpTime;

    @SerializedName("multi_bump_type")
    private String multiBumpType;

    @SerializedName("urgent_type")
    private String urgentType;

    public Integer getMultiBumpDay() {
        return multiBumpDay;
    }

    public Integer getMultiBumpTime() {
        return multiBumpTime;
    }

    public String getMultiBumpType() {
        return multiBumpType;
    }

    public String getUrgentType() {
        return urgentType;
    }
}
