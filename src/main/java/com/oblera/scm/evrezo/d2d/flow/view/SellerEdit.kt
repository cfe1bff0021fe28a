/*
 * Package flow type with no data; the presenter adds no request fields for it.
 */
package com.oblera.scm.evrezo.d2d.flow.view

import com.oblera.scm.evrezo.d2d.BoxProviderLegacy

class SellerEdit(
    boxProviderLegacy: BoxProviderLegacy,
) : D2DPackageType(boxProviderLegacy)
