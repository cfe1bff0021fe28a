/*
 * Parcels a FeatureModel with Parceler's wrapper scheme. The wrapper holds one model, and
 * writeToParcel and the CREATOR delegate to the static write and read, each with an
 * IdentityCollection. Every model goes out first as an integer key; an instance already written in
 * the same pass sends only that key, and read maps a known key back to the earlier object. Field
 * order is price, available, active, label, type, parameters, activeUntil, and read must follow it
 * exactly.
 */
package com.oblera.scm.evrezo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblera.scm.evrezo.base.model.AdParameterModel;
import com.oblera.scm.evrezo.base.model.AdParameterModel$$Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FeatureModel$$Parcelable implements Parcelable, ParcelWrapper<FeatureModel> {
    private FeatureModel featureModel;
    public static final Parcelable.Creator<FeatureModel$$Parcelable> CREATOR = new Parcelable.Creator<FeatureModel$$Parcelable>() {
        public FeatureModel$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh IdentityCollection for each parcel, so keys are only meaningful within this
            // one read.
            return new FeatureModel$$Parcelable(FeatureModel$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public FeatureModel$$Parcelable[] newArray(int size) {
            return new FeatureModel$$Parcelable[size];
        }
    };

    public FeatureModel$$Parcelable(FeatureModel featureModel) {
        this.featureModel = featureModel;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(this.featureModel, parcel, flags, new IdentityCollection());
    }

    public static void write(FeatureModel featureModel, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 when this instance has not been written yet in this pass.
        int identity = identityMap.getKey(featureModel);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(featureModel));
            PriceModel$$Parcelable.write(featureModel.price, parcel, flags, identityMap);
            // A nullable Boolean is written as a flag, -1 for null, otherwise 1 followed by 1 for
            // true or 0 for false; for example, active false writes 1 then 0.
            if (featureModel.available == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(featureModel.available.booleanValue() ? 1 : 0);
            }

            if (featureModel.active == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(featureModel.active.booleanValue() ? 1 : 0);
            }

            parcel.writeString(featureModel.label);
            parcel.writeString(featureModel.type);
            // A null list writes -1; otherwise the size goes first, then each element with its own
            // key in the same map.
            if (featureModel.parameters == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(featureModel.parameters.size());
                for (AdParameterModel adParameterModel : featureModel.parameters) {
                    AdParameterModel$$Parcelable.write(adParameterModel, parcel, flags, identityMap);
                }
            }

            parcel.writeString(featureModel.activeUntil);
        }

    }

    public FeatureModel getParcel() {
        return this.featureModel;
    }

    public static FeatureModel read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved key cannot be handed back yet, so the read stops with
            // ParcelerRuntimeException.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (FeatureModel)identityMap.get(identity);
            }
        } else {
            // The new model is registered under a reserved key before its fields are read, so
            // nested reads that point back to it get this same object.
            int key = identityMap.reserve();
            FeatureModel featureModel = new FeatureModel();
            identityMap.put(key, featureModel);
            featureModel.price = PriceModel$$Parcelable.read(parcel, identityMap);
            int available = parcel.readInt();
            // The second readInt runs only when the flag is not negative, matching write, which
            // emits the value only for non-null.
            featureModel.available = available < 0 ? null : parcel.readInt() == 1;
            int active = parcel.readInt();
            featureModel.active = active < 0 ? null : parcel.readInt() == 1;
            featureModel.label = parcel.readString();
            featureModel.type = parcel.readString();
            int parameters = parcel.readInt();
            ArrayList<AdParameterModel> parameterList;
            if (parameters < 0) {
                parameterList = null;
            } else {
                parameterList = new ArrayList<>(parameters);

                for(int i = 0; i < parameters; ++i) {
                    parameterList.add(AdParameterModel$$Parcelable.read(parcel, identityMap));
                }
            }

            featureModel.parameters = parameterList;
            featureModel.activeUntil = parcel.readString();
            // Stored again under the key read from the parcel, so later references to that key
            // resolve to this model.
            identityMap.put(identity, featureModel);
            return featureModel;
        }
    }

    public int describeContents() {
        return 0;
    }
}
