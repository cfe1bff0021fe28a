/*
 * Gson request body holding a single list id, serialized under the key listId.
 */
package com.oblera.scm.evrezo.network.ad.model

import com.google.gson.annotations.SerializedName

data class NetworkNotifySellerOfFavouriteAddedBody(
    @SerializedName("listId") val listId: Long
)
