/*
 * Order flow type adding no fields; it is the only type for which D2DPresenter.sendBuyerD2DRequest
 * calls the agent.
 */
package com.oblera.scm.evrezo.d2d.flow.view

import com.oblera.scm.evrezo.d2d.BoxProviderLegacy
import com.oblera.scm.evrezo.d2d.flow.data.AdSample

class BuyerOrder(
    listId: Long,
    adVersion: String,
    adSample: AdSample,
    d2dPrice: Int,
    boxProviderLegacy: BoxProviderLegacy,
) : OrderFlowType(listId, adVersion, adSample, d2dPrice, boxProviderLegacy)
