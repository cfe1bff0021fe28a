/*
 * Builds the JSON request body for one basket item from a list id, a feature name and optional
 * feature parameters. The list id is fixed at construction, while feature and parameters are set
 * afterwards through setters, so those setters must run before toJson for their values to appear
 * in the output.
 */
package com.oblera.scm.evrezo.backend.basketv2;

import org.json.JSONException;
import org.json.JSONObject;

public class BasketSchema {

    private String feature;
    private FeatureParam featureParam;
    private int listId;

    public BasketSchema(int listId){
        this.listId = listId;
    }

    public JSONObject toJson(){
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("list_id", listId);
            jsonObject.put("feature", feature);

            // feature_params is left out entirely when no FeatureParam was set. A null feature is
            // also absent, because JSONObject.put removes the key for a null value.
            if(featureParam!=null)
                jsonObject.put("feature_params",getFeatureParam().toJson());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public FeatureParam getFeatureParam() {
        return featureParam;
    }

    public void setFeatureParam(FeatureParam featureParam) {
        this.featureParam = featureParam;
    }


}
