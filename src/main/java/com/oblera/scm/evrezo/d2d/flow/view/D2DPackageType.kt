/*
 * Sealed flow type extended by Insert and SellerEdit; it adds no state.
 */
package com.oblera.scm.evrezo.d2d.flow.view

import com.oblera.scm.evrezo.d2d.BoxProviderLegacy

sealed class D2DPackageType(
    boxProviderLegacy: BoxProviderLegacy,
) : D2DFlowType(boxProviderLegacy)
