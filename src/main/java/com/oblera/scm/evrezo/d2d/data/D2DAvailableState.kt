package com.oblera.scm.evrezo.d2d.data

import androidx.compose.runtime.Stable

/**
 * promotionId is never null; it is empty when the backend sent none.
 */
@Stable
class D2DAvailableState(val price: Int, val promotionId: String) : D2DCheckState()
