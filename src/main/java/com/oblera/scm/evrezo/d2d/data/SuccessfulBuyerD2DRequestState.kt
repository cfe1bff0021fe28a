package com.oblera.scm.evrezo.d2d.data

import androidx.compose.runtime.Stable

/**
 * Emitted only for an exact HTTP 200 reply, never for other 2xx codes.
 */
@Stable
object SuccessfulBuyerD2DRequestState : BuyerD2DRequestState()
