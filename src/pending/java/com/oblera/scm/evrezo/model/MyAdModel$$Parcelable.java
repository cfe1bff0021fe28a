/*
 * Wraps a MyAdModel for an Android Parcel, writing its own fields and the ones it inherits in one
 * fixed sequence and reading them back in that same sequence. Nested models go through their own
 * $$Parcelable write and read with the shared IdentityCollection, so an object met twice in one
 * pass is written once and rebuilt as one instance. Boxed values and lists carry a leading int
 * marker: -1 for null, otherwise 1 or the list size. Any change to the sequence in write must be
 * mirrored in read, or every later field is misread.
 */
package com.oblera.scm.evrezo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblera.scm.evrezo.base.model.AdAttributeModel$$Parcelable;
import com.oblera.scm.evrezo.base.model.AdParameterModel;
import com.oblera.scm.evrezo.base.model.AdParameterModel$$Parcelable;
import com.oblera.scm.evrezo.base.model.BadgeModel;
import com.oblera.scm.evrezo.base.model.BadgeModel$$Parcelable;
import com.oblera.scm.evrezo.base.model.CategoryModel;
import com.oblera.scm.evrezo.base.model.CategoryModel$$Parcelable;
import com.oblera.scm.evrezo.base.model.ImageModel;
import com.oblera.scm.evrezo.base.model.ImageModel$$Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MyAdModel$$Parcelable
    implements Parcelable, ParcelWrapper<MyAdModel>
{

    /**
     * The wrapped model, returned unchanged by getParcel.
     */
    private MyAdModel myAdModel$$0;
    /**
     * Each unparcel starts a fresh IdentityCollection, so keys are resolved only within one
     * parcel.
     */
    public static final Parcelable.Creator<MyAdModel$$Parcelable> CREATOR = new Parcelable.Creator<MyAdModel$$Parcelable>() {


        public MyAdModel$$Parcelable createFromParcel(Parcel parcel) {
            return new MyAdModel$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public MyAdModel$$Parcelable[] newArray(int size) {
            return new MyAdModel$$Parcelable[size] ;
        }

    }
    ;

    public MyAdModel$$Parcelable(MyAdModel model) {
        myAdModel$$0 = model;
    }

    /**
     * A new collection here pairs with the new one in CREATOR, so write and read keys line up for
     * one parcel.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        write(myAdModel$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * Works in two cases: a model already in the collection is written as just its key, and a new
     * one as its fresh key followed by every field.
     */
    public static void write(MyAdModel model, Parcel parcel, int flags, IdentityCollection collection) {
        int identity = collection.getKey(model);
        // For example, the same MyAdModel reached twice in one pass is written in full the first
        // time and as a single int the second.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(collection.put(model));
            // A null list is written as -1 so read can tell it apart from an empty list, which is
            // written as 0 with no elements; three features write 3 and then each feature in
            // order.
            if (model.features == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(model.features.size());
                for (FeatureModel feature : model.features) {
                    FeatureModel$$Parcelable.write(feature, parcel, flags, collection);
                }

            }
            // A boxed Boolean takes two ints when set, marker 1 then 1 for true or 0 for false,
            // and one int, -1, when null.
            if (model.phoneValidated == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(model.phoneValidated.booleanValue() ? 1 : 0);
            }
            // Strings go straight to Parcel.writeString, which carries null itself, so they need
            // no marker.
            parcel.writeString(model.phone);
            parcel.writeString(model.imageUrl);
            if (model.canEmail == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(model.canEmail.booleanValue() ? 1 : 0);
            }
            if (model.ownAd == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(model.ownAd.booleanValue() ? 1 : 0);
            }
            // The Integer follows the same marker scheme, so untilDeletedDays of 0 writes 1 then
            // 0, while null writes only -1.
            if (model.untilDeletedDays == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(model.untilDeletedDays.intValue());
            }
            // Nested models are handed to their own writers with the same collection, so an
            // instance shared elsewhere in the ad keeps one key.
            StatisticsModel$$Parcelable.write(model.statistics, parcel, flags, collection);
            if (model.phoneHidden == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(model.phoneHidden.booleanValue() ? 1 : 0);
            }
            if (model.haSync == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(model.haSync.booleanValue() ? 1 : 0);
            }
            parcel.writeString(model.subject);
            if (model.companyAd == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(model.companyAd.booleanValue() ? 1 : 0);
            }
            AdAttributeModel$$Parcelable.write(model.type, parcel, flags, collection);
            parcel.writeString(model.body);
            parcel.writeString(model.accountListId);
            if (model.chatHidden == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(model.chatHidden.booleanValue() ? 1 : 0);
            }
            AdAttributeModel$$Parcelable.write(model.price, parcel, flags, collection);
            if (model.categoryTree == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(model.categoryTree.size());
                for (CategoryModel category : model.categoryTree) {
                    CategoryModel$$Parcelable.write(category, parcel, flags, collection);
                }

            }
            if (model.haPartner == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(model.haPartner.booleanValue() ? 1 : 0);
            }
            if (model.images == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(model.images.size());
                for (ImageModel image : model.images) {
                    ImageModel$$Parcelable.write(image, parcel, flags, collection);
                }

            }
            parcel.writeString(model.adVersion);
            parcel.writeString(model.boxProvider);
            parcel.writeString(model.boxStatus);
            parcel.writeString(model.url);
            if (model.listID == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(model.listID.intValue());
            }
            if (model.badges == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(model.badges.size());
                for (BadgeModel badge : model.badges) {
                    BadgeModel$$Parcelable.write(badge, parcel, flags, collection);
                }

            }
            // The Long id uses an int marker followed by a long, so read must call readLong rather
            // than readInt after the marker.
            if (model.adId == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(model.adId.longValue());
            }
            parcel.writeString(model.name);
            AdAttributeModel$$Parcelable.write(model.region, parcel, flags, collection);
            CategoryModel$$Parcelable.write(model.category, parcel, flags, collection);
            if (model.parameters == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(model.parameters.size());
                for (AdParameterModel parameter : model.parameters) {
                    AdParameterModel$$Parcelable.write(parameter, parcel, flags, collection);
                }

            }
            AdAttributeModel$$Parcelable.write(model.listTime, parcel, flags, collection);
            // The status is the last value written; read finishes on it as well.
            parcel.writeString(model.status);
        }
    }

    public int describeContents() {
        return  0;
    }

    public MyAdModel getParcel() {
        return myAdModel$$0;
    }

    /**
     * Consumes exactly the sequence write produced, field for field, and returns a shared instance
     * when the key is already known.
     */
    public static MyAdModel read(Parcel parcel, IdentityCollection collection) {
        int identity = parcel.readInt();
        if (collection.containsKey(identity)) {
            // A key that is still only reserved has no finished object to return, so reading fails
            // with a ParcelerRuntimeException.
            if (collection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((MyAdModel) collection.get(identity));
        } else {
            MyAdModel model;
            // The empty model is placed under a reserved key before any field is read, so nested
            // readers that refer back to it get this same instance.
            int key = collection.reserve();
            model = new MyAdModel();
            collection.put(key, model);
            ArrayList<FeatureModel> features;
            int featureCount = parcel.readInt();
            // A negative count means the list was null; 0 gives an empty list, so -1 yields null
            // and 0 yields an empty ArrayList.
            if (featureCount < 0) {
                features = null;
            } else {
                // The count sizes the list up front; exactly that many feature records follow in
                // the parcel.
                features = new ArrayList<>(featureCount);
                for (int i = 0; i < featureCount; i++) {
                    features.add(FeatureModel$$Parcelable.read(parcel, collection));
                }
            }
            model.features = features;
            // The marker is read first and only when it is 0 or more is a second int read, so
            // markers 1 then 0 give Boolean.FALSE while -1 gives null and consumes one int.
            model.phoneValidated = parcel.readInt() < 0 ? null : Boolean.valueOf(parcel.readInt() == 1);
            model.phone = parcel.readString();
            model.imageUrl = parcel.readString();
            model.canEmail = parcel.readInt() < 0 ? null : Boolean.valueOf(parcel.readInt() == 1);
            model.ownAd = parcel.readInt() < 0 ? null : Boolean.valueOf(parcel.readInt() == 1);
            // Same marker scheme for Integer: 1 then 7 gives 7, -1 gives null.
            model.untilDeletedDays = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
            model.statistics = StatisticsModel$$Parcelable.read(parcel, collection);
            model.phoneHidden = parcel.readInt() < 0 ? null : Boolean.valueOf(parcel.readInt() == 1);
            model.haSync = parcel.readInt() < 0 ? null : Boolean.valueOf(parcel.readInt() == 1);
            model.subject = parcel.readString();
            model.companyAd = parcel.readInt() < 0 ? null : Boolean.valueOf(parcel.readInt() == 1);
            model.type = AdAttributeModel$$Parcelable.read(parcel, collection);
            model.body = parcel.readString();
            model.accountListId = parcel.readString();
            model.chatHidden = parcel.readInt() < 0 ? null : Boolean.valueOf(parcel.readInt() == 1);
            model.price = AdAttributeModel$$Parcelable.read(parcel, collection);
            ArrayList<CategoryModel> categoryTree;
            int categoryCount = parcel.readInt();
            if (categoryCount < 0) {
                categoryTree = null;
            } else {
                categoryTree = new ArrayList<>(categoryCount);
                for (int i = 0; i < categoryCount; i++) {
                    categoryTree.add(CategoryModel$$Parcelable.read(parcel, collection));
                }
            }
            model.categoryTree = categoryTree;
            model.haPartner = parcel.readInt() < 0 ? null : Boolean.valueOf(parcel.readInt() == 1);
            ArrayList<ImageModel> images;
            int imageCount = parcel.readInt();
            if (imageCount < 0) {
                images = null;
            } else {
                images = new ArrayList<>(imageCount);
                for (int i = 0; i < imageCount; i++) {
                    images.add(ImageModel$$Parcelable.read(parcel, collection));
                }
            }
            model.images = images;
            model.adVersion = parcel.readString();
            model.boxProvider = parcel.readString();
            model.boxStatus = parcel.readString();
            model.url = parcel.readString();
            model.listID = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
            ArrayList<BadgeModel> badges;
            int badgeCount = parcel.readInt();
            if (badgeCount < 0) {
                badges = null;
            } else {
                badges = new ArrayList<>(badgeCount);
                for (int i = 0; i < badgeCount; i++) {
                    badges.add(BadgeModel$$Parcelable.read(parcel, collection));
                }
            }
            model.badges = badges;
            // After a non-negative marker the id is a long, matching writeLong in write.
            model.adId = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
            model.name = parcel.readString();
            model.region = AdAttributeModel$$Parcelable.read(parcel, collection);
            model.category = CategoryModel$$Parcelable.read(parcel, collection);
            ArrayList<AdParameterModel> parameters;
            int parameterCount = parcel.readInt();
            if (parameterCount < 0) {
                parameters = null;
            } else {
                parameters = new ArrayList<>(parameterCount);
                for (int i = 0; i < parameterCount; i++) {
                    parameters.add(AdParameterModel$$Parcelable.read(parcel, collection));
                }
            }
            model.parameters = parameters;
            model.listTime = AdAttributeModel$$Parcelable.read(parcel, collection);
            model.status = parcel.readString();
            // The finished model is also stored under the parcel's key, so back-references
            // carrying that key later in the parcel return it.
            collection.put(identity, model);
            return model;
        }
    }

}
