/*
 * Stores two integers, price and max, for extra images, read from JSON and carried through a
 * Parcel. Both are written and read as plain ints in the order price then max. Because they are
 * primitives, values absent from the JSON stay 0 rather than null.
 */
package com.oblera.scm.evrezo.model.submodels.categoryparams;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblera.scm.evrezo.model.SubDataModel;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;

public class ExtraImages implements SubDataModel {

    private int price;
    private int max;

    public static final Parcelable.Creator<ExtraImages> CREATOR = new Parcelable.Creator<ExtraImages>() {
        public ExtraImages createFromParcel(Parcel pc) {
            return new ExtraImages(pc);
        }

        public ExtraImages[] newArray(int size) {
            return new ExtraImages[size];
        }
    };

    public ExtraImages() {
    }

    /**
     * Only position distinguishes the two ints, so a parcel not written by writeToParcel below
     * would swap or misread them.
     */
    private ExtraImages(Parcel in) {
        ParcelReader reader = new ParcelReader(in);
        price = reader.readInt();
        max = reader.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        new com.oblera.scm.evrezo.utils.parcel.ParcelWriter(dest, flags)
                .writeInt(price)
                .writeInt(max);
    }
}
