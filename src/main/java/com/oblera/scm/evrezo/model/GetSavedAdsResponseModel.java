/*
 * Extends the basic account response with a saved ad count, taken from the JSON key
 * "total_saved_ads", and a list of Ad objects. The parcel holds the base fields first, then the
 * count, then the ads. The constructor calls super before reading, and writeToParcel calls super
 * before writing.
 */
package com.oblera.scm.evrezo.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.model.submodels.Ad;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

import java.util.List;

public class GetSavedAdsResponseModel extends BasicAccountResponseModel {
    @SerializedName("total_saved_ads")
    private int savedAdsCount;

    private List<Ad> ads;

    public GetSavedAdsResponseModel() {
    }

    private GetSavedAdsResponseModel(Parcel parcel) {
        // The base fields come first in the parcel, so super must run before this class reads its
        // own values.
        super(parcel);
        ParcelReader reader = new ParcelReader(parcel);
        savedAdsCount = reader.readInt();
        // The ads are rebuilt through Ad.CREATOR after the count has been read.
        ads = reader.readParcelableList(Ad.CREATOR);
    }

    public List<Ad> getAds() {
        return ads;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        new ParcelWriter(parcel, i)
                .writeInt(savedAdsCount)
                .writeParcelableList(ads);
    }

    public static final Creator<GetSavedAdsResponseModel> CREATOR = new Creator<GetSavedAdsResponseModel>() {

        @Override
        public GetSavedAdsResponseModel createFromParcel(Parcel source) {
            return new GetSavedAdsResponseModel(source);
        }

        @Override
        public GetSavedAdsResponseModel[] newArray(int size) {
            return new GetSavedAdsResponseModel[size];
        }
    };
}
