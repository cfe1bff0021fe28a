/*
 * Models a location lookup response as Gson maps it: the "results" array becomes a list of result
 * items and "error_message" becomes a text, both set once in the constructor and returned as-is by
 * the getters.
 */
package com.fenlelia.messaging.core.location.data.datasource.dto;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class LocationApiResult {
    @SerializedName("error_message")
    private final String errorMessage;
    @SerializedName("results")
    private final List<LocationApiResultItem> resultList;

    public LocationApiResult(List<LocationApiResultItem> resultList, String errorMessage) {
        this.resultList = resultList;
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<LocationApiResultItem> getResults() {
        return resultList;
    }
}
