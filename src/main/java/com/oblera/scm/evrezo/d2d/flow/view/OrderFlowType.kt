/*
 * Sealed base for BuyerOrder and SellerOrder; the presenter copies its listId and adVersion into
 * request data.
 */
package com.oblera.scm.evrezo.d2d.flow.view

import com.oblera.scm.evrezo.d2d.BoxProviderLegacy
import com.oblera.scm.evrezo.d2d.flow.data.AdSample

sealed class OrderFlowType(
    val listId: Long,
    val adVersion: String,
    val adSample: AdSample,
    val d2dPrice: Int,
    boxProviderLegacy: BoxProviderLegacy,
) : D2DFlowType(boxProviderLegacy)
