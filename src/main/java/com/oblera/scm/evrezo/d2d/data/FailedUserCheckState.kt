package com.oblera.scm.evrezo.d2d.data

import androidx.compose.runtime.Stable

/**
 * Used for a 200 reply whose body is missing or names another user.
 */
@Stable
class FailedUserCheckState(val message: String? = null) : D2DBuyerUserCheckState()
