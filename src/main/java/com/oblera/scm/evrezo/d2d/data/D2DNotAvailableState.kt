package com.oblera.scm.evrezo.d2d.data

import androidx.compose.runtime.Stable

/**
 * Shared for non-200 statuses, empty bodies and unavailable models alike.
 */
@Stable
object D2DNotAvailableState : D2DCheckState()
