/*
 * Holds a media-upload response: an auth block under "authorize", an outer status under "_status",
 * and an UploadMediaData payload under "_data" that has its own status. isAccountLoginOk combines
 * both status levels into one check. The three fields are parcelled in a fixed order shared by
 * writer and reader.
 */
package com.oblera.scm.evrezo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.model.submodels.UploadMediaData;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

public class UploadMediaResponseModel implements DataModel {

    @SerializedName("authorize")
    public AuthResponseModel authResponseModel;
    @SerializedName("_status")
    public String status;
    @SerializedName("_data")
    public UploadMediaData data;

    public UploadMediaResponseModel() {}

    @Override
    public AuthResponseModel getAuthResponseModel() {
        return authResponseModel;
    }

    /**
     * Returns true only when both the outer status and data.status are exactly "success". The null
     * checks come first, so short-circuiting stops before any equals call can throw. For example,
     * an outer "success" with data.status "error" gives false, and so does a null data with an
     * outer "success".
     */
    public boolean isAccountLoginOk() {
        return status != null && data != null && data.status != null && status.equals("success")
            && data.status.equals("success");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the auth response, then the status, then the data, matching the read order in the
        // private constructor.
        new ParcelWriter(dest, flags)
                .writeParcelable(authResponseModel)
                .writeString(status)
                .writeParcelable(data);
    }

    /**
     * The reads mirror writeToParcel; reordering only one side would put the status bytes into the
     * wrong field.
     */
    private UploadMediaResponseModel(Parcel parcel) {
        ParcelReader reader = new ParcelReader(parcel);
        authResponseModel = reader.readParcelable(AuthResponseModel.class);
        status = reader.readString();
        data = reader.readParcelable(UploadMediaData.class);
    }

    public static final Parcelable.Creator<UploadMediaResponseModel> CREATOR = new Parcelable.Creator<UploadMediaResponseModel>() {
        public UploadMediaResponseModel createFromParcel(Parcel parcel) {
            return new UploadMediaResponseModel(parcel);
        }

        public UploadMediaResponseModel[] newArray(int size) {
            return new UploadMediaResponseModel[size];
        }
    };

}
