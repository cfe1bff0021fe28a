/*
 * Base response for account calls: an auth block bound to the JSON key "authorize", plus status,
 * error and error label strings, copied through an Android Parcel in a fixed order. Subclasses
 * call the protected Parcel constructor before reading their own fields. Their writeToParcel calls
 * this one first. That keeps these four values ahead of any subclass fields in the parcel.
 */
package com.oblera.scm.evrezo.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

public class BasicAccountResponseModel implements DataModel {

    /**
     * SerializedName maps the JSON key "authorize" onto this field.
     */
    @SerializedName("authorize")
    protected AuthResponseModel authResponseModel;

    protected String status;
    protected String error;
    protected String errorLabel;

    public BasicAccountResponseModel() {

    }

    /**
     * This constructor is protected so subclasses can read the shared prefix before their own
     * values. The four reads mirror the writes in writeToParcel.
     */
    protected BasicAccountResponseModel(Parcel parcel) {
        ParcelReader reader = new ParcelReader(parcel);
        authResponseModel = reader.readParcelable(AuthResponseModel.class);
        status = reader.readString();
        error = reader.readString();
        errorLabel = reader.readString();
    }

    public String getStatus() {
        return status;
    }

    public String getErrorLabel() {
        return errorLabel;
    }

    @Override
    public AuthResponseModel getAuthResponseModel() {
        return authResponseModel;
    }

    /**
     * Returns true only when status equals "success" exactly. A null status gives false rather
     * than throwing.
     */
    public boolean isAccountLoginOk() {
        return (status != null && status.equals("success"));
    }

    public static final Creator<BasicAccountResponseModel> CREATOR =
            new Creator<BasicAccountResponseModel>() {

                @Override
                public BasicAccountResponseModel createFromParcel(Parcel source) {
                    return new BasicAccountResponseModel(source);
                }

                @Override
                public BasicAccountResponseModel[] newArray(int size) {
                    return new BasicAccountResponseModel[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order defines the parcel layout that this constructor and every subclass
        // constructor depend on.
        new ParcelWriter(parcel, i)
                .writeParcelable(authResponseModel)
                .writeString(status)
                .writeString(error)
                .writeString(errorLabel);
    }
}
