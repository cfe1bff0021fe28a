/*
 * Stores one saved address for Gson, where only addressId is non-null, and gives it value
 * equality, hashing and a readable string over all five properties.
 */
package com.oblera.scm.evrezo.persistence.auth.model

import com.google.gson.annotations.SerializedName

class LocalAddress(
    @SerializedName("addressId") val addressId: Int,
    @SerializedName("street") val street: String?,
    @SerializedName("city") val city: String?,
    @SerializedName("zipcode") val zipcode: Int?,
    @SerializedName("addressName") val addressName: String?
) {
    /**
     * Compares the five properties in declaration order; nullable fields count as equal when both
     * are null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocalAddress) return false

        if (addressId != other.addressId) return false
        if (street != other.street) return false
        if (city != other.city) return false
        if (zipcode != other.zipcode) return false
        if (addressName != other.addressName) return false

        return true
    }

    /**
     * Nulls add 0, so addressId 5 with every other field null runs through 5, 155, 4805, 148955
     * and ends at 4617605.
     */
    override fun hashCode(): Int {
        var result = addressId.hashCode()
        result = 31 * result + (street?.hashCode() ?: 0)
        result = 31 * result + (city?.hashCode() ?: 0)
        result = 31 * result + (zipcode?.hashCode() ?: 0)
        result = 31 * result + (addressName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LocalAddress(addressId=$addressId, street=$street, city=$city, zipcode=$zipcode, addressName=$addressName)"
    }
}
