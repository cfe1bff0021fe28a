/*
 * Receives the feature parameters of a basket item from the server through Gson, using the same
 * keys that FeatureParam writes, and maps the urgent type to a display label. The label keys and
 * texts are fixed constants. getUrgentLabel returns the matching text for each known key, and the
 * urgent text for urgent and for any other value.
 */
package com.oblera.scm.evrezo.features.basket.models;

import com.google.gson.annotations.SerializedName;

public class FeatureParams {

    private static final String BOMBASTIC_PRICE_KEY = "bombastic_price";
    private static final String HIGHLIGHT_KEY = "highlight";
    private static final String URGENT_KEY = "urgent";
    private static final String UNIQUE_KEY = "uniq";
    private static final String GOOD_BUY_KEY = "good_buy";

    private static final String BOMBASTIC_PRICE_VALUE = "Bomba ajánlat!";
    private static final String HIGHLIGHT_VALUE = "Kiemelt!";
    private static final String URGENT_VALUE = "Sürgős!";
    private static final String UNIQUE_VALUE = "Egyedi ajánlat!";
    private static final String GOOD_BUY_VALUE = "Jó fogás!";

    @SerializedName("urgent_type")
    private String urgentType;

    @SerializedName("multi_bump_type")
    private String multiBumpType;

    @SerializedName("multi_bump_day")
    private Integer multiBumpDay;

    @SerializedName("multi_bump_time")
    private Integer multiBumpTime;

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

    public void setMultiBumpDay(Integer multiBumpDay) {
        this.multiBumpDay = multiBumpDay;
    }

    public void setMultiBumpTime(Integer multiBumpTime) {
        this.multiBumpTime = multiBumpTime;
    }

    public void setMultiBumpType(String multiBumpType) {
        this.multiBumpType = multiBumpType;
    }

    public void setUrgentType(String urgentType) {
        this.urgentType = urgentType;
    }

    public String getUrgentLabel() {
        // urgentType must be set before this call, since a switch on a null String throws
        // NullPointerException.
        switch (this.urgentType) {
            case UNIQUE_KEY:
                return UNIQUE_VALUE;
            case GOOD_BUY_KEY:
                return GOOD_BUY_VALUE;
            case BOMBASTIC_PRICE_KEY:
                return BOMBASTIC_PRICE_VALUE;
            case HIGHLIGHT_KEY:
                return HIGHLIGHT_VALUE;
            // There is no return here, so urgent falls through to default. For example, both
            // "urgent" and an unknown "abc" give URGENT_VALUE.
            case URGENT_KEY:

            default:
                return URGENT_VALUE;
        }
    }
}
