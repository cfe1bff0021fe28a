/*
 * Holds the server's reply to an ad insertion: a message, a status and its label, a pay type, an
 * ad id and a map of errors. Gson fills the fields whose JSON keys differ through @SerializedName,
 * and the object is passed between Android components as a Parcelable. The private Parcel
 * constructor reads values in exactly the order writeToParcel writes them, so any field added or
 * moved must change on both sides in step.
 */
package com.oblera.scm.evrezo.model.submodels;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.model.SubDataModel;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

import java.util.Map;

/**
 * Insert Ad Response Data
 */

public class InsertAdResponseData implements SubDataModel {

    @SerializedName("msg")
    private String message;
    @SerializedName("status_label")
    private String statusLabel;
    @SerializedName("pay_type")
    private String priceType;
    @SerializedName("ad_id")
    private String adId;
    private String status;
    private Map<String, String> errors;

    public InsertAdResponseData(){

    }

    private InsertAdResponseData(Parcel input) {
        // The read order is errors, message, status, statusLabel, priceType, adId. It must mirror
        // writeToParcel, or every later value lands in the wrong field.
        ParcelReader parcelReader = new ParcelReader(input);
        errors = parcelReader.readStringMap();
        message = parcelReader.readString();
        status = parcelReader.readString();
        statusLabel = parcelReader.readString();
        priceType = parcelReader.readString();
        adId = parcelReader.readString();
    }

    public Map<String, String> getErrors() {
        return errors;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public String getPriceType() { return priceType; }

    public String getAdId() { return adId; }

    ///////////////////////////////////////////////////////////////////////////
    // Parcelable Code
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        new ParcelWriter(dest, flags).writeStringMap(errors)
                .writeString(message)
                .writeString(status)
                .writeString(statusLabel)
                .writeString(priceType)
                .writeString(adId);
    }

    @Override
    public int describeContents() {
        // Zero declares that no file descriptors are written into the Parcel.
        return 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances from a
     * Parcel, and it delegates to the private constructor.
     */
    public static final Creator<InsertAdResponseData> CREATOR = new Creator<InsertAdResponseData>() {
        @Override
        public InsertAdResponseData createFromParcel(Parcel in) {
            return new InsertAdResponseData(in);
        }

        @Override
        public InsertAdResponseData[] newArray(int size) {
            return new InsertAdResponseData[size];
        }
    };
}
