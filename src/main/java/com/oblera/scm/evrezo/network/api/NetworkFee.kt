/*
 * Holds a fee's price and type from JSON; either may be null.
 */
package com.oblera.scm.evrezo.network.api

import com.google.gson.annotations.SerializedName

data class NetworkFee(@SerializedName("price") val price: Int?, @SerializedName("type") val type: String?)
