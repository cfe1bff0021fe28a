package com.oblera.scm.evrezo.d2d.data

import androidx.compose.runtime.Stable

/**
 * Outcome of sendRequestAccepted; success covers any status raw.isSuccessful() accepts.
 */
@Stable
sealed class RequestAcceptedState
