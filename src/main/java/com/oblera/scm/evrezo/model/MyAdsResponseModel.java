/*
 * Extends the basic account response with paging numbers, a pivot pair, a shop and a list of Ad
 * objects, using JSON keys such as "numperpage" and "search_total". The parcel holds the base
 * fields, then the per-page count, the pivot's two strings, three more integers, the shop and the
 * ads. The constructor and writeToParcel call the base class first so this layout stays aligned.
 */
package com.oblera.scm.evrezo.model;

import android.os.Parcel;
import android.support.v4.util.Pair;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.model.submodels.Ad;
import com.oblera.scm.evrezo.model.submodels.Shop;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

import java.util.List;

public class MyAdsResponseModel extends BasicAccountResponseModel {

    @SerializedName("numperpage")
    private Integer numPerPage;

    @SerializedName("pivot")
    private Pair<String, String> pivot;

    @SerializedName("private_ads")
    private Integer privateAds;

    @SerializedName("search_total")
    private Integer searchTotal;

    private Integer total;

    private Shop shop;

    private List<Ad> ads;

    public List<Ad> getAds() {
        return ads;
    }

    public MyAdsResponseModel() {
    }

    private MyAdsResponseModel(Parcel parcel) {
        super(parcel);
        ParcelReader reader = new ParcelReader(parcel);
        numPerPage = reader.readInt();
        // Java evaluates arguments left to right, so the first string read becomes pivot.first,
        // matching the write order. A Pair is created here even when pivot was null at write time.
        pivot = Pair.create(reader.readString(), reader.readString());
        privateAds = reader.readInt();
        searchTotal = reader.readInt();
        total = reader.readInt();
        shop = reader.readParcelable(Shop.class);
        ads = reader.readParcelableList(Ad.CREATOR);

    }

    @Override
    public int describeContents() {
        // Delegates to the base class, which returns 0.
        return super.describeContents();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        // A null pivot is written as two null strings. That keeps the slot count the same, so the
        // integer reads that follow stay aligned.
        new ParcelWriter(parcel, i)
                .writeInt(numPerPage)
                .writeString(pivot != null ? pivot.first : null)
                .writeString(pivot != null ? pivot.second : null)
                .writeInt(privateAds)
                .writeInt(searchTotal)
                .writeInt(total)
                .writeParcelable(shop)
                .writeParcelableList(ads);
    }

    public static final Creator<MyAdsResponseModel> CREATOR = new Creator<MyAdsResponseModel>() {

        @Override
        public MyAdsResponseModel createFromParcel(Parcel source) {
            return new MyAdsResponseModel(source);
        }

        @Override
        public MyAdsResponseModel[] newArray(int size) {
            return new MyAdsResponseModel[size];
        }
    };
}
