/*
 * Wraps an AdAttributeModel so it can travel in an Android Parcel without the model implementing
 * Parcelable itself. write and read share an IdentityCollection for a single pass, so an instance
 * that appears twice is written once and afterwards referenced only by its integer identity.
 * CREATOR starts each read with a new collection, and writeToParcel starts each write with a new
 * one.
 */
package com.oblera.scm.evrezo.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AdAttributeModel$$Parcelable implements Parcelable, ParcelWrapper<AdAttributeModel> {

    public static final Creator<AdAttributeModel$$Parcelable> CREATOR = new Creator<AdAttributeModel$$Parcelable>() {
        @Override
        public AdAttributeModel$$Parcelable createFromParcel(Parcel parcel) {
            return new AdAttributeModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public AdAttributeModel$$Parcelable[] newArray(int size) {
            return new AdAttributeModel$$Parcelable[size];
        }
    };
    private AdAttributeModel adAttributeModel$$0;

    public AdAttributeModel$$Parcelable(AdAttributeModel adAttributeModel$$2) {
        adAttributeModel$$0 = adAttributeModel$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(adAttributeModel$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes the identity first. An instance already known in this pass writes only its existing
     * identity. A new instance is registered, and its new identity is followed by label and then
     * value, which is the layout read expects.
     */
    public static void write(AdAttributeModel adAttributeModel, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(adAttributeModel);
        // When getKey returns -1, the instance has not yet been written in this pass.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCollection.put(adAttributeModel));
            parcel.writeString(adAttributeModel.label);
            parcel.writeString(adAttributeModel.value);
        }
    }

    @Override
    public AdAttributeModel getParcel() {
        return adAttributeModel$$0;
    }

    /**
     * Mirrors write. An identity already in the collection returns the stored instance. If that
     * slot is only reserved, the instance is still being built, so the reference is circular and
     * the method throws.
     */
    public static AdAttributeModel read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (AdAttributeModel) identityCollection.get(identity);
        }

        AdAttributeModel adAttributeModel = null;
        // The new instance is put under a reserved key before its fields are read. It is then
        // stored under the identity taken from the stream, so later references in the same parcel
        // resolve to this same object.
        int key = identityCollection.reserve();
        adAttributeModel = new AdAttributeModel();
        identityCollection.put(key, adAttributeModel);
        adAttributeModel.label = parcel.readString();
        adAttributeModel.value = parcel.readString();
        identityCollection.put(identity, adAttributeModel);
        return adAttributeModel;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
