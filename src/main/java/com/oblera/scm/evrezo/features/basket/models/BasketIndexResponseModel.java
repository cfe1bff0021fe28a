/*
 * Holds the basket listing returned by the server: the featured items plus the current and
 * original total prices. The success, status and error fields come from GeneralResponseModel. Gson
 * maps total_price and original_total_price through their annotations and items through the field
 * name.
 */
package com.oblera.scm.evrezo.features.basket.models;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.features.pay.data.models.TotalPrice;

import java.util.List;

public class BasketIndexResponseModel extends GeneralResponseModel {

    public BasketIndexResponseModel() {
    }

    @SerializedName("total_price")
    private TotalPrice totalPrice;

    /**
     * Each entry pairs a feature with the ad and list id it applies to.
     */
    private List<FeatureResponseModel> items;

    public List<FeatureResponseModel> getItems() {
        return items;
    }

    @SerializedName("original_total_price")
    private TotalPrice originalTotalPrice;

    public TotalPrice getOriginalTotalPrice() {
        return originalTotalPrice;
    }

    public TotalPrice getTotalPrice() {
        return totalPrice;
    }

    public void setItems(List<FeatureResponseModel> items) {
        this.items = items;
    }

    public void setOriginalTotalPrice(TotalPrice originalTotalPrice) {
        this.originalTotalPrice = originalTotalPrice;
    }

    public void setTotalPrice(TotalPrice totalPrice) {
        this.totalPrice = totalPrice;
    }

}
