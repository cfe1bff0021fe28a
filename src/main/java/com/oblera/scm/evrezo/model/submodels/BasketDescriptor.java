/*
 * Basket summary: total price, item count and the Feature items. It is Parcelable, and writing and
 * reading share one order: price, count, then items.
 */
package com.oblera.scm.evrezo.model.submodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblera.scm.evrezo.model.SubDataModel;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

import java.util.List;

public class BasketDescriptor implements SubDataModel {

    public Integer totalPrice;

    public Integer totalCount;

    public List<Feature> items;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        new ParcelWriter(dest, flags)
                .writeInt(totalPrice)
                .writeInt(totalCount)
                .writeParcelableList(items);
    }

    /**
     * Leaves the totals and the list null until assigned.
     */
    public BasketDescriptor() {
    }

    private BasketDescriptor(Parcel parcel) {
        ParcelReader reader = new ParcelReader(parcel);
        totalPrice = reader.readInt();
        totalCount = reader.readInt();
        // Rebuilds each element through Feature.CREATOR, so the elements must be the Features that
        // writeParcelableList wrote.
        items = reader.readParcelableList(Feature.CREATOR);
    }

    public static final Parcelable.Creator<BasketDescriptor> CREATOR = new Parcelable.Creator<BasketDescriptor>() {
        @Override
        public BasketDescriptor createFromParcel(Parcel source) {
            return new BasketDescriptor(source);
        }

        @Override
        public BasketDescriptor[] newArray(int size) {
            return new BasketDescriptor[size];
        }
    };
}
