/*
 * Carries a SavedSearchModel through an Android Parcel even though its fields are private, by
 * getting and setting them by name through InjectionUtil. write and read share the identity
 * scheme: each instance is written once per pass, and later references write only its integer
 * identity. The stream order is mailPeriodType, queryName, queryString, mailPeriodLabel, adsCount,
 * queryId, mailPeriodShortLabel, and read must consume the fields in exactly that order.
 */
package com.oblera.scm.evrezo.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SavedSearchModel$$Parcelable
        implements Parcelable, ParcelWrapper<SavedSearchModel> {

    public static final Creator<SavedSearchModel$$Parcelable> CREATOR =
            new Creator<SavedSearchModel$$Parcelable>() {
        @Override
        public SavedSearchModel$$Parcelable createFromParcel(Parcel parcel) {
            return new SavedSearchModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public SavedSearchModel$$Parcelable[] newArray(int size) {
            return new SavedSearchModel$$Parcelable[size];
        }
    };
    private SavedSearchModel savedSearchModel$$0;

    public SavedSearchModel$$Parcelable(SavedSearchModel savedSearchModel$$2) {
        savedSearchModel$$0 = savedSearchModel$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(savedSearchModel$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * Fields are named by strings, and the compiler does not check them. Renaming a field in
     * SavedSearchModel therefore means updating each matching string here and in read.
     */
    public static void write(
            SavedSearchModel savedSearchModel,
            Parcel parcel, int flags,
            IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(savedSearchModel);
        // An instance already written in this pass is written as its identity alone, with no
        // fields after it.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCollection.put(savedSearchModel));
            // A nullable Integer gets a marker: -1 for null, or 1 followed by the value. The field
            // is fetched twice, once for the null test and once for the value.
            if (InjectionUtil.getField(
                    Integer.class,
                    SavedSearchModel.class,
                    savedSearchModel,
                    "mailPeriodType") == null) {

                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(InjectionUtil.getField(
                        Integer.class,
                        SavedSearchModel.class,
                        savedSearchModel, "mailPeriodType"));
            }

            // Strings are written directly because writeString itself carries a null, so they need
            // no marker.
            parcel.writeString(InjectionUtil.getField(
                    String.class,
                    SavedSearchModel.class,
                    savedSearchModel, "queryName"));

            parcel.writeString(InjectionUtil.getField(
                    String.class,
                    SavedSearchModel.class,
                    savedSearchModel, "queryString"));

            parcel.writeString(InjectionUtil.getField(
                    String.class,
                    SavedSearchModel.class,
                    savedSearchModel, "mailPeriodLabel"));

            // adsCount uses the same marker scheme. For example, 12 ads are written as 1, 12.
            if (InjectionUtil.getField(
                    Integer.class,
                    SavedSearchModel.class,
                    savedSearchModel, "adsCount") == null) {

                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(InjectionUtil.getField(
                        Integer.class,
                        SavedSearchModel.class,
                        savedSearchModel, "adsCount"));
            }

            if (InjectionUtil.getField(
                    Integer.class,
                    SavedSearchModel.class,
                    savedSearchModel, "queryId") == null) {

                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(InjectionUtil.getField(
                        Integer.class,
                        SavedSearchModel.class,
                        savedSearchModel, "queryId"));
            }

            parcel.writeString(InjectionUtil.getField(
                    String.class,
                    SavedSearchModel.class,
                    savedSearchModel, "mailPeriodShortLabel"));
        }
    }

    @Override
    public SavedSearchModel getParcel() {
        return savedSearchModel$$0;
    }

    /**
     * Rebuilds an instance in write's field order. Each private field is set by name through
     * InjectionUtil, because SavedSearchModel has no setters.
     */
    public static SavedSearchModel read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building" +
                        " Parcelable and deseralization cannot continue.  This error is most" +
                        " likely due to using @ParcelConstructor or @ParcelFactory.");
            return (SavedSearchModel) identityCollection.get(identity);
        }

        SavedSearchModel savedSearchModel = null;
        // The key is reserved and the empty instance registered before any field is read, so a
        // reference back to this instance while it is being built hits the isReserved check above.
        int key = identityCollection.reserve();
        savedSearchModel = new SavedSearchModel();
        identityCollection.put(key, savedSearchModel);

        // Reads the marker, then reads the value only if the marker is not negative. For example,
        // the stream 1, 3 gives a mailPeriodType of 3, while -1 gives null and leaves the stream
        // at queryName.
        Integer mailPeriodType = parcel.readInt() < 0 ? null : parcel.readInt();
        InjectionUtil.setField(SavedSearchModel.class, savedSearchModel, "mailPeriodType", mailPeriodType);
        InjectionUtil.setField(SavedSearchModel.class, savedSearchModel,
                "queryName",
                parcel.readString());

        InjectionUtil.setField(SavedSearchModel.class, savedSearchModel,
                "queryString",
                parcel.readString());

        InjectionUtil.setField(SavedSearchModel.class, savedSearchModel,
                "mailPeriodLabel",
                parcel.readString());

        Integer adsCount = parcel.readInt() < 0 ? null : parcel.readInt();
        InjectionUtil.setField(SavedSearchModel.class, savedSearchModel, "adsCount", adsCount);

        // queryId is read after adsCount, matching write's order rather than the order in which
        // the model declares its fields.
        Integer queryId = parcel.readInt() < 0 ? null : parcel.readInt();


        InjectionUtil.setField(SavedSearchModel.class, savedSearchModel, "queryId", queryId);

        InjectionUtil.setField(SavedSearchModel.class, savedSearchModel,
                "mailPeriodShortLabel",
                parcel.readString());

        // The instance is stored under the stream identity only after all fields are read, so
        // references that appear later in the same parcel get this instance.
        identityCollection.put(identity, savedSearchModel);

        return savedSearchModel;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
