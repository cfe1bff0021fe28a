/*
 * Holds the authorize block of a response and carries it across a Parcel: writeToParcel writes
 * that one value, and the private constructor, reached through CREATOR, reads it back.
 */
package com.oblera.scm.evrezo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

/**
 * The answer of get_media: the auth block only (no caller reads more of it).
 */
public class GetMediaResponseModel implements DataModel {

    /**
     * Gson fills this from the "authorize" key; it stays null when the key is absent.
     */
    @SerializedName("authorize")
    private AuthResponseModel authResponseModel;

    public GetMediaResponseModel() {
    }

    /**
     * Reads the single value writeToParcel writes; a new field needs the same position in both.
     */
    private GetMediaResponseModel(Parcel source) {
        authResponseModel = new ParcelReader(source).readParcelable(AuthResponseModel.class);
    }

    @Override
    public AuthResponseModel getAuthResponseModel() {
        return authResponseModel;
    }

    @Override
    public int describeContents() {
        // 0: the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        new ParcelWriter(dest, flags).writeParcelable(authResponseModel);
    }

    public static final Parcelable.Creator<GetMediaResponseModel> CREATOR = new Parcelable.Creator<GetMediaResponseModel>() {
        @Override
        public GetMediaResponseModel createFromParcel(Parcel source) {
            return new GetMediaResponseModel(source);
        }

        @Override
        public GetMediaResponseModel[] newArray(int size) {
            return new GetMediaResponseModel[size];
        }
    };
}
