/*
 * Carries a CategoryModel through an Android Parcel using the same identity scheme as the other
 * wrappers. Each instance is written once per pass, and repeated references reuse its integer
 * identity. Fields are written as the name, then a presence marker, then the ID when it is
 * present.
 */
package com.oblera.scm.evrezo.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CategoryModel$$Parcelable implements Parcelable, ParcelWrapper<CategoryModel> {

    public static final Creator<CategoryModel$$Parcelable> CREATOR = new Creator<CategoryModel$$Parcelable>() {
        @Override
        public CategoryModel$$Parcelable createFromParcel(Parcel parcel) {
            return new CategoryModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public CategoryModel$$Parcelable[] newArray(int size) {
            return new CategoryModel$$Parcelable[size];
        }
    };
    private CategoryModel categoryModel$$0;

    public CategoryModel$$Parcelable(CategoryModel categoryModel$$2) {
        categoryModel$$0 = categoryModel$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(categoryModel$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(CategoryModel categoryModel, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(categoryModel);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCollection.put(categoryModel));
            parcel.writeString(categoryModel.name);
            // A nullable Integer is written with a marker int: -1 for null, or 1 followed by the
            // value. For example, ID 7 is written as 1, 7, while a null ID is written as -1 alone.
            if (categoryModel.ID == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(categoryModel.ID);
            }
        }
    }

    @Override
    public CategoryModel getParcel() {
        return categoryModel$$0;
    }

    public static CategoryModel read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (CategoryModel) identityCollection.get(identity);
        }

        CategoryModel categoryModel = null;
        // Reserving a key before the fields are read is what lets the isReserved check above
        // detect a circular reference.
        int key = identityCollection.reserve();
        categoryModel = new CategoryModel();
        identityCollection.put(key, categoryModel);
        categoryModel.name = parcel.readString();
        // The first readInt is the marker. The second readInt, evaluated only when the marker is
        // not negative, is the value. So this line consumes one int for null and two otherwise,
        // and it must stay in step with write.
        categoryModel.ID = parcel.readInt() < 0 ? null : parcel.readInt();
        identityCollection.put(identity, categoryModel);
        return categoryModel;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
