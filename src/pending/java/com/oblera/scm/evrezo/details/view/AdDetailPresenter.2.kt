package com.oblera.scm.evrezo.details.view

import com.oblera.scm.evrezo.model.ViewApiResponseModel

/**
 * Only Budapest ads in categories 1000–1999 with positive latitude and longitude qualify; null
 * coordinates fail.
 */
fun isPublicTransportPresentable(model: ViewApiResponseModel): Boolean = with(model) {
    this.regionName == "Budapest" &&
            this.categoryCode in PUBLIC_TRANSPORT_MIN_CATEGORY..PUBLIC_TRANSPORT_MAX_CATEGORY &&
            this.latitude != null && this.latitude > 0 && this.longitude != null && this.longitude > 0
}

private const val PUBLIC_TRANSPORT_MIN_CATEGORY = 1000
private const val PUBLIC_TRANSPORT_MAX_CATEGORY = 1999
