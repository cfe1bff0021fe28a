package com.oblera.scm.evrezo.network.promotion.model

import json.JsonKey

/**
 * Property names differ from the JSON keys; gdprText maps to termsAndConditions.
 */
data class NetworkPromotion(
    @field:JsonKey("id") val id: String,
    @field:JsonKey("descriptionText") val description: String,
    @field:JsonKey("gdprText") val termsAndConditions: String,
    @field:JsonKey("mandatoryFillOutText") val validationError: String
)
