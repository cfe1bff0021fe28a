package com.oblera.scm.evrezo.d2d.data

import androidx.compose.runtime.Stable

/**
 * Generic accept failure, used for every error code except the DAC7 declaration one.
 */
@Stable
class FailedRequestAcceptedState(val message: String? = null) : RequestAcceptedState()
