package com.oblera.scm.evrezo.network.delivery.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * A null providers is distinct from an empty list; callers handle both.
 */
data class NetworkDeliveryProviders(
    @b_2("providers")
    val providers: List<NetworkProvider>?
)
