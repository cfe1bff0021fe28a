/*
 * Success variant of DeliveryBoxesState, wrapping a non-null BoxResponseModel.
 */
package com.oblera.scm.evrezo.d2d.config.data.box

data class SuccessfulBoxesState(
    val model: BoxResponseModel
) : DeliveryBoxesState()
