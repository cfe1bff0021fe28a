package com.oblera.scm.evrezo.d2d.data

import androidx.compose.runtime.Stable

/**
 * Requires HTTP 200 and a body whose isSameUser() returns true.
 */
@Stable
object SuccessfulUserCheckState : D2DBuyerUserCheckState()
