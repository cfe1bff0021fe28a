/*
 * Holds a versions response: an auth block, a "current_version" string, and a list of endpoint
 * version descriptions. All fields are private, and only the auth block has a getter. The list is
 * parcelled element by element through EndpointVersionDescription's CREATOR, after the auth block
 * and the version string.
 */
package com.oblera.scm.evrezo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.model.submodels.EndpointVersionDescription;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

import java.util.List;

public class VersionsResponseModel implements DataModel {
    @SerializedName("authorize")
    private AuthResponseModel authResponseModel;
    @SerializedName("current_version")
    private String currentVersion;
    /**
     * Has no annotation, so Gson fills it from a key of the same name under default naming.
     */
    private List<EndpointVersionDescription> endpoints;

    public VersionsResponseModel() {
    }

    /**
     * Reads the auth response, current version, then endpoint list. The list needs the element
     * type's CREATOR so that each entry can be rebuilt from the Parcel.
     */
    private VersionsResponseModel(Parcel parcel) {
        ParcelReader reader = new ParcelReader(parcel);
        authResponseModel = reader.readParcelable(AuthResponseModel.class);
        currentVersion = reader.readString();
        endpoints = reader.readParcelableList(EndpointVersionDescription.CREATOR);
    }

    @Override
    public AuthResponseModel getAuthResponseModel() {
        return authResponseModel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the private constructor reads: auth response, version string, then the
        // list of endpoint descriptions.
        new ParcelWriter(dest, flags)
                .writeParcelable(authResponseModel)
                .writeString(currentVersion)
                .writeParcelableList(endpoints);
    }

    /**
     * Lets the Android framework rebuild instances and arrays of this model from a Parcel.
     */
    public static final Parcelable.Creator<VersionsResponseModel> CREATOR = new Parcelable.Creator<VersionsResponseModel>() {
        public VersionsResponseModel createFromParcel(Parcel parcel) {
            return new VersionsResponseModel(parcel);
        }

        public VersionsResponseModel[] newArray(int size) {
            return new VersionsResponseModel[size];
        }
    };
}
