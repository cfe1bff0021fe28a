/*
 * Describes one feature request for a listing and turns it into a request body, either as a map or
 * as an org.json object. Both forms hold list_id and feature, plus feature_params from
 * FeatureParam when one is set.
 */
package com.oblera.scm.evrezo.features.basket.models;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BasketSchema {

    private int listId;

    private String feature;

    private FeatureParam featureParam;

    public BasketSchema(int listId) {
        this.listId = listId;
    }

    public int getListId() {
        return listId;
    }

    public void setListId(int listId) {
        this.listId = listId;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public FeatureParam getFeatureParam() {
        return featureParam;
    }

    public void setFeatureParam(FeatureParam featureParams) {
        this.featureParam = featureParams;
    }

    public Map<String, Object> getSchemaBody() {
        Map<String, Object> bodyPart = new HashMap<>();
        bodyPart.put("list_id", this.listId);
        // A null feature is kept here as a null map value. In toJson, JSONObject.put removes the
        // key when the value is null, so the two bodies can differ.
        bodyPart.put("feature", this.feature);
        if(featureParam != null) {
            bodyPart.put("feature_params", this.featureParam.getBodyPart());
        }
        return bodyPart;
    }

    public JSONObject toJson() {

        JSONObject bodyPart = new JSONObject();
        try {
            bodyPart.put("list_id", this.listId);
            bodyPart.put("feature", this.feature);
            if(featureParam != null) {
                bodyPart.put("feature_params", this.getFeatureParam().toJson());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bodyPart;
    }
}
