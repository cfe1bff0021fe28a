/*
 * Extends the basic account response with response data and a status string, bound to the JSON
 * keys "_data" and "_status". The parcel holds the base fields, then the response data, then this
 * class's own status. The constructor and writeToParcel call the base class first to keep that
 * order.
 */
package com.oblera.scm.evrezo.model;

import android.os.Parcel;

import com.google.gson.annotations.NotRequired;
import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.model.submodels.ResponseData;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

public class ManageAddressesResponseModel extends BasicAccountResponseModel {

    @NotRequired(true)
    @SerializedName("_data")
    private ResponseData responseData;
    /**
     * This private status is separate from the inherited status field. Both are parceled, and
     * getStatus below returns this one.
     */
    @NotRequired(true)
    @SerializedName("_status")
    private String status;

    public ManageAddressesResponseModel() {
    }

    private ManageAddressesResponseModel(Parcel parcel) {
        super(parcel);
        ParcelReader reader = new ParcelReader(parcel);
        responseData = reader.readParcelable(ResponseData.class);
        status = reader.readString();
    }

    /**
     * Returns this class's status, not the inherited field. The inherited isAccountLoginOk still
     * tests the inherited field.
     */
    @Override
    public String getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // super writes its four values first, matching the super call in the Parcel constructor.
        super.writeToParcel(parcel, i);
        new ParcelWriter(parcel, i)
                .writeParcelable(responseData)
                .writeString(status);
    }

    public static final Creator<ManageAddressesResponseModel> CREATOR =
            new Creator<ManageAddressesResponseModel>() {

                @Override
                public ManageAddressesResponseModel createFromParcel(Parcel source) {
                    return new ManageAddressesResponseModel(source);
                }

                @Override
                public ManageAddressesResponseModel[] newArray(int size) {
                    return new ManageAddressesResponseModel[size];
                }
            };
}
