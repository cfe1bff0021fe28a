/*
 * Gson model of one promotion. The annotations map descriptionText, gdprText and
 * mandatoryFillOutText onto the renamed properties.
 */
package com.oblera.scm.evrezo.network.promotion.model

import com.google.gson.annotations.SerializedName

data class NetworkPromotion(
    @field:SerializedName("id") val id: String,
    @field:SerializedName("descriptionText") val description: String,
    @field:SerializedName("gdprText") val termsAndConditions: String,
    @field:SerializedName("mandatoryFillOutText") val validationError: String
)
