/*
 * Wraps the JSON "providers" array; the list is null when that key is missing.
 */
package com.oblera.scm.evrezo.network.delivery.model

import com.google.gson.annotations.SerializedName

data class NetworkDeliveryProviders(
    @SerializedName("providers")
    val providers: List<NetworkProvider>?
)
