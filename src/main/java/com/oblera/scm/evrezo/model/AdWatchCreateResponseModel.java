/*
 * Response to creating an ad watch, holding status, error and error-label lists and an
 * authorization object. Gson fills them from JSON. The Parcelable methods move the four fields in
 * the order authorization, status, error, errorLabel. isAccountLoginOk reports success from the
 * status string.
 */
package com.oblera.scm.evrezo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

import java.util.List;

public class AdWatchCreateResponseModel implements DataModel {
    public AuthResponseModel authResponseModel;
    public List<String> errorLabel;
    public List<String> error;
    public String status;

    public AdWatchCreateResponseModel() {
    }

    /**
     * The read order must match writeToParcel below: authorization first, then status, then the
     * two lists.
     */
    private AdWatchCreateResponseModel(Parcel parcel) {
        ParcelReader reader = new ParcelReader(parcel);

        authResponseModel = reader.readParcelable(AuthResponseModel.class);
        status = reader.readString();
        error = reader.readStringList();
        errorLabel = reader.readStringList();
    }

    public static final Parcelable.Creator<AdWatchCreateResponseModel> CREATOR = new Parcelable.Creator<AdWatchCreateResponseModel>() {
        @Override
        public AdWatchCreateResponseModel createFromParcel(Parcel source) {
            return new AdWatchCreateResponseModel(source);
        }

        @Override
        public AdWatchCreateResponseModel[] newArray(int size) {
            return new AdWatchCreateResponseModel[size];
        }
    };


    @Override
    public AuthResponseModel getAuthResponseModel() {
        return authResponseModel;
    }

    /**
     * Returns true only when status equals "success" exactly; a null status returns false instead
     * of throwing.
     */
    public boolean isAccountLoginOk() {
        if (status != null) {
            return status.equals("success");
        } else {
            return false;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the order the private constructor reads. Reordering these lines without changing
     * the constructor would mix up the fields after a round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelWriter writer = new ParcelWriter(dest, flags);

        writer.writeParcelable(authResponseModel);
        writer.writeString(status);
        writer.writeStringList(error);
        writer.writeStringList(errorLabel);
    }
}
