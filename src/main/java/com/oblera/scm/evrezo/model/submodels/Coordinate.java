/*
 * Geographic point with an integer radius, usable as a Parcelable and through Java Serializable.
 * Both parcel directions use the order longitude, latitude, radius. equals and hashCode use all
 * three fields, comparing doubles by bit pattern, so equal objects always hash alike.
 */
package com.oblera.scm.evrezo.model.submodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblera.scm.evrezo.model.SubDataModel;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

import java.io.Serializable;

public class Coordinate implements SubDataModel, Serializable {

    private double longitude;

    private double latitude;

    /**
     * An int, so a fractional radius cannot be stored.
     */
    private int radius;

    public Coordinate() {
    }

    private Coordinate(Parcel parcel) {
        ParcelReader parcelReader = new ParcelReader(parcel);
        longitude = parcelReader.readDouble();
        latitude = parcelReader.readDouble();
        radius = parcelReader.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        new ParcelWriter(parcel, flags)
                .writeDouble(longitude)
                .writeDouble(latitude)
                .writeInt(radius);
    }

    public static final Parcelable.Creator<Coordinate> CREATOR = new Parcelable.Creator<Coordinate>() {
        @Override
        public Coordinate createFromParcel(Parcel parcel) {
            return new Coordinate(parcel);
        }

        @Override
        public Coordinate[] newArray(int size) {
            return new Coordinate[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Coordinate that = (Coordinate) o;

        // Double.compare treats NaN as equal to itself and 0.0 as unequal to -0.0, unlike ==,
        // which matches the bit-based hash below.
        if (Double.compare(that.latitude, latitude) != 0) return false;
        if (Double.compare(that.longitude, longitude) != 0) return false;
        return radius == that.radius;

    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        temp = Double.doubleToLongBits(longitude);
        // Folds each double's 64 bits into 32 by XORing the high half into the low half. Each
        // later field is added after multiplying the running result by 31.
        result = (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(latitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + radius;
        return result;
    }
}
