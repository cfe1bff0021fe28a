package com.oblera.scm.evrezo.d2d.data

import androidx.compose.runtime.Stable

/**
 * State of D2D check request to the backend
 */
@Stable
sealed class D2DCheckState
