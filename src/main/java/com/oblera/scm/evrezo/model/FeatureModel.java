/*
 * Describes one ad feature: availability, active state, label, type, expiry text, price and
 * parameter list, which Gson fills from the annotated keys. The Parceler @Parcel annotation pairs
 * it with FeatureModel$$Parcelable, which reads and writes these public fields directly and builds
 * instances with the no-argument constructor.
 */
package com.oblera.scm.evrezo.model;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.base.model.AdParameterModel;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class FeatureModel {

    /**
     * Boxed Boolean, so a missing key stays null rather than false, and the parcel format keeps
     * that null apart from false.
     */
    @SerializedName("available")
    public Boolean available;

    @SerializedName("active")
    public Boolean active;

    @SerializedName("label")
    public String label;

    @SerializedName("type")
    public String type;

    @SerializedName("active_until")
    public String activeUntil;

    @SerializedName("price")
    public PriceModel price;

    @SerializedName("parameters")
    public List<AdParameterModel> parameters;

    public String getLabel() {
        return label;
    }

    public String getType() {
        return type;
    }

    public String getActiveUntil() {
        return activeUntil;
    }

    public Boolean getActive() {
        return active;
    }

    public Boolean getAvailable() {
        return available;
    }

    public PriceModel getPrice() {
        return price;
    }

    public List<AdParameterModel> getParameters() {
        return parameters;
    }
}
