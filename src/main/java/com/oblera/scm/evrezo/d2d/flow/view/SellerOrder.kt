/*
 * Order flow type sharing OrderFlowType's fields; D2DPresenter sends no buyer request for it and
 * reports failure instead.
 */
package com.oblera.scm.evrezo.d2d.flow.view

import com.oblera.scm.evrezo.d2d.BoxProviderLegacy
import com.oblera.scm.evrezo.d2d.flow.data.AdSample

class SellerOrder(
    listId: Long,
    adVersion: String,
    adSample: AdSample,
    d2dPrice: Int,
    boxProviderLegacy: BoxProviderLegacy,
) : OrderFlowType(listId, adVersion, adSample, d2dPrice, boxProviderLegacy)
