/*
 * Holds a feature chosen for an ad as a FeatureType with its price and its urgency or multi-bump
 * options. valueOf builds one from the submodels Feature by copying those options and turning its
 * featureName into a type. The object crosses a Parcel through writeToParcel and the private
 * Parcel constructor, which must agree on the layout. equals and hashCode cover the same four
 * fields.
 */
package com.oblera.scm.evrezo.model.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblera.scm.evrezo.model.internal.FeatureType;
import com.oblera.scm.evrezo.model.SubDataModel;
import com.oblera.scm.evrezo.model.submodels.MultiBump;

import java.util.Objects;

public class Feature implements SubDataModel {

    public FeatureType type;
    public Integer price;
    public Integer urgentType;
    public MultiBump multiBump;

    public Feature() {
    }

    public Feature(FeatureType type, Integer price) {
        this.type = type;
        this.price = price;
    }

    public Feature(FeatureType type, Integer price, Integer urgentType) {
        this.type = type;
        this.price = price;
        this.urgentType = urgentType;
    }

    public Feature(FeatureType type, Integer price, MultiBump multiBump) {
        this.type = type;
        this.price = price;
        this.multiBump = multiBump;
    }

    /**
     * The int argument is ignored; the CREATOR calls this constructor only to reach the private
     * Parcel one.
     */
    public Feature(Parcel parcel, int i) {
        this(parcel);
    }

    /**
     * featureName is compared exactly and case-sensitively, and any name outside the five listed,
     * such as "multibump" or an empty string, becomes MULTI_BUMP. The argument and its featureName
     * must be non-null, because the first equals call is made on featureName.
     */
    public static Feature valueOf(com.oblera.scm.evrezo.model.submodels.Feature feature) {
        Feature feature1 = new Feature();
        feature1.price = feature.price;
        feature1.urgentType = feature.urgentType;
        feature1.multiBump = feature.multiBump;

        if (feature.featureName.equals("bump")) {
            feature1.type = FeatureType.BUMP;
        } else if (feature.featureName.equals("gallery")) {
            feature1.type = FeatureType.GALLERY;
        } else if (feature.featureName.equals("urgent")) {
            feature1.type = FeatureType.URGENT;
        } else if (feature.featureName.equals("newad")) {
            feature1.type = FeatureType.NEW_AD;
        } else if (feature.featureName.equals("edit")) {
            feature1.type = FeatureType.EDIT_AD;
        } else {
            feature1.type = FeatureType.MULTI_BUMP;
        }
        return feature1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the layout that writeToParcel writes: a presence byte, then the type's name only when
     * that byte is nonzero.
     */
    private Feature(Parcel in) {
        if (in == null) {
            throw new java.lang.IllegalArgumentException("Parcel cannot be null");
        }

        byte typeFlag = in.readByte();
        this.type = (typeFlag != 0) ? (FeatureType.valueOf(in.readString())) : (null);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (dest == null) {
            throw new java.lang.IllegalArgumentException("Parcel cannot be null");
        }

        // The name is written with toString and read back with FeatureType.valueOf, so these two
        // must give the same string for every constant.
        byte typeFlag = (type != null) ? ((byte) 1) : ((byte) 0);
        dest.writeByte(typeFlag);
        if (typeFlag != 0) {
            dest.writeString(type.toString());
        }
    }

    public static final Parcelable.Creator<Feature> CREATOR = new Parcelable.Creator<Feature>() {
        @Override
        public Feature createFromParcel(Parcel parcel) {
            return new Feature(parcel, 0);
        }

        @Override
        public Feature[] newArray(int size) {
            return new Feature[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        Feature othr = (Feature) obj;
        // type is an enum and so is compared by identity, while the nullable boxed fields go
        // through Objects.equals; hashCode uses the same four fields so equal objects hash alike.
        return type == othr.type &&
                Objects.equals(price, othr.price) &&
                Objects.equals(urgentType, othr.urgentType) &&
                Objects.equals(multiBump, othr.multiBump);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, price, urgentType, multiBump);
    }
}
