/*
 * Extends the basic account response with a saved search count and a list of SavedSearch objects,
 * both available through getters. The parcel holds the base fields, then the count, then the
 * searches. The constructor and writeToParcel each call the base class first to keep that prefix
 * in place.
 */
package com.oblera.scm.evrezo.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.model.submodels.SavedSearch;
import com.oblera.scm.evrezo.utils.parcel.ParcelReader;
import com.oblera.scm.evrezo.utils.parcel.ParcelWriter;

import java.util.List;

public class GetSavedSearchesResponseModel extends BasicAccountResponseModel {

    /**
     * The count is bound to the JSON key "total_saved_ads".
     */
    @SerializedName("total_saved_ads")
    private int savedSearchCount;

    private List<SavedSearch> searches;
    public int getSavedSearchCount() {
        return savedSearchCount;
    }

    public List<SavedSearch> getSearches() {
        return searches;
    }


    public GetSavedSearchesResponseModel() {
    }

    /**
     * super reads the four base values; after that the count and the list are read in the order
     * writeToParcel appends them.
     */
    public GetSavedSearchesResponseModel(Parcel parcel) {
        super(parcel);
        ParcelReader reader = new ParcelReader(parcel);
        savedSearchCount = reader.readInt();
        searches = reader.readParcelableList(SavedSearch.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writing the base fields first keeps this layout in step with the constructor.
        super.writeToParcel(parcel, i);
        new ParcelWriter(parcel, i)
                .writeInt(savedSearchCount)
                .writeParcelableList(searches);
    }

    public static final Creator<GetSavedSearchesResponseModel> CREATOR = new Creator<GetSavedSearchesResponseModel>() {

        @Override
        public GetSavedSearchesResponseModel createFromParcel(Parcel source) {
            return new GetSavedSearchesResponseModel(source);
        }

        @Override
        public GetSavedSearchesResponseModel[] newArray(int size) {
            return new GetSavedSearchesResponseModel[size];
        }
    };
}
