package com.oblera.scm.evrezo.d2d.data

import androidx.compose.runtime.Stable

/**
 * Returned when the first error code requests a DAC7 declaration; it carries no message.
 */
@Stable
object Dac7DeclarationRequiredRequestAcceptedState : RequestAcceptedState()
