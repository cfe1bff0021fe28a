package com.oblera.scm.evrezo.network.delivery.model

import com.google.gson.annotations.SerializedName

/** A package point's opening hours by weekday; a day it is closed may be absent. */
data class NetworkOpeningHours(
    @SerializedName("monday")
    val monday: NetworkDay?,
    @SerializedName("tuesday")
    val tuesday: NetworkDay?,
    @SerializedName("wednesday")
    val wednesday: NetworkDay?,
    @SerializedName("thursday")
    val thursday: NetworkDay?,
    @SerializedName("friday")
    val friday: NetworkDay?,
    @SerializedName("saturday")
    val saturday: NetworkDay?,
    @SerializedName("sunday")
    val sunday: NetworkDay?
)
