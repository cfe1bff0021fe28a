/*
 * Carries the fields for an address that does not exist yet, with no id and none nullable,
 * serialized under snake_case keys.
 */
package com.oblera.scm.evrezo.base.model

import com.google.gson.annotations.SerializedName

data class NewAddressModel(@SerializedName("street") var street: String,
                        @SerializedName("city") var city: String,
                        @SerializedName("zipcode") var zipcode: Int,
                        @SerializedName("address_name") var addressName: String)
