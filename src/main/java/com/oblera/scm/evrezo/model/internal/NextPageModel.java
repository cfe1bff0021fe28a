/*
 * Holds paging state as a pair of strings and the number of the next page to ask for, which starts
 * at 1. Callers set both values, and the pair travels through a Parcel as two separate strings.
 */
package com.oblera.scm.evrezo.model.internal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.util.Pair;

import com.oblera.scm.evrezo.model.SubDataModel;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

public class NextPageModel implements SubDataModel {

    private Pair<String, String> pivot;

    private int nextPage = 1;

    public NextPageModel() {
    }

    public Pair<String, String> getPivot() {
        return pivot;
    }

    public void setPivot(Pair<String, String> pivot) {
        this.pivot = pivot;
    }

    public int getNextPage() {
        return nextPage;
    }

    public void setNextPage(int page) {
        nextPage = page;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null pivot is written as two null strings, because the pair's parts are written one by
        // one.
        new ParcelWriter(dest, flags)
                .writeString(pivot != null ? pivot.first : null)
                .writeString(pivot != null ? pivot.second : null)
                .writeInt(nextPage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<NextPageModel> CREATOR = new Parcelable.Creator<NextPageModel>() {
        public NextPageModel createFromParcel(Parcel in) {
            return new NextPageModel(in);
        }

        public NextPageModel[] newArray(int size) {
            return new NextPageModel[size];
        }
    };

    private NextPageModel(Parcel in) {
        ParcelReader reader = new ParcelReader(in);

        // A Pair is always built here, so a pivot that was null before parceling comes back as a
        // non-null Pair holding whatever the reader returns for the two strings.
        pivot = new Pair<>(reader.readString(), reader.readString());
        nextPage = reader.readInt();
    }
}
