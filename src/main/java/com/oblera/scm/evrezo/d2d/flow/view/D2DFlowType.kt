/*
 * Sealed root of every flow type, holding the box provider, NoProvider by default.
 */
package com.oblera.scm.evrezo.d2d.flow.view

import com.oblera.scm.evrezo.d2d.BoxProviderLegacy
import com.oblera.scm.evrezo.d2d.NoProvider

sealed class D2DFlowType(
    val boxProviderLegacy: BoxProviderLegacy = NoProvider,
)
