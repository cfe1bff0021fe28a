package com.oblera.scm.evrezo.network.api

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both price and type are nullable, so callers must handle absence.
 */
data class NetworkFee(@b_2("price") val price: Int?, @b_2("type") val type: String?)
