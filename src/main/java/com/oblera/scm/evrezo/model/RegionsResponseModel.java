/*
 * Wraps a regions response: an auth block under "authorize" and a RegionNodes tree, both kept
 * private and read through getters. The object is parcelled as two nested Parcelables, written and
 * read in the same order.
 */
package com.oblera.scm.evrezo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.model.submodels.RegionNodes;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

public class RegionsResponseModel implements DataModel {
    @SerializedName("authorize")
    private AuthResponseModel authResponseModel;
    private RegionNodes regions;

    public RegionsResponseModel() {}

    /**
     * Reads the auth response first and the regions second. This matches writeToParcel, and
     * swapping either side would hand each reader the other's bytes.
     */
    private RegionsResponseModel(Parcel parcel) {
        ParcelReader parcelReader = new ParcelReader(parcel);
        authResponseModel = parcelReader.readParcelable(AuthResponseModel.class);
        regions = parcelReader.readParcelable(RegionNodes.class);
    }

    @Override
    public AuthResponseModel getAuthResponseModel() {
        return authResponseModel;
    }

    /**
     * Returns the deserialized tree as it is, which is null if the response had no matching key.
     */
    public RegionNodes getRegions() {
        return regions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        new ParcelWriter(parcel, flags)
                .writeParcelable(authResponseModel)
                .writeParcelable(regions);
    }

    /**
     * Framework entry point that rebuilds instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<RegionsResponseModel> CREATOR = new Parcelable.Creator<RegionsResponseModel>() {
        @Override
        public RegionsResponseModel createFromParcel(Parcel parcel) {
            return new RegionsResponseModel(parcel);
        }

        @Override
        public RegionsResponseModel[] newArray(int size) {
            return new RegionsResponseModel[size];
        }
    };
}
