/*
 * Holds two maps from strings to integer prices, one for sms and one for card. It parcels them
 * card first, then sms.
 */
package com.oblera.scm.evrezo.model.submodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblera.scm.evrezo.model.SubDataModel;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

import java.util.Map;

public class FeaturePrices implements SubDataModel {

    public Map<String, Integer> sms;
    public Map<String, Integer> card;

    public FeaturePrices() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order card then sms is the reverse of the declaration order. The Parcel
        // constructor reads card then sms, and the two sides must stay matched.
        new ParcelWriter(dest, flags)
            .writeIntMap(card)
            .writeIntMap(sms);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FeaturePrices> CREATOR = new Parcelable.Creator<FeaturePrices>() {
        @Override
        public FeaturePrices createFromParcel(Parcel in) {
            return new FeaturePrices(in);
        }

        @Override
        public FeaturePrices[] newArray(int size) {
            return new FeaturePrices[size];
        }
    };

    /**
     * Reading sms first would swap the two price maps, because a Parcel keeps only the order.
     */
    private FeaturePrices(Parcel in) {
        ParcelReader reader = new ParcelReader(in);
        card = reader.readIntMap();
        sms = reader.readIntMap();
    }
}
