/*
 * Builds a feature entry from a FeatureResponseModel, turning the response's urgent and multi-bump
 * type strings into positions within string arrays from app resources. The instance then carries
 * the list id, name, price and those indexes. writeToParcel and the private Parcel constructor
 * share a layout of listId, featureName and price, each behind a presence byte. The internal
 * Feature.valueOf reads featureName, price, urgentType and multiBump from these objects.
 */
package com.oblera.scm.evrezo.model.submodels;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.features.basket.models.FeatureResponseModel;
import com.oblera.scm.evrezo.model.SubDataModel;

public class Feature implements SubDataModel {

    public String featureName;
    public Long listId;
    public Integer price;
    public Integer urgentType;
    public MultiBump multiBump;

    /**
     * The int is ignored; it only leads the CREATOR to the private constructor.
     */
    public Feature(Parcel parcel, int i) {
        this(parcel);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (dest == null) {
            throw new java.lang.IllegalArgumentException("Parcel cannot be null");
        }

        // Each boxed value is written as a presence byte followed by the primitive, so a null
        // survives the round trip; without the check, writeLong or writeInt would throw when
        // unboxing null.
        byte listIdFlag = (listId != null) ? ((byte) 1) : ((byte) 0);
        dest.writeByte(listIdFlag);
        if (listIdFlag != 0) {
            dest.writeLong(listId);
        }

        byte featureNameFlag = (featureName != null) ? ((byte) 1) : ((byte) 0);
        dest.writeByte(featureNameFlag);
        if (featureNameFlag != 0) {
            dest.writeString(featureName);
        }

        byte priceFlag = (price != null) ? ((byte) 1) : ((byte) 0);
        dest.writeByte(priceFlag);
        if (priceFlag != 0) {
            dest.writeInt(price);
        }
    }

    public Feature() {
    }


    /**
     * featureRM and resource must be non-null. The list id, name and price are copied as they are,
     * even when null.
     */
    public Feature(FeatureResponseModel featureRM, Resources resource) {
        this.listId = featureRM.getListId();
        this.featureName = featureRM.getFeature();
        this.price = featureRM.getFeaturePrice();

        if (featureRM.getFeatureParams() != null) {
            if (featureRM.getFeatureParams().getUrgentType() != null) {
                // urgentType becomes the index of the first array entry equal to the response's
                // urgent type, so a match on the third entry gives 2. With no match it stays null.
                String[] urgentOptions = resource.getStringArray(R.array.array_urgent_value);

                for (int i = 0; i < urgentOptions.length; i++) {
                    if (featureRM.getFeatureParams().getUrgentType().equals(urgentOptions[i])) {
                        this.urgentType = i;
                        break;
                    }
                }
            }
        }

        if (featureRM.getFeatureParams() != null) {
            if (featureRM.getFeatureParams().getMultiBumpType() != null) {

                MultiBump multiBump = new MultiBump();

                // The bump type uses the same lookup. With no match, the MultiBump keeps whatever
                // type its own constructor set and is still attached.
                String[] bumpType = resource.getStringArray(R.array.bump_type_array);

                for (int i = 0; i < bumpType.length; i++) {
                    if (featureRM.getFeatureParams().getMultiBumpType().equals(bumpType[i])) {
                        multiBump.setType(i);
                        break;
                    }
                }

                if (featureRM.getFeatureParams().getMultiBumpTime() != null) {
                    // The response's time is shifted down by one, so a time of 1 gives hour 0 and
                    // a time of 5 gives hour 4.
                    multiBump.setHour(featureRM.getFeatureParams().getMultiBumpTime() - 1);
                }

                // The day is copied unchanged, and both hour and day are set only when the
                // response supplies them.
                if (featureRM.getFeatureParams().getMultiBumpDay() != null) {
                    multiBump.setDay(featureRM.getFeatureParams().getMultiBumpDay());
                }
                this.multiBump = multiBump;
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private Feature(Parcel in) {
        if (in == null) {
            throw new java.lang.IllegalArgumentException("Parcel cannot be null");
        }

        // Reads back in the order writeToParcel wrote, listId, featureName and then price, each
        // only when its flag is nonzero.
        byte listIdFlag = in.readByte();
        this.listId = (listIdFlag != 0) ? (in.readLong()) : (null);

        byte featureNameFlag = in.readByte();
        this.featureName = (featureNameFlag != 0) ? (in.readString()) : (null);

        byte priceFlag = in.readByte();
        this.price = (priceFlag != 0) ? (in.readInt()) : (null);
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
}
