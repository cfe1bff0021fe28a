/*
 * Carries an ad-view layout model and a nested map of string layout values, filled from JSON by
 * Gson and passed between Android components as a Parcelable. The private Parcel constructor reads
 * the layout model first and then the map, the same order writeToParcel writes them, so changing
 * one order without the other makes the read misplace data.
 */
package com.oblera.scm.evrezo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.model.submodels.AdViewLayoutModel;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

import java.util.Map;

public class NewConfigModel implements DataModel {

    @SerializedName("adview_layout")
    public AdViewLayoutModel adViewLayoutModel;

    @SerializedName("adview_layout_values")
    public Map<String, Map<String, String>> adViewLayoutValues;

    private NewConfigModel(Parcel in) {
        ParcelReader reader = new ParcelReader(in);
        // The layout model must be read before the map because the writer puts it first in the
        // parcel.
        adViewLayoutModel = reader.readParcelable(AdViewLayoutModel.class);
        adViewLayoutValues = reader.readStringMapStringString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelWriter writer = new ParcelWriter(dest, flags);
        writer.writeParcelable(adViewLayoutModel)
                .writeStringMapStringString(adViewLayoutValues);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Since the Parcel constructor is private, Android rebuilds instances only through this
     * creator.
     */
    public static final Parcelable.Creator<NewConfigModel> CREATOR = new Parcelable.Creator<NewConfigModel>() {
        @Override
        public NewConfigModel createFromParcel(Parcel in) {
            return new NewConfigModel(in);
        }

        @Override
        public NewConfigModel[] newArray(int size) {
            return new NewConfigModel[size];
        }
    };
}
