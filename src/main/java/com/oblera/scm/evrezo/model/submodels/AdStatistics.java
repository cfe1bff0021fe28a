/*
 * Holds mail and display counts for an ad, mapped from JSON keys through Gson's SerializedName.
 * The counts travel through a Parcel as seven Integer values in a fixed order. The fields are
 * boxed Integers, so a key missing from the JSON leaves its field null rather than zero.
 */
package com.oblera.scm.evrezo.model.submodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.model.SubDataModel;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

public class AdStatistics implements SubDataModel {

    @SerializedName("num_mail")
    private Integer totalMailReceived;

    @SerializedName("num_mail_month")
    private Integer mailReceivedThisMonth;

    @SerializedName("num_mail_today")
    private Integer mailReceivedToday;

    @SerializedName("num_show_month")
    private Integer adShownThisMonth;

    @SerializedName("num_show_today")
    private Integer adShownToday;

    @SerializedName("num_show_total")
    private Integer adShownTotal;

    @SerializedName("num_show_week")
    private Integer adShownThisWeek;

    public AdStatistics() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is total mail, mail this month, mail today, shows this month, shows
        // today, total shows and shows this week. Adding a field means adding it at the same
        // position here and in the Parcel constructor.
        new ParcelWriter(dest, flags).writeInt(totalMailReceived)
                .writeInt(mailReceivedThisMonth)
                .writeInt(mailReceivedToday)
                .writeInt(adShownThisMonth)
                .writeInt(adShownToday)
                .writeInt(adShownTotal)
                .writeInt(adShownThisWeek);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AdStatistics> CREATOR = new Parcelable.Creator<AdStatistics>() {
        @Override
        public AdStatistics createFromParcel(Parcel in) {
            return new AdStatistics(in);
        }

        @Override
        public AdStatistics[] newArray(int size) {
            return new AdStatistics[size];
        }
    };

    /**
     * This reads the values back in exactly the order writeToParcel wrote them, since a Parcel
     * carries no field names.
     */
    private AdStatistics(Parcel in) {
        ParcelReader reader = new ParcelReader(in);
        totalMailReceived = reader.readInt();
        mailReceivedThisMonth = reader.readInt();
        mailReceivedToday = reader.readInt();
        adShownThisMonth = reader.readInt();
        adShownToday = reader.readInt();
        adShownTotal = reader.readInt();
        adShownThisWeek = reader.readInt();
    }
}
