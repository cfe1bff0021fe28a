package com.oblera.scm.evrezo.network.delivery.model

import com.google.gson.annotations.SerializedName as b_2

/** A package point's opening hours by weekday; a day it is closed may be absent. */
data class NetworkOpeningHours(
    @b_2("monday")
    val monday: NetworkDay?,
    @b_2("tuesday")
    val tuesday: NetworkDay?,
    @b_2("wednesday")
    val wednesday: NetworkDay?,
    @b_2("thursday")
    val thursday: NetworkDay?,
    @b_2("friday")
    val friday: NetworkDay?,
    @b_2("saturday")
    val saturday: NetworkDay?,
    @b_2("sunday")
    val sunday: NetworkDay?
)
