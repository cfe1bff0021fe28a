/*
 * Holds a search listing answer: counts of company, private, search and total ads, the page size,
 * a pivot pair, and two ad lists, one for the main list and one for the gallery. The private
 * fields are read through getters. Parcelling flattens the pivot into two strings and writes both
 * lists with ParcelWriter's list helper, and the private constructor reads everything back in the
 * same order.
 */
package com.oblera.scm.evrezo.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.util.Pair;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.model.submodels.Ad;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

import java.util.List;

public class ListResponseModel implements DataModel {

    public static Parcelable.Creator<ListResponseModel> CREATOR = new Parcelable.Creator<ListResponseModel>() {
        @Override
        public ListResponseModel createFromParcel(Parcel source) {
            return new ListResponseModel(source);
        }

        @Override
        public ListResponseModel[] newArray(int size) {
            return new ListResponseModel[size];
        }
    };
    @SerializedName("authorize")
    private AuthResponseModel authResponseModel;
    @SerializedName("company_ads")
    private Integer companyAds;
    @SerializedName("numperpage")
    private Integer numPerPage;
    /**
     * Parcelled as its two halves, since writeToParcel passes first and second as separate
     * strings.
     */
    @SerializedName("pivot")
    private Pair<String, String> pivot;
    @SerializedName("private_ads")
    private Integer privateAds;
    @SerializedName("search_total")
    private Integer searchTotal;
    private Integer total;
    private List<Ad> ads;
    @SerializedName("gallery_ads")
    private List<Ad> adsGallery;

    public Pair<String, String> getPivot() {
        return pivot;
    }

    public Integer getSearchTotal() {
        return searchTotal;
    }

    public Integer getTotal() {
        return total;
    }

    public List<Ad> getAds() {
        return ads;
    }

    public List<Ad> getAdsGallery() {
        return adsGallery;
    }

    public ListResponseModel() {
    }

    private ListResponseModel(final Parcel source) {
        ParcelReader reader = new ParcelReader(source);
        authResponseModel = reader.readParcelable(AuthResponseModel.class);
        companyAds = reader.readInt();
        numPerPage = reader.readInt();
        // Java evaluates arguments left to right, so the first readString becomes first and the
        // second becomes second, matching the write order.
        pivot = Pair.create(reader.readString(), reader.readString());
        // A null pivot goes out as two nulls, and two nulls read back restore null. For example, a
        // pivot of null writes (null, null) and ends as null again. A Pair whose halves are both
        // null also comes back as null.
        if (pivot.first == null && pivot.second == null) pivot = null;
        privateAds = reader.readInt();
        searchTotal = reader.readInt();
        total = reader.readInt();
        // Both lists are rebuilt with Ad.CREATOR, matching writeParcelableList on the write side.
        ads = reader.readParcelableList(Ad.CREATOR);
        adsGallery = reader.readParcelableList(Ad.CREATOR);
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        new ParcelWriter(dest, flags)
                .writeParcelable(this.authResponseModel)
                .writeInt(this.companyAds)
                .writeInt(this.numPerPage)
                .writeString(this.pivot == null ? null : this.pivot.first)
                .writeString(this.pivot == null ? null : this.pivot.second)
                .writeInt(this.privateAds)
                .writeInt(this.searchTotal)
                .writeInt(this.total)
                .writeParcelableList(this.ads)
                .writeParcelableList(this.adsGallery);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
