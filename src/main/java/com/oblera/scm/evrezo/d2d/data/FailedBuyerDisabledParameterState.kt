package com.oblera.scm.evrezo.d2d.data

import androidx.compose.runtime.Stable

/**
 * message is nullable; D2DAgent fills it from the error response converter.
 */
@Stable
class FailedBuyerDisabledParameterState(val message: String? = null) :
    D2DBuyerDisabledParameterState()
