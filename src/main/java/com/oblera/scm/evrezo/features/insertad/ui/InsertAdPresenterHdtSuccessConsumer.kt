/*
 * Sends each delivery-box result to the presenter's view, choosing the view callback by the
 * result's subtype.
 */
package com.oblera.scm.evrezo.features.insertad.ui

import com.oblera.scm.evrezo.d2d.config.data.box.DeliveryBoxesState
import com.oblera.scm.evrezo.d2d.config.data.box.FailedBoxesState
import com.oblera.scm.evrezo.d2d.config.data.box.SuccessfulBoxesState
import com.oblera.scm.evrezo.d2d.hdt.data.HdtRequestData
import io.reactivex.functions.Consumer

class InsertAdPresenterHdtSuccessConsumer(
    private val hdtRequestData: HdtRequestData,
    private val presenter: InsertAdPresenter,
) : Consumer<DeliveryBoxesState> {
    override fun accept(deliveryBoxesState: DeliveryBoxesState) {
        // A successful state hands its model to the view. A failed state passes on its message.
        // Any other subtype is reported as an error with a null message, just as a thrown error
        // is.
        when (deliveryBoxesState) {
            is SuccessfulBoxesState -> presenter.view?.handleHdtResponse(deliveryBoxesState.model)
            is FailedBoxesState -> presenter.view?.handleHdtError(deliveryBoxesState.message)
            else -> presenter.view?.handleHdtError(null)
        }
    }
}
