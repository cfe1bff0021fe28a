/*
 * Tracks listing counters: a total and a search-result count that are set together, the time of
 * the last set, and a running sum of loaded items with the offset where the latest batch began.
 * Call setValues once for each loaded batch, and call resetTotalLoadedAndListingOffset to restart
 * the running sum. The Parcel constructor reads the five fields in the same order writeToParcel
 * writes them.
 */
package com.oblera.scm.evrezo.model.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblera.scm.evrezo.model.SubDataModel;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

import java.io.Serializable;
import java.util.Date;

public class CountersModel implements SubDataModel, Serializable {

    /**
     * Stays -1 until setValues is first called, which lets callers tell "not yet set" apart from a
     * real zero.
     */
    private int totalAds = -1;

    private int searchAdsCount = -1;

    /**
     * Milliseconds since the epoch from Date.getTime; it is zero until the first setValues and is
     * only carried through a Parcel.
     */
    private long timeStamp = 0;

    private int totalLoadedAds = 0;

    private int listingOffset = 0;

    public CountersModel() {
    }

    public int getTotalAds() {
        return totalAds;
    }

    public int getSearchResultCount() {
        return searchAdsCount;
    }

    public void setValues(int totalAds, int searchAdsCount) {
        this.totalAds = totalAds;
        this.searchAdsCount = searchAdsCount;
        timeStamp = (new Date()).getTime();

        // The offset is taken before the sum grows. Starting from zero, setValues(20, n) gives
        // offset 0 and loaded 20; then setValues(15, n) gives offset 20 and loaded 35.
        this.listingOffset = totalLoadedAds;
        totalLoadedAds += totalAds;
    }

    public int getTotalLoadedAds() {
        return totalLoadedAds;
    }

    public void resetTotalLoadedAndListingOffset() {
        totalLoadedAds = 0;
        listingOffset = 0;
    }

    public int getListingOffset() {
        return listingOffset;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        new ParcelWriter(dest, flags)
                .writeInt(totalAds)
                .writeInt(searchAdsCount)
                .writeLong(timeStamp)
                .writeInt(totalLoadedAds)
                .writeInt(listingOffset);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CountersModel> CREATOR = new Parcelable.Creator<CountersModel>() {
        public CountersModel createFromParcel(Parcel in) {
            return new CountersModel(in);
        }

        public CountersModel[] newArray(int size) {
            return new CountersModel[size];
        }
    };

    /**
     * Any change to the field order here must match writeToParcel, or the values land in the wrong
     * fields.
     */
    private CountersModel(Parcel in) {
        ParcelReader reader = new ParcelReader(in);
        totalAds = reader.readInt();
        searchAdsCount = reader.readInt();
        timeStamp = reader.readLong();
        totalLoadedAds = reader.readInt();
        listingOffset = reader.readInt();
    }

}
