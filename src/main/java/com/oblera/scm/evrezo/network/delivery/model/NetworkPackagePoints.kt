package com.oblera.scm.evrezo.network.delivery.model

import com.google.gson.annotations.SerializedName

/** The package points (lockers, shops) of a point list. */
data class NetworkPackagePoints(
    @SerializedName("points")
    val points: List<NetworkPoint>?
)
