/*
 * Writes a StatisticsModel into an Android Parcel and reads it back with Parceler, wrapping the
 * model so it can be passed wherever a Parcelable is expected. write and read share one scheme:
 * each object gets an integer identity from an IdentityCollection, and an object already seen is
 * sent as that integer alone, so repeated references come back as one shared instance. After a new
 * identity come the model's eleven string fields, and read must take them in exactly the order
 * write puts them.
 */
package com.oblera.scm.evrezo.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StatisticsModel$$Parcelable
    implements Parcelable, ParcelWrapper<com.oblera.scm.evrezo.model.StatisticsModel>
{

    /**
     * The wrapped model; getParcel hands back this same reference.
     */
    private com.oblera.scm.evrezo.model.StatisticsModel statisticsModel;
    @SuppressWarnings("UnusedDeclaration")
    public final static Parcelable.Creator<com.oblera.scm.evrezo.model.StatisticsModel$$Parcelable> CREATOR = new Parcelable.Creator<com.oblera.scm.evrezo.model.StatisticsModel$$Parcelable>() {

        public StatisticsModel$$Parcelable createFromParcel(Parcel parcel$$13) {
            // Each top-level read starts a fresh IdentityCollection, so identities only link
            // objects within this one parcel.
            return new StatisticsModel$$Parcelable(read(parcel$$13, new IdentityCollection()));
        }

        public StatisticsModel$$Parcelable[] newArray(int size) {
            return new StatisticsModel$$Parcelable[(size)] ;
        }

    }
    ;

    public StatisticsModel$$Parcelable(com.oblera.scm.evrezo.model.StatisticsModel statisticsModel) {
        this.statisticsModel = statisticsModel;
    }

    public void writeToParcel(Parcel parcel$$12, int flags) {
        // Uses a new identity map per call, matching createFromParcel, so the first model written
        // here always takes the full branch in write.
        write(statisticsModel, parcel$$12, flags, new IdentityCollection());
    }

    public static void write(com.oblera.scm.evrezo.model.StatisticsModel statisticsModel, Parcel parcel$$13, int flags, IdentityCollection identityMap$$2) {
        int identity$$2 = identityMap$$2 .getKey(statisticsModel);
        // getKey returns -1 for an object not yet in the map; any other value means its full
        // fields were already written earlier in this parcel.
        if (identity$$2 != ((-1))) {
            parcel$$13 .writeInt(identity$$2);
        } else {
            // put assigns the new identity, which is written before the fields so read can tell a
            // first occurrence from a back reference.
            parcel$$13 .writeInt(identityMap$$2 .put(statisticsModel));
            parcel$$13 .writeString(statisticsModel .totalRecords);
            parcel$$13 .writeString(statisticsModel .showToday);
            parcel$$13 .writeString(statisticsModel .mail);
            parcel$$13 .writeString(statisticsModel .showTotal);
            parcel$$13 .writeString(statisticsModel .mailToday);
            parcel$$13 .writeString(statisticsModel .mailMonth);
            parcel$$13 .writeString(statisticsModel .galleryToday);
            parcel$$13 .writeString(statisticsModel .galleryMonth);
            parcel$$13 .writeString(statisticsModel .position);
            parcel$$13 .writeString(statisticsModel .showWeek);
            parcel$$13 .writeString(statisticsModel .showMonth);
        }
    }

    public com.oblera.scm.evrezo.model.StatisticsModel getParcel() {
        return statisticsModel;
    }

    public int describeContents() {
        return  0;
    }

    /**
     * Reads either a full model or a back reference; the identity map passed in must be the one
     * used for earlier reads from the same parcel for back references to resolve.
     */
    public static com.oblera.scm.evrezo.model.StatisticsModel read(Parcel parcel$$14, IdentityCollection identityMap$$3) {
        int identity$$3 = parcel$$14 .readInt();
        // A known identity means the fields were read earlier, so the stored instance is returned
        // and no more data is consumed.
        if (identityMap$$3 .containsKey(identity$$3)) {
            if (identityMap$$3 .isReserved(identity$$3)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((StatisticsModel) identityMap$$3 .get(identity$$3));
        }
        else {
            // The instance is registered under a reserved key before its fields are read, then
            // under the parcel's identity once filled in, so later references to that identity
            // resolve to this object.
            int key$$8 = identityMap$$3 .reserve();
            com.oblera.scm.evrezo.model.StatisticsModel statisticsModel = new com.oblera.scm.evrezo.model.StatisticsModel();
            identityMap$$3 .put(key$$8, statisticsModel);
            // Same order as write: totalRecords, showToday, mail, showTotal, mailToday, mailMonth,
            // galleryToday, galleryMonth, position, showWeek, showMonth; changing either side
            // alone shifts every later value into the wrong field.
            statisticsModel .totalRecords = parcel$$14 .readString();
            statisticsModel .showToday = parcel$$14 .readString();
            statisticsModel .mail = parcel$$14 .readString();
            statisticsModel .showTotal = parcel$$14 .readString();
            statisticsModel .mailToday = parcel$$14 .readString();
            statisticsModel .mailMonth = parcel$$14 .readString();
            statisticsModel .galleryToday = parcel$$14 .readString();
            statisticsModel .galleryMonth = parcel$$14 .readString();
            statisticsModel .position = parcel$$14 .readString();
            statisticsModel .showWeek = parcel$$14 .readString();
            statisticsModel .showMonth = parcel$$14 .readString();
            identityMap$$3 .put(identity$$3, statisticsModel);
            return statisticsModel;
        }
    }

}
