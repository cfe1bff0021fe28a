package com.oblera.scm.evrezo.d2d.data

import androidx.compose.runtime.Stable

/**
 * message is nullable; D2DAgent fills it from the error response converter.
 */
@Stable
class FailedBuyerD2DRequestState(val message: String? = null) : BuyerD2DRequestState()
