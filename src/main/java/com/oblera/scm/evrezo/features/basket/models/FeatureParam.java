/*
 * Holds the optional parameters of a feature request and writes them out as a map or an org.json
 * object with the same snake_case keys. Each constructor fills a different subset: the urgent type
 * alone, or a multi bump type with a time and possibly a day. The setters can add more. Both
 * output methods include only non-null fields, so unset parameters never appear in the body.
 */
package com.oblera.scm.evrezo.features.basket.models;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FeatureParam {

    private String urgentType;

    private String multiBumpType;

    private Integer multiBumpDay;

    private Integer multiBumpTime;

    public FeatureParam(String urgentType) {
        this.urgentType = urgentType;
    }

    public FeatureParam(String multiBumType, Integer multiBumpDay, Integer multiBumpTime) {
        this.multiBumpType = multiBumType;
        this.multiBumpDay = multiBumpDay;
        this.multiBumpTime = multiBumpTime;
    }

    /**
     * Leaves multiBumpDay null, so new FeatureParam("t", 3) yields only multi_bump_type and
     * multi_bump_time in the body.
     */
    public FeatureParam(String multiBumType, Integer multiBumpTime) {
        this.multiBumpType = multiBumType;
        this.multiBumpTime = multiBumpTime;
    }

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

    /**
     * Key order is not kept, because the result is a HashMap. An object with every field null
     * gives an empty map.
     */
    public Map<String, Object> getBodyPart() {
        Map<String, Object> body = new HashMap<>();
        if(this.urgentType != null) {
            body.put("urgent_type", this.urgentType);
        }
        if(this.multiBumpType != null) {
            body.put("multi_bump_type", this.multiBumpType);
        }
        if(this.multiBumpTime != null) {
            body.put("multi_bump_time", this.multiBumpTime);
        }
        if(this.multiBumpDay != null) {
            body.put("multi_bump_day", this.multiBumpDay);
        }
        return body;
    }

    public JSONObject toJson() {
        JSONObject body = new JSONObject();
        try {
            if(this.urgentType != null) {
                body.put("urgent_type", this.urgentType);
            }
            if(this.multiBumpType != null) {
                body.put("multi_bump_type", this.multiBumpType);
            }
            if(this.multiBumpTime != null) {
                body.put("multi_bump_time", this.multiBumpTime);
            }
            if(this.multiBumpDay != null) {
                body.put("multi_bump_day", this.multiBumpDay);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

}
