package com.oblera.scm.evrezo.d2d.data

import androidx.compose.runtime.Stable

/**
 * Used for any non-200 reply to the user hash check.
 */
@Stable
class InvalidHashUserCheckState(val message: String? = null) : D2DBuyerUserCheckState()
