/*
 * Extends AdModel with a phone and its validation flag, an image URL, email permission, an
 * ownership flag, days until deletion, a feature list and statistics, each mapped from a JSON key
 * by Gson. Boxed types let each value stay null when the JSON omits it. MyAdModel$$Parcelable
 * reads and writes these public fields directly, so a field it does not handle is lost when
 * parceling.
 */
package com.oblera.scm.evrezo.model;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.base.model.AdModel;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class MyAdModel extends AdModel {
    @SerializedName("phone")
    public String phone;

    @SerializedName("phone_validated")
    public Boolean phoneValidated;

    @SerializedName("imageUrl")
    public String imageUrl;

    @SerializedName("can_email")
    public Boolean canEmail;

    @SerializedName("own_ad")
    public Boolean ownAd;

    /**
     * A null here means the value was absent, which is distinct from 0 and is kept through
     * parceling by a null marker.
     */
    @SerializedName("until_deleted_days")
    public Integer untilDeletedDays;

    @SerializedName("features")
    public List<FeatureModel> features;

    @SerializedName("statistics")
    public StatisticsModel statistics;

    public String getPhone() {
        return phone;
    }

    public Boolean getPhoneValidated() {
        return phoneValidated;
    }

    public Boolean getCanEmail() {
        return canEmail;
    }

    public Integer getUntilDeletedDays() {
        return untilDeletedDays;
    }

    public List<FeatureModel> getFeatures() {
        return features;
    }

    public StatisticsModel getStatistics() {
        return statistics;
    }

    public Boolean getOwnAd() {
        return ownAd;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
