package com.oblera.scm.evrezo.d2d.data

import androidx.compose.runtime.Stable

/**
 * Result of toggling the buyer D2D disabled flag; success only on HTTP 200.
 */
@Stable
sealed class D2DBuyerDisabledParameterState
