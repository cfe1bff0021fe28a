/*
 * Callbacks a view implements to receive delivery box data or an error message.
 */
package com.oblera.scm.evrezo.d2d.config.view

import com.oblera.scm.evrezo.d2d.config.data.box.BoxResponseModel

interface D2DConfigView {
    fun handleDeliveryBoxesResponse(data: BoxResponseModel?)
    fun handleDeliveryBoxesError(errorMessage: String?)
}
