/*
 * Holds the result of sending a reply: an authorization response, a status string, reply data and
 * an error message, mapped by Gson from underscore-prefixed JSON keys and passed between Android
 * components as a Parcelable. writeToParcel writes the auth model, status, data and error message
 * in that order, and the private Parcel constructor reads them back in the same order, so the two
 * must change together.
 */
package com.oblera.scm.evrezo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.model.submodels.SendReplyData;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

public class SendReplyResponseModel implements DataModel {

    @SerializedName("authorize")
    public AuthResponseModel authResponseModel;

    @SerializedName("_status")
    public String status;

    @SerializedName("_data")
    public SendReplyData data;

    @SerializedName("_error_msg")
    public String errorMessage;

    /**
     * Leaves every field null; Gson uses this constructor before setting the fields present in the
     * JSON.
     */
    public SendReplyResponseModel() {
    }

    /**
     * Reads strictly in write order: auth model, status, reply data, error message; a mismatch
     * shifts every later field.
     */
    private SendReplyResponseModel(Parcel in) {
        ParcelReader reader = new ParcelReader(in);
        authResponseModel = reader.readParcelable(AuthResponseModel.class);
        status = reader.readString();
        data = reader.readParcelable(SendReplyData.class);
        errorMessage = reader.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        new ParcelWriter(dest, flags).writeParcelable(authResponseModel)
                .writeString(status)
                .writeParcelable(data)
                .writeString(errorMessage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor is private, so unparceling goes only through this creator.
     */
    public static final Parcelable.Creator<SendReplyResponseModel> CREATOR = new Parcelable.Creator<SendReplyResponseModel>() {
        @Override
        public SendReplyResponseModel createFromParcel(Parcel in) {
            return new SendReplyResponseModel(in);
        }

        @Override
        public SendReplyResponseModel[] newArray(int size) {
            return new SendReplyResponseModel[size];
        }
    };
}
