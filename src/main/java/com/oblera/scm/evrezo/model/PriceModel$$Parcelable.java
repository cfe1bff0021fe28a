/*
 * Wraps a PriceModel so it can travel in an Android Parcel, passing its sms and card attributes to
 * AdAttributeModel$$Parcelable. An IdentityCollection shared through one write or read pass gives
 * each object an int key, so an instance met twice is written in full once and afterwards only as
 * its key, and on reading that key yields the same object. CREATOR and writeToParcel each start a
 * fresh collection; the static write and read serve callers that already hold one.
 */
package com.oblera.scm.evrezo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblera.scm.evrezo.base.model.AdAttributeModel$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PriceModel$$Parcelable
    implements Parcelable, ParcelWrapper<PriceModel>
{

    /**
     * The wrapped model, handed back unchanged by getParcel.
     */
    private PriceModel priceModel$$0;
    public static final Parcelable.Creator<PriceModel$$Parcelable> CREATOR = new Parcelable.Creator<PriceModel$$Parcelable>() {


        public PriceModel$$Parcelable createFromParcel(Parcel parcel) {
            return new PriceModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public PriceModel$$Parcelable[] newArray(int size) {
            return new PriceModel$$Parcelable[size] ;
        }

    }
    ;

    public PriceModel$$Parcelable(PriceModel model) {
        priceModel$$0 = model;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // A new collection per call means keys are shared only within this one parcel write.
        write(priceModel$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * A model already in the collection costs one int, its key; otherwise the key from put is
     * written, then sms, then card, which is the exact order read consumes.
     */
    public static void write(PriceModel model, Parcel parcel, int flags, IdentityCollection collection) {
        int identity = collection.getKey(model);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(collection.put(model));
            AdAttributeModel$$Parcelable.write(model.sms, parcel, flags, collection);
            AdAttributeModel$$Parcelable.write(model.card, parcel, flags, collection);
        }
    }

    public int describeContents() {
        return  0;
    }

    public PriceModel getParcel() {
        return priceModel$$0;
    }

    public static PriceModel read(Parcel parcel, IdentityCollection collection) {
        int identity = parcel.readInt();
        if (collection.containsKey(identity)) {
            // If the key is still only reserved, no finished object exists to return, so reading
            // stops with a ParcelerRuntimeException.
            if (collection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((PriceModel) collection.get(identity));
        } else {
            PriceModel model;
            // The new model is placed under a fresh key before its fields are read, so a nested
            // reference back to it during the sms or card read finds this same instance.
            int key = collection.reserve();
            model = new PriceModel();
            collection.put(key, model);
            model.sms = AdAttributeModel$$Parcelable.read(parcel, collection);
            model.card = AdAttributeModel$$Parcelable.read(parcel, collection);
            // The model is also stored under the key read from the parcel, so later
            // back-references carrying that key return it.
            collection.put(identity, model);
            return model;
        }
    }

}
