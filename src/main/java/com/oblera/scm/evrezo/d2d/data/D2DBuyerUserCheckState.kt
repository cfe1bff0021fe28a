package com.oblera.scm.evrezo.d2d.data

import androidx.compose.runtime.Stable

/**
 * Outcome of checkUser: success, mismatched user, or non-200 invalid hash.
 */
@Stable
sealed class D2DBuyerUserCheckState
