/*
 * Flow type whose categoryId and price drive the delivery-box fetch and whose listId goes into
 * accept requests.
 */
package com.oblera.scm.evrezo.d2d.flow.view

import com.oblera.scm.evrezo.d2d.BoxProviderLegacy

class BuyerEdit(
    val listId: Long,
    val price: Long,
    val categoryId: Int,
    boxProviderLegacy: BoxProviderLegacy,
) : D2DFlowType(boxProviderLegacy)
