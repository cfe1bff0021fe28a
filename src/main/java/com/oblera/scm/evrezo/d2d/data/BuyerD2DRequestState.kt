package com.oblera.scm.evrezo.d2d.data

import androidx.compose.runtime.Stable

/**
 * Result of sendBuyerD2DRequest: success only on an exact HTTP 200.
 */
@Stable
sealed class BuyerD2DRequestState
