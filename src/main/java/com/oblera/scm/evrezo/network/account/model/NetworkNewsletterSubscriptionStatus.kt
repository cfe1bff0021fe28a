/*
 * Reads one JSON boolean saying whether the newsletter subscription is active.
 */
package com.oblera.scm.evrezo.network.account.model

import com.google.gson.annotations.SerializedName

data class NetworkNewsletterSubscriptionStatus(
    @SerializedName("is_subscribed")
    val isSubscribed: Boolean
)
