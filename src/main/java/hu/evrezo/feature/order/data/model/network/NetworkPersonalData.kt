/*
 * Required email, name and phone number sent under an order update's personalData key.
 */
package hu.evrezo.feature.order.data.model.network

import com.google.gson.annotations.SerializedName

data class NetworkPersonalData(
    @SerializedName("email")
    val email: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("phoneNumber")
    val phoneNumber: String,
)
