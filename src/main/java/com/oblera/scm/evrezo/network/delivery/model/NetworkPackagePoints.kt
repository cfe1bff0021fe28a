package com.oblera.scm.evrezo.network.delivery.model

import com.google.gson.annotations.SerializedName as b_2

/** The package points (lockers, shops) of a point list. */
data class NetworkPackagePoints(
    @b_2("points")
    val points: List<NetworkPoint>?
)
