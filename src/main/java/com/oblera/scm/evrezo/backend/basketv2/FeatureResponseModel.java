/*
 * One basket entry as returned by the server: the feature name, its parameters, the list id and a
 * nested price.
 */
package com.oblera.scm.evrezo.backend.basketv2;

import com.google.gson.annotations.SerializedName;

public class FeatureResponseModel {

    private String feature;

    @SerializedName("feature_params")
    private FeatureParams featureParams;

    @SerializedName("list_id")
    private Long listId;

    private Price price;

    /**
     * Walks from price to card to value, and throws NullPointerException if the response had no
     * price or no card.
     */
    public int getFeaturePrice() {
        return price.getCard().getValue();
    }

    public String getFeature() {
        return feature;
    }

    public Long getListId() {
        return listId;
    }

    public FeatureParams getFeatureParams() {
        return featureParams;
    }
}
