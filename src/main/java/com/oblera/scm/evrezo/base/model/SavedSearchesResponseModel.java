/*
 * Holds the saved searches read from the "saved_searches" key and a total read from "total". Both
 * are null when their keys are missing, and the total comes from the response, not from the size
 * of the list.
 */
package com.oblera.scm.evrezo.base.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SavedSearchesResponseModel extends BaseResponseModel {

    public static final String
            SAVED_SEARCHES = "saved_searches";


    @SerializedName(SAVED_SEARCHES) private List<SavedSearchModel> savedSearches;
    private Integer total;

    public List<SavedSearchModel> getSavedSearches() {
        return savedSearches;
    }

    public Integer getTotal() {
        return total;
    }

}
