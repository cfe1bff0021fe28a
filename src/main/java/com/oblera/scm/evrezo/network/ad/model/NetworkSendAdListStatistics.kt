/*
 * Gson body sending several ids, as strings, under the singular key list_id.
 */
package com.oblera.scm.evrezo.network.ad.model

import com.google.gson.annotations.SerializedName

data class NetworkSendAdListStatistics(
    @SerializedName("list_id") val listIds: List<String>
)
