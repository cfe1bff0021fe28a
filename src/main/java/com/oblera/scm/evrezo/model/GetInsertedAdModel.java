/*
 * Holds the answer that returns an inserted ad: status, GetInsertedAdData, the authorize block,
 * and an error label and message. Parcelling goes out through ParcelWriter and back through the
 * private constructor in the order authorize, status, data, errorLabel, errorMessage. Two helpers
 * read the decoded data: one maps its D2D request flag to a BuyerD2DRequest, and the other decides
 * whether the account login went through.
 */
package com.oblera.scm.evrezo.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.d2d.BuyerD2DRequest;
import com.oblera.scm.evrezo.model.submodels.GetInsertedAdData;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

public class GetInsertedAdModel implements DataModel {

    public static final Parcelable.Creator<GetInsertedAdModel> CREATOR = new Parcelable.Creator<GetInsertedAdModel>() {
        @Override
        public GetInsertedAdModel createFromParcel(Parcel source) {
            return new GetInsertedAdModel(source);
        }

        @Override
        public GetInsertedAdModel[] newArray(int size) {
            return new GetInsertedAdModel[size];
        }
    };
    @SerializedName("_status")
    public String status;
    @SerializedName("_data")
    public GetInsertedAdData data;
    @SerializedName("authorize")
    public AuthResponseModel authResponseModel;
    @SerializedName("_error_label")
    public String errorLabel;
    @SerializedName("_error_msg")
    public String errorMessage;

    public GetInsertedAdModel() {
    }

    private GetInsertedAdModel(final Parcel source) {
        ParcelReader reader = new ParcelReader(source);
        authResponseModel = reader.readParcelable(AuthResponseModel.class);
        status = reader.readString();
        data = reader.readParcelable(GetInsertedAdData.class);
        errorLabel = reader.readString();
        errorMessage = reader.readString();
    }

    /**
     * Passes data.hasD2DRequest to BuyerD2DRequest's companion converter, so data must be set
     * before this is called.
     */
    public BuyerD2DRequest getBuyerD2DRequestState() {
        return BuyerD2DRequest.Companion.convert(data.hasD2DRequest);
    }

    /**
     * True only when status is exactly "success" and the data carries no message; for example,
     * status "success" with a message gives false. The isEmpty test runs first, so equals is never
     * called on a null status.
     */
    public boolean isAccountLoginOk() {
        return !TextUtils.isEmpty(status) && status.equals("success") && data.message == null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        new ParcelWriter(dest, flags)
                .writeParcelable(this.authResponseModel)
                .writeString(this.status)
                .writeParcelable(this.data)
                .writeString(this.errorLabel)
                .writeString(this.errorMessage);
    }
}
