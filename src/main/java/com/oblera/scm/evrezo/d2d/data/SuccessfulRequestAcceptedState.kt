package com.oblera.scm.evrezo.d2d.data

import androidx.compose.runtime.Stable

/**
 * Emitted for any status raw.isSuccessful() accepts, not only 200.
 */
@Stable
object SuccessfulRequestAcceptedState : RequestAcceptedState()
