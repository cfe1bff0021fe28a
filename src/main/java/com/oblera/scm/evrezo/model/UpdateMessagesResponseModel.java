/*
 * Response to an update-messages request, decoded by Gson from the authorize, _status and _data
 * keys and passed between components as a Parcelable. isAccountLoginOk combines the outer and
 * inner status strings into one success check.
 */
package com.oblera.scm.evrezo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.model.submodels.UpdateMessagesData;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

public class UpdateMessagesResponseModel implements DataModel {
    @SerializedName("authorize")
    public AuthResponseModel authResponseModel;

    @SerializedName("_status")
    public String status;

    @SerializedName("_data")
    public UpdateMessagesData data;

    /**
     * Reads in the order writeToParcel writes: auth model, status string, data; changing one side
     * alone misaligns the rest.
     */
    private UpdateMessagesResponseModel(Parcel in) {
        ParcelReader reader = new ParcelReader(in);
        authResponseModel = reader.readParcelable(AuthResponseModel.class);
        status = reader.readString();
        data = reader.readParcelable(UpdateMessagesData.class);
    }

    /**
     * True only when both the outer status and data.status equal "success"; for example status
     * "success" with data null gives false, and the null checks run first so equals is never
     * called on null.
     */
    public boolean isAccountLoginOk() {
        return status != null
                && data != null && data.status != null
                && status.equals("success") && data.status.equals("success");
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        new ParcelWriter(parcel, i)
                .writeParcelable(authResponseModel)
                .writeString(status)
                .writeParcelable(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Entry point Android uses to rebuild the response through the private parcel constructor.
     */
    public static final Parcelable.Creator<UpdateMessagesResponseModel> CREATOR = new Parcelable.Creator<UpdateMessagesResponseModel>() {
        @Override
        public UpdateMessagesResponseModel createFromParcel(Parcel parcel) {
            return new UpdateMessagesResponseModel(parcel);
        }

        @Override
        public UpdateMessagesResponseModel[] newArray(int i) {
            return new UpdateMessagesResponseModel[i];
        }
    };
}
