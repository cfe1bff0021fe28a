/*
 * Holds the response to sending a mail or ad reply: a status, an auth block, and three separate
 * error strings taken from the "err_adreply_body", "err_id" and "err_name" keys. It is parcelled
 * as one nested Parcelable followed by four strings, and writer and reader must keep that order.
 */
package com.oblera.scm.evrezo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

public class SendMailModel implements DataModel {

    @SerializedName("authorize")
    public AuthResponseModel authResponseModel;
    /**
     * Has no annotation, so Gson reads it from a key of the same name under default naming.
     */
    public String status;
    /**
     * Each error field stays null when its key is absent from the JSON, so a null here means that
     * field reported no error.
     */
    @SerializedName("err_adreply_body")
    public String adReplyBodyError;
    @SerializedName("err_id")
    public String errorId;
    @SerializedName("err_name")
    public String errorName;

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
        // Order is auth response, status, body error, id error, then name error; the private
        // constructor depends on this sequence.
        new ParcelWriter(dest, flags)
                .writeParcelable(authResponseModel)
                .writeString(status)
                .writeString(adReplyBodyError)
                .writeString(errorId)
                .writeString(errorName);
    }

    /**
     * This constructor is private and is the only one declared, so instances come from CREATOR or
     * reflection-based creation.
     */
    private SendMailModel(Parcel parcel) {
        ParcelReader reader = new ParcelReader(parcel);
        authResponseModel = reader.readParcelable(AuthResponseModel.class);
        status = reader.readString();
        adReplyBodyError = reader.readString();
        errorId = reader.readString();
        errorName = reader.readString();
    }

    public static final Parcelable.Creator<SendMailModel> CREATOR = new Parcelable.Creator<SendMailModel>() {
        public SendMailModel createFromParcel(Parcel parcel) {
            return new SendMailModel(parcel);
        }

        public SendMailModel[] newArray(int size) {
            return new SendMailModel[size];
        }
    };

}
