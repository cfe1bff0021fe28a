/*
 * Carries optional parameters for a basket feature and writes only the ones that are set into the
 * feature_params object that BasketSchema sends. Each constructor fills one combination: an urgent
 * type alone, or a multi-bump type with a time and optionally a day. Every field a constructor
 * does not take stays null.
 */
package com.oblera.scm.evrezo.backend.basketv2;

import org.json.JSONException;
import org.json.JSONObject;

public class FeatureParam {

    private String urgentType;
    private String multiBumpType;
    private Integer multiBumpTime;
    private Integer multiBumpDay;

    public FeatureParam(String urgentType){
        this.urgentType = urgentType;
    }

    /**
     * Parameter order is type, day, time, while the two-argument form takes type then time, so
     * swapping the arguments puts the day under multi_bump_time.
     */
    public FeatureParam(String multiBumpType, Integer multiBumpDay, Integer multiBumpTime) {
        this.multiBumpType = multiBumpType;
        this.multiBumpDay = multiBumpDay;
        this.multiBumpTime = multiBumpTime;
    }

    public FeatureParam(String multiBumpType, Integer multiBumpTime) {
        this.multiBumpType = multiBumpType;
        this.multiBumpTime = multiBumpTime;
    }

    public JSONObject toJson(){
        JSONObject jsonObject = new JSONObject();

        try {
            // The null checks keep unset fields out of the JSON. For example, an instance built
            // with only an urgent type yields an object whose only key is urgent_type.
            if(urgentType!=null) jsonObject.put("urgent_type", urgentType);
            if(multiBumpType!=null) jsonObject.put("multi_bump_type",multiBumpType);
            if(multiBumpTime!=null) jsonObject.put("multi_bump_time",multiBumpTime);
            if(multiBumpDay!=null) jsonObject.put("multi_bump_day",multiBumpDay);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    return jsonObject;
    }

}
