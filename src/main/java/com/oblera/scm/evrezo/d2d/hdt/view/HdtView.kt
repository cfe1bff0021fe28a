/*
 * Callback contract receiving either a BoxResponseModel result or a nullable error message.
 */
package com.oblera.scm.evrezo.d2d.hdt.view

import com.oblera.scm.evrezo.d2d.config.data.box.BoxResponseModel

interface HdtView {
    fun handleHdtResponse(response: BoxResponseModel)
    fun handleHdtError(message: String?)
}
