/*
 * Failure variant of DeliveryBoxesState, holding an optional message text.
 */
package com.oblera.scm.evrezo.d2d.config.data.box

data class FailedBoxesState(
    val message: String? = null
) : DeliveryBoxesState()
