/*
 * Holds a phone-validation response that Gson fills from the "authorize", "_status" and "_data"
 * keys, and passes it between Android components as a Parcelable. writeToParcel and the private
 * Parcel constructor handle the same three fields in the same order, because a Parcel is read back
 * by position.
 */
package com.oblera.scm.evrezo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.model.submodels.RequestPhoneValidationData;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

public class PhoneValidationModel implements DataModel {

    @SerializedName("authorize")
    public AuthResponseModel authResponseModel;
    @SerializedName("_status")
    public String status;
    @SerializedName("_data")
    public RequestPhoneValidationData data;

    /**
     * Public no-argument constructor for an empty instance whose public fields are set afterwards.
     */
    public PhoneValidationModel() {}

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
        new ParcelWriter(dest, flags)
                .writeParcelable(authResponseModel)
                .writeString(status)
                .writeParcelable(data);
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them: auth response, status, then
     * data. A change to either order must be made in both places, or the values shift into the
     * wrong fields.
     */
    private PhoneValidationModel(Parcel parcel) {
        ParcelReader reader = new ParcelReader(parcel);
        authResponseModel = reader.readParcelable(AuthResponseModel.class);
        status = reader.readString();
        data = reader.readParcelable(RequestPhoneValidationData.class);
    }

    /**
     * The Android framework uses this to rebuild single instances and arrays of this type from a
     * Parcel.
     */
    public static final Parcelable.Creator<PhoneValidationModel> CREATOR = new Parcelable.Creator<PhoneValidationModel>() {
        public PhoneValidationModel createFromParcel(Parcel parcel) {
            return new PhoneValidationModel(parcel);
        }

        public PhoneValidationModel[] newArray(int size) {
            return new PhoneValidationModel[size];
        }
    };
}
