/*
 * Describes one basket entry parsed by Gson: the feature name, the ad it applies to, its list id,
 * its feature parameters and its price.
 */
package com.oblera.scm.evrezo.features.basket.models;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.base.model.AdModel;

public class FeatureResponseModel {

    public FeatureResponseModel() {
    }

    @SerializedName("feature")
    private String feature;

    @SerializedName("ad")
    private AdModel adModel;

    @SerializedName("list_id")
    private Long listId;

    @SerializedName("feature_params")
    private FeatureParams featureParams;

    /**
     * This field has no annotation, so Gson reads it from the price key by its field name.
     */
    private Price price;

    public AdModel getAdModel() {
        return adModel;
    }

    public String getFeature() {
        return feature;
    }

    public FeatureParams getFeatureParams() {
        return featureParams;
    }

    public int getFeaturePrice() {
        // Requires both price and its card to be non-null. A response with no price object makes
        // this throw NullPointerException.
        return price.getCard().getValue();
    }

    public Long getListId() {
        return listId;
    }

    public void setAdModel(AdModel adModel) {
        this.adModel = adModel;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public void setFeatureParams(FeatureParams featureParams) {
        this.featureParams = featureParams;
    }


    public void setListId(Long listId) {
        this.listId = listId;
    }

    public Price getPrice() {
        return price;
    }

    public void setPrice(Price price) {
        this.price = price;
    }
}
