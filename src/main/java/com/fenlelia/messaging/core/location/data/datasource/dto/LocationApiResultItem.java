/*
 * Models one location result: Gson maps "formatted_address" to one address text and
 * "address_components" to a list of component items, fixed at construction and returned as stored
 * by the getters.
 */
package com.fenlelia.messaging.core.location.data.datasource.dto;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class LocationApiResultItem {
    @SerializedName("address_components")
    private final List<LocationApiResultAddressComponentItem> locationApiResultAddressComponentItemList;
    @SerializedName("formatted_address")
    private final String formattedAddress;

    public LocationApiResultItem(String formattedAddress,
                                 List<LocationApiResultAddressComponentItem> locationApiResultAddressComponentItemList) {
        this.formattedAddress = formattedAddress;
        this.locationApiResultAddressComponentItemList = locationApiResultAddressComponentItemList;
    }

    public String getFormattedAddress() {
        return formattedAddress;
    }

    /**
     * Returns the whole component list as stored, so callers share the same list object this item
     * holds.
     */
    public List<LocationApiResultAddressComponentItem> getLocationApiResultAddressComponentItem() {
        return locationApiResultAddressComponentItemList;
    }
}
